/*
 * Shows the rider's usable passes in a pull-to-refresh list, lets them pick one or several, asks
 * the presenter to activate them, and switches between loading, empty, offline, sign-in and error
 * panels. Passes arrive through two presenter callbacks: setDeviceAvailablePasses feeds
 * devicePassesSubject, and setAvailablePasses feeds localPassesSubject with the cloud pages
 * gathered so far. A combineLatest stream, subscribed in onCreate, merges the latest value of
 * each, device passes first, into the adapter and then hides the loading panel. The static
 * pendingNavigateReason is set by clicks, lifecycle callbacks and the host through
 * setNavigateAwayReason; onResume reads it to choose between reloading, replaying a deep link or
 * doing nothing, then resets it to -1. The host must implement NavigateAwayReason and
 * UseTicketsUIComponent.NotificationsListener and must be a UseTicketsActivity, because many
 * methods cast getActivity() to that type.
 */
package co.tallato.use_tickets;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import co.tallato.CustomerMobileApp;
import co.tallato.MainActivity;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.base.BaseMvpFragment;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.domain.model.credit_pass.CreditPassItemData;
import co.tallato.domain.model.credit_pass.CreditPassRequest;
import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.elerts.ElertsUIComponent;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.RxEventBus;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.Pass;
import co.tallato.ticket_storage.TicketStorageHelper;
import co.tallato.tutorial.TutorialManager;
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew;
import co.tallato.widgets.CircleBorderImageView;
import co.tallato.widgets.ProgressViewLayout;
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class UseTicketsAvailableFragment extends BaseMvpFragment<UseTickets.View, UseTickets.Presenter>
        implements UseTickets.View, UseTicketsAdapterNew.ClickListener {
    /**
     * Static, so all instances share one value and it outlives a recreated fragment; onResume
     * reads it and then resets it to -1, which its switch handles by only logging.
     */
    private static int pendingNavigateReason = -1;
    private boolean cloudPassesLoaded;
    /**
     * True while a reload started by a pull-down or by a cache-clear event is in flight. Analytics
     * receive it as 1 or 0, and it is cleared once cloud passes arrive, when offline in
     * cloudPassesLoaded, or by either tutorial button.
     */
    private boolean reloadRequested;
    @BindView(R.id.available_ticktes_text) TextView availableTicketsText;
    @BindView(R.id.iv_network_error) CircleBorderImageView imageViewNetworkError;
    @BindView(R.id.use_tickets_image_view) CircleBorderImageView imageViewNoTickets;
    @BindView(R.id.use_tickets_logged_out_image) CircleBorderImageView imageViewLoggedOut;
    @BindView(R.id.ll_loading_use_tickets) LinearLayout loadingUseTickets;
    @BindView(R.id.iv_loading_tickets) ImageView imageViewLoadingTickets;
    @BindView(R.id.ll_no_tickets) LinearLayout linearLayoutNoTickets;
    @BindView(R.id.ll_no_virtual_fare_medium) LinearLayout linearLayoutNoVirtualFareMedium;
    @BindView(R.id.ll_ticket_storage) LinearLayout linearLayoutTicketStorage;
    @BindView(R.id.ll_network_connectivity_error_view) LinearLayout linearLayoutNetworkDown;
    @BindView(R.id.loginLinearLayout) LinearLayout linearLayoutNoLoggedInText;
    @BindView(R.id.ll_no_tickets_text) LinearLayout linearLayoutNoTicketsText;
    @BindView(R.id.ll_no_network_texts) LinearLayout linearLayoutNoNetworkText;
    /**
     * These labels all get the primary text color together in setBackgroundThemeColors, even
     * though they belong to different panels (network, loading, no tickets, no fare medium).
     */
    @BindViews({R.id.tv_network_error_1, R.id.tv_network_error_2, R.id.tv_loading_1, R.id.tv_no_tickets_2, R.id.tv_no_fare_medium_1}) List<TextView> textViewNetworkError;
    @BindView(R.id.tv_no_tickets_1) TextView noTicketsText;
    @BindView(R.id.btn_buy_tickets) Button buttonBuyTickets;
    @BindView(R.id.btn_buy_tickets_no_tickets) Button buttonBuyTicketsNoTickets;
    @BindView(R.id.btn_use_tickets_no_fare_medium) Button buttonNoFareMedium;
    @BindView(R.id.imageViewNoFareMedium) CircleBorderImageView imageViewNoFareMedium;
    @BindView(R.id.btn_refresh_tickets) TextView buttonRefreshTickets;
    @BindView(R.id.btn_use_tickets_sign_in) Button buttonSignIn;
    @BindView(R.id.btn_retry) Button buttonRetry;
    @BindView(R.id.loginParentLinearLayout) LinearLayout linearLayoutLogin;
    @BindView(R.id.available_tickets_recycler_view) RecyclerView availableTicketsRecycler;
    @BindView(R.id.activate_button) Button activateButton;
    @BindView(R.id.pvl) ProgressViewLayout progressViewLayout;
    @BindView(R.id.swipeRefreshLayout) BmSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_ticket_storage) TextView textViewTicketStorage;
    @BindView(R.id.btn_got_it) Button buttonGotIt;
    @BindView(R.id.btn_show_me_later) Button buttonShowMeLater;
    @BindView(R.id.load_more_button) Button loadMoreButton;
    private LinearLayout passInfoLayout;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Copied from the first pass of the latest page, and decides whether the load-more button is
     * visible.
     */
    private boolean nextPageAvailable;
    @BindView(R.id.available_tickets_layout) LinearLayout availableTicketsLayout;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog elertsBottomSheetDialog;
    private PassActivationReceiver activationReceiver;
    NavigateAwayReason navigateAwayListener;
    private UseTicketsAdapterNew adapter;
    /**
     * A 1-based page index that is sent to the presenter as a string. fetchPasses resets it to 1,
     * the load-more button raises it, and setAvailablePasses uses it to decide between replacing
     * and appending cloudPasses.
     */
    private int pageNumber = 1;
    /**
     * Holds every cloud page fetched since the last page-1 load. The whole list, not only the
     * newest page, is pushed into localPassesSubject.
     */
    private List<Pass> cloudPasses = new ArrayList<>();
    private int pageSize = 10;
    private boolean initialLoadPending = true;
    private List<Pass> passes = new ArrayList<>();

    private final List<Pass> passesBuffer = new ArrayList<>();

    /**
     * The passes handed to the presenter for activation: those the rider ticked, plus any in-use
     * enabling passes that isThisPassEnableeActivated adds.
     */
    private List<Pass> selectedPasses = new ArrayList<>();
    /**
     * Filled by segregateEnableeAndEnablerTickets when several passes are activated together.
     * Emptied by clearEnablerAndSelectedTicketsList and when a multi-selection drops to zero.
     */
    private List<Pass> passesWithEnablers = new ArrayList<>();
    private List<Pass> passesWithoutEnablers = new ArrayList<>();
    private PublishSubject<List<Pass>> localPassesSubject = PublishSubject.create();
    private PublishSubject<List<Pass>> devicePassesSubject = PublishSubject.create();
    private Observable<List<Pass>> finalPassesObservable;
    private boolean loadingInProgress = true;
    private UseTicketsUIComponent.NotificationsListener notificationsListener;
    private MaterialDialog progressDialog;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts at Long.MAX_VALUE, so on the first resume, before any pause, now minus this value is
     * negative. onResume then takes its switch branch instead of the reload branch.
     */
    private long lastPauseTime = Long.MAX_VALUE;
    private boolean shouldReloadOnResume = true;
    private UseTicketsUIComponent uiComponent = new UseTicketsUIComponent();
    private ElertsUIComponent elertsUIComponent = new ElertsUIComponent();
    private Pass selectedPass;
    /**
     * Time of the last accepted tap on a pass; onClick ignores taps that come 300 ms or less after
     * it.
     */
    private Long lastClickTime = 0L;
    private Pass morePassesDotsPass;
    /**
     * While true, showCloudPassesErrorDialog only dismisses an open cloud error dialog and shows
     * nothing new. Confirming the dialog from showElertsDialog sets it false again.
     */
    private boolean holdOnCloudError = false;
    private MaterialDialog cloudErrorDialog;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Stops a deep link from being credited twice. It is set just before creditPass is called and
     * cleared when the credit fails, on a pull-to-refresh, or by onOffline while a link is still
     * pending.
     */
    private boolean deepLinkHandled = false;

    @Inject RxEventBus eventBus;
    @Inject ConfHelper confHelper;
    @Inject SharedPreferences sharedPreferences;
    @Inject AnalyticsPlatformAdapter analyticsPlatformAdapter;
    @Inject TutorialManager tutorialManager;
    @Inject UseTickets.Presenter presenter;

    @OnClick(R.id.activate_button)
    public void onActivateButtonClicked() {
        // With a selection this activates it; with none it only clears selection marks and hides
        // the button.
        if (selectedPasses.size() > 0) {
            removeSelectionAndActivateTickets();
        } else {
            removePassSelection();
            activateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 120 with RESULT_OK and a non-null intent is handled. A missing error
        // message counts as success, and Bundle.getInt gives 0 when the code extra is absent,
        // which showElertsDialog treats as a connection error.
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String message = data.getExtras().getString("elert_error_message", null);
                    boolean isSuccess = message == null;
                    int code = data.getExtras().getInt("elert_error_code");
                    showElertsDialog(isSuccess, message, code);
                }
            }
        }
    }


    @Override
    public void onAttach(final Activity activity) {
        // Both casts must succeed. Otherwise the ClassCastException is rethrown with the
        // activity's name and the two required interfaces, and the attach fails.
        super.onAttach(activity);
        try {
            notificationsListener = (UseTicketsUIComponent.NotificationsListener) activity;
            navigateAwayListener = (NavigateAwayReason) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NavigateAwayReason and NotificationListener");
        }
    }

    /**
     * Compares product UUIDs ignoring case, not object identity, so a different pass of the same
     * product counts as already present.
     */
    private boolean isThisPassAlreadyPresent(final Pass pass) {

        for (final Pass pass1 : selectedPasses) {

            if (pass1.getProductUuid().equalsIgnoreCase(pass.getProductUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a tap on a pass row. Accepted taps toggle the row's selected look and info panel,
     * then either grow a multi-selection or activate the tapped pass at once.
     */
    @Override
    public void onClick(final Pass passClicked, final LinearLayout passInfoLayout, final View view, final int position) {
        this.passInfoLayout = passInfoLayout;

        final Long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: taps at 1000 ms and 1200 ms keep only the first, because 200 is not above 300;
        // a tap at 1400 ms is accepted because 400 is above 300.
        if (currentTime - lastClickTime > 300) { // prevent double click
            lastClickTime = currentTime;

            // The toggle runs before the unavailable and clickable checks, so a tap during loading
            // still flips the row's look. selectUnselectPass itself leaves unavailable passes
            // alone.
            selectUnselectPass(passClicked);

            // showLoading makes the recycler non-clickable and hideLoading makes it clickable
            // again, so no activation can start while a load is running.
            if (passClicked.isUnavailable() || !availableTicketsRecycler.isClickable()) {
                return;
            }
            activateButton.clearAnimation();

            // Multi-selection needs the organization's setting to exist and to be enabled for the
            // issuer's user UUID. Otherwise the last branch replaces the selection with this one
            // pass and activates it.
            selectedPass = passClicked;

            // Multiselect is enabled
            if (confHelper.getOrganization().getMultiPassesActivation() != null && confHelper.isMultiPassesActivationEnabled(passClicked.getIssuer().getUserUuid())) {

                // Uses Pass.equals through contains and remove, so a second tap on the same pass
                // takes it back out of the list.
                if (!selectedPasses.contains(passClicked)) {
                    selectedPasses.add(passClicked);
                } else {
                    selectedPasses.remove(passClicked);
                }
                // When the button is already showing, the count label is refreshed. If the last
                // pass was just deselected, the enabler lists are emptied and the button fades
                // out, becoming GONE only when the animation ends.
                if (activateButton.getVisibility() == View.VISIBLE) {
                    if (selectedPasses.isEmpty()) {
                        passesWithEnablers.clear();
                        passesWithoutEnablers.clear();
                        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(final Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(final Animation animation) {
                                activateButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(final Animation animation) {

                            }
                        });
                        activateButton.startAnimation(fadeOutAnimation);
                    } else {
                        // Example: with two passes selected, the label is the activate string
                        // followed by " (2)".
                        activateButton.setText(activateButton.getContext().getString(R.string.use_tickets_activate) + " (" + selectedPasses.size() + ")");
                        announceNoOfTicketsSelectedAccessibility();
                    }

                } else {
                    // While the button is hidden, a tap on position 0 or 1 skips the button and
                    // activates the current selection at once. Taps further down show the button
                    // with a bounce.
                    if (position > 1) {
                        activateButton.setText(activateButton.getContext().getString(R.string.use_tickets_activate) + " (" + selectedPasses.size() + ")");
                        activateButton.setVisibility(View.VISIBLE);
                        announceNoOfTicketsSelectedAccessibility();
                        // The load-more button is hidden while the activate button is on screen,
                        // so the two never show together.
                        loadMoreButton.setVisibility(View.GONE);
                        final Animation upToDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
                        upToDownAnimation.setInterpolator(new BounceInterpolator());
                        activateButton.startAnimation(upToDownAnimation);
                    } else {
                        removeSelectionAndActivateTickets();
                    }
                }
            } else {
                // If multiselect is not enabled then only select this individual item and activate
                selectedPasses.clear();
                // The selection becomes exactly this pass before activation, dropping anything
                // left from earlier taps.
                selectedPasses.add(passClicked);
                removeSelectionAndActivateTickets();
            }
        }
    }

    /**
     * Builds the spoken label for the activate button from the current selection size. The focus
     * is moved on and off first so the new delegate's text is read out.
     */
    private void announceNoOfTicketsSelectedAccessibility() {

        // Reset the delegate and focus so the updated selection count gets announced
        ViewCompat.setAccessibilityDelegate(
                activateButton,
                new EmptyStringDelegate());

        activateButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        activateButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        // Picks the plural tickets string for more than one pass and the singular otherwise. The
        // word string is appended directly after the count, e.g. the activate string, a space,
        // then "3" followed by the tickets string.
        if (selectedPasses.size() > 1) {
            ViewCompat.setAccessibilityDelegate(
                    activateButton,
                    new ActionButtonDelegate(getContext().getString(R.string.use_tickets_activate) + " " + selectedPasses.size() + getString(R.string.use_tickets_tickets)));
        } else {
            ViewCompat.setAccessibilityDelegate(
                    activateButton,
                    new ActionButtonDelegate(getContext().getString(R.string.use_tickets_activate) + " " + selectedPasses.size() + getString(R.string.use_tickets_ticket)));
        }
    }

    /**
     * Returns kotlin Unit so it can be passed as a method reference to the UI component's
     * lost-or-stolen dialog.
     */
    public Unit onDeviceLostOrStolenClick() {
        showLoginView();
        return Unit.INSTANCE;
    }

    @Override
    protected void onInject() {
        CustomerMobileApp.Companion.getComponent().inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the first onResume always reaches the switch, reason 2 here makes it call
        // handleDeepLink. That either credits a deep-linked pass or fetches page 1.
        pendingNavigateReason = 2;
        // Subscribes the merged pass stream before any load is requested from onResume or
        // onOnline, so the subjects already have a subscriber when results arrive.
        this.getFinalAvailablePasses();
    }

    @Override
    public void onDestroyView() {
        // CompositeSubscription.clear unsubscribes the permission and event-bus subscriptions but
        // keeps the composite usable. This matters because onViewCreated adds to the same object
        // when the view is recreated.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // logTicketActivation registers this receiver; it is unregistered here and before each new
        // registration.
        if (activationReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(activationReceiver);
        }
        super.onDestroy();
        pageNumber = 1;
    }

    @OnClick({R.id.btn_buy_tickets, R.id.btn_buy_tickets_no_tickets})
    public void onBuyTicketsClick() {
        // Starts the purchase screen with origin "use_tickets" on the host activity.
        final Intent intent = new Intent(getActivity(), BuyTicketsActivity.class);
        intent.putExtra("origin", "use_tickets");
        getActivity().startActivity(intent);
        // Reason 2 changes onResume only if the pause lasted under 100 ms; any longer pause takes
        // the reload branch for every reason except 6.
        pendingNavigateReason = 2;
    }

    @OnClick(R.id.btn_got_it)
    public void onGotItButtonClick() {
        // Marks the tutorial as shown, hides the storage panel, and reloads page 1 with the cloud
        // cache cleared.
        analyticsPlatformAdapter.tutorialButtonPressed("Got It");
        tutorialManager.setPassTutorialShown();
        linearLayoutTicketStorage.setVisibility(View.GONE);
        presenter.clearPassCache();
        fetchPasses();
        reloadRequested = false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_available_tickets;
    }

    @Override
    protected void onOffline() {
        // Reason 4 matches no case in onResume's switch, so a quick resume after going offline
        // does nothing there.
        pendingNavigateReason = 4;
        loadingUseTickets.setVisibility(View.INVISIBLE);
        if (TallatoSDK.isLoggedIn()) {
            // The offline panel replaces the list only when the adapter is empty; passes already
            // shown stay visible.
            if (adapter.isEmpty()) {
                showNetworkConnectionErrorView();
            }
            if (((UseTicketsActivity) getActivity()).deepLinkUri != null) {
                // Clearing the flag while a deep link is still pending lets handleDeepLink try it
                // again on the next onOnline.
                if (deepLinkHandled) {
                    deepLinkHandled = false;
                }
            }

            // The current page is still requested while offline, keeping pageNumber unchanged.
            presenter.loadContent(PassType.AVAILABLE, "usable", String.valueOf(pageSize), String.valueOf(pageNumber));
        } else {
            showLoginView();
        }
    }

    @OnClick(R.id.load_more_button)
    public void onLoadMoreButtonClicked() {
        // Example: after pages 1 and 2 are shown, pageNumber becomes 3 and setAvailablePasses
        // appends that page's passes to cloudPasses.
        pageNumber += 1;
        // The cloud cache holds the pages already shown; the next page comes from the server.
        presenter.clearPassCache();
        presenter.loadContent(PassType.AVAILABLE, "usable", String.valueOf(pageSize), String.valueOf(pageNumber));
    }

    @Override
    public void onLoadingStarted() {
        // Marks cloud data as not loaded and shows the loading panel, which also blocks taps on
        // the list.
        cloudPassesLoaded = false;
        loadingInProgress = true;
        showLoading();
    }

    @Override
    public void onLoadMoreClick() {
    }

    @Override protected void onOnline() {
        // Re-enables pull-to-refresh, drops any selection and the cloud cache, then lets
        // handleDeepLink choose between crediting a pending link and a plain fetch.
        uiComponent.enableSwiperefresh(swipeRefreshLayout);
        clearSelection();
        presenter.clearPassCache();
        handleDeepLink();

    }

    /**
     * There are four outcomes. With no deep link it fetches page 1. With a link already handled it
     * does nothing. With an unhandled link while logged out it shows sign-in. Otherwise it credits
     * the product named in the link.
     */
    private void handleDeepLink() {
        if (((UseTicketsActivity) getActivity()).deepLinkUri != null) {
            if (!deepLinkHandled) {
                if (TallatoSDK.isLoggedIn()) {
                    Uri uri = ((UseTicketsActivity) getActivity()).deepLinkUri;

                    CreditPassRequest request;
                    List<CreditPassItemData> creditPassItemDataList = new ArrayList<>();
                    try {
                        TicketStorageHelper ticketStorageHelper = new TicketStorageHelper(sharedPreferences, confHelper);
                        // quantity defaults to 1 when absent. A non-numeric value throws before
                        // deepLinkHandled is set, and the catch falls back to a plain fetch with
                        // the flag still false.
                        creditPassItemDataList.add(new CreditPassItemData(uri.getQueryParameter("product_id"), uri.getQueryParameter("quantity") != null ? Integer.parseInt(uri.getQueryParameter("quantity")) : 1));
                        // Pull-to-refresh stays off while the credit runs; the OK button of
                        // showCreditPassDialog turns it back on.
                        uiComponent.disableSwipeRefresh(swipeRefreshLayout);
                        // Set before the request is sent, so a resume or reconnect during the call
                        // finds the link handled and skips it.
                        deepLinkHandled = true;
                        request = new CreditPassRequest(creditPassItemDataList, ticketStorageHelper.isSaveToDevice(), true);

                        // The oauth_token query parameter from the link is passed to the credit
                        // call along with the request.
                        presenter.creditPass(request, uri.getQueryParameter("oauth_token"));
                    } catch (Exception e) {
                        fetchPasses();
                    }
                } else {
                    showLoginView();
                }
            }
        } else {
            fetchPasses();
        }
    }

    private void fetchPasses() {

        // When logged in this always restarts at page 1, so setAvailablePasses replaces
        // cloudPasses rather than appending. When logged out it shows sign-in instead.
        if (TallatoSDK.isLoggedIn()) {
            pageNumber = 1;
            presenter.loadContent(PassType.AVAILABLE, "usable", String.valueOf(pageSize), String.valueOf(pageNumber));

        } else {
            showLoginView();
        }

    }

    @Override
    public void onPassVPTDownloaded(final Pass pass) {
        // Hands the updated pass to the adapter and then redraws the whole list.
        adapter.replace(pass);
        adapter.notifyDataSetChanged();
    }

    @Override public void onPause() {
        super.onPause();
        // onResume uses this time to tell a quick pause under 100 ms from a real one.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override public void onResume() {
        super.onResume();
        // Reason 6 and pauses under 100 ms go to the switch; every other resume clears the
        // selection and reloads page 1. Example: a return after 5 s with reason 2 reloads, while
        // reason 6 after 5 s falls to the default case and does nothing.
        if (pendingNavigateReason != 6 && System.currentTimeMillis() - lastPauseTime >= 100L) {
            uiComponent.enableSwiperefresh(swipeRefreshLayout);
            uiComponent.clearPassesListAndHideButton(selectedPasses, activateButton);
            clearEnablerAndSelectedTicketsList();
            fetchPasses();
        } else {
            switch (pendingNavigateReason) {
                case -1:
                    Timber.i("Resuming normally");
                    break;
                case 0:
                case 2:
                    uiComponent.enableSwiperefresh(swipeRefreshLayout);
                    this.clearEnablerAndSelectedTicketsList();
                    this.handleDeepLink();
                    break;
                case 1:
                case 3:
                    // Reasons 1 and 3 reload only if sign-in actually left the rider logged in.
                    if (TallatoSDK.isLoggedIn()) {
                        uiComponent.enableSwiperefresh(swipeRefreshLayout);
                        Timber.d("User signed in newly");
                        clearEnablerAndSelectedTicketsList();
                        fetchPasses();
                    }
                    break;
                default:
                    break;
            }
        }
        // Reset so that a later resume with no new reason is treated as normal.
        pendingNavigateReason = -1;
        // Notifications are requested on every resume, whichever branch ran.
        presenter.loadNotifications();
    }

    @OnClick(R.id.btn_show_me_later)
    public void onShowMeLaterButtonClick() {
        analyticsPlatformAdapter.tutorialButtonPressed("Show Me Later");
        tutorialManager.setAppLaunchedFalse();
        linearLayoutTicketStorage.setVisibility(View.GONE);
        presenter.clearPassCache();
        fetchPasses();
        reloadRequested = false;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The adapter is created in this method, so methods that use it, such as hideLoading,
        // onOffline and showCloudPassesErrorDialog, must not run before the view exists.
        super.onViewCreated(view, savedInstanceState);
        setSwipeRefreshLayoutColorSchemes();
        initSwipeRefreshLayout();
        setupBottomSheet();
        // The location permission result is only logged. The subscription sits in subscriptions so
        // it ends with the view.
        subscriptions.add(new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> Timber.tag("TAG").d("Permission " + granted.toString())));

        presenter.initialize();
        presenter.downloadGTFS();
        observeEventBus();
        layoutManager = new LinearLayoutManager(getActivity());
        availableTicketsRecycler.setLayoutManager(layoutManager);
        adapter = new UseTicketsAdapterNew(getActivity());
        adapter.setClickListener(this);
        adapter.setPassType(PassType.AVAILABLE);
        availableTicketsRecycler.setAdapter(adapter);

        UseTicketsAccessibility.announceForAccessibility(linearLayoutNoTicketsText, getString(R.string.use_tickets_you_have_no_available_tickets) + ". " + getString(R.string.use_tickets_you_have_no_tickets_message));
        UseTicketsAccessibility.announceForAccessibilityEmptyStates(getActivity(), linearLayoutNoNetworkText, linearLayoutNoLoggedInText);
        // Precondition: the fragment was built through newInstance, which stores the isFromIncomm
        // argument read here.
        presenter.setIncommConfigForAvailable(getArguments().getBoolean("isFromIncomm", false));
    }

    /**
     * Builds the fragment with its isFromIncomm flag in the arguments, which onViewCreated passes
     * to the presenter.
     */
    public static UseTicketsAvailableFragment newInstance(boolean isFromIncomm) {
        UseTicketsAvailableFragment fragment = new UseTicketsAvailableFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromIncomm", isFromIncomm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the host activity to refresh its active fragment.
     */
    private void notifyRefreshToActiveFragment() {
        ((UseTicketsActivity) getActivity()).notifyRefreshToActiveFragment();
    }

    /**
     * setSwipeRefreshingState also calls this listener directly after a deep-link credit, so it
     * must work without a user gesture.
     */
    private void initSwipeRefreshLayout() {
        refreshListener = () -> {
            // Tells the host that reason 5 applies to the "available" tab before the refresh
            // starts.
            navigateAwayListener.setNavigateAwayReason(5, "available");
            notifyRefreshToActiveFragment();
            removePassSelection();
            showLoading();
            clearEnablerAndSelectedTicketsList();
            presenter.clearPassCache();
            // A visible activate button means a selection is pending; it is hidden and the
            // selection dropped so stale passes cannot be activated after the reload.
            if (activateButton.getVisibility() == View.VISIBLE) {
                activateButton.setVisibility(View.GONE);
                selectedPasses.clear();
            }
            fetchPasses();
            reloadRequested = true;
            // After a deep-link credit, this stops the spinner that setSwipeRefreshingState
            // started and resets the flag, so a later link can be handled.
            if (deepLinkHandled) {
                swipeRefreshLayout.setRefreshing(false);
                deepLinkHandled = false;
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Event-bus hooks, each added to subscriptions so they end in onDestroyView. ForceReload
     * fetches page 1, QueueReload calls queueReload, and ClearCacheReload removes a pass and
     * reloads; only the last has an error handler.
     */
    private void observeEventBus() {
        subscriptions.add(eventBus.observeEvents(UseTicketsEvents.ForceReload.class)
                .subscribe(aVoid -> fetchPasses()));

        subscriptions.add(eventBus.observeEvents(UseTicketsEvents.QueueReload.class)
                .subscribe(aVoid -> queueReload()));

        subscriptions.add(eventBus.observeEvents(UseTicketsEvents.ClearCacheReload.class)
                .subscribe(aVoid -> clearCacheAndReload(), Throwable::printStackTrace));

    }

    /**
     * Removes the pass that uiComponent.getPassToRepurchase returns from the device or cloud
     * store, then reloads page 1 with the cache and selection cleared. onMoreDotsClick hands the
     * bottom-sheet pass to uiComponent through assignPassToRepurchase.
     */
    private void clearCacheAndReload() {
        showLoading();

        // A non-empty lockedToDevice value marks the pass as a device pass for the removal call.
        final boolean isDevicePass = !TextUtils.isEmpty(uiComponent.getPassToRepurchase().getLockedToDevice());

        presenter.removePass(uiComponent.getPassToRepurchase().getUuid(), isDevicePass);
        removePassSelection();
        clearEnablerAndSelectedTicketsList();
        presenter.clearPassCache();

        if (activateButton.getVisibility() == View.VISIBLE) {
            activateButton.setVisibility(View.GONE);
            selectedPasses.clear();
        }

        fetchPasses();
        reloadRequested = true;

    }

    public void queueReload() {
    }

    /**
     * Empties only the two enabler lists; selectedPasses is left as it is.
     */
    void clearEnablerAndSelectedTicketsList() {
        passesWithEnablers.clear();
        passesWithoutEnablers.clear();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Writes the shared static field, so the value applies to any instance that resumes next.
     */
    public void setNavigateAwayReason(int reason) {
        pendingNavigateReason = reason;
    }

    @Override public void closeSession() {

    }

    @Override public void cloudPassesLoaded() {
        // Offline, the reload flag is cleared here; online it stays until setAvailablePasses
        // clears it.
        cloudPassesLoaded = true;
        if (!isOnline()) {
            reloadRequested = false;
        }
    }

    @Override public void defaultError(final String message) {
        // Reports a failed cloud load with zero passes, then shows the presenter's message.
        analyticsPlatformAdapter.cloudPassesLoaded("available", 0, reloadRequested ? 1 : 0, "failure", message);
        showDefaultErrorDialog(message);
    }

    @Override public void enforceSecurityQuestions() {

    }

    @Override public Context getActivityContext() {
        return getActivity();
    }

    @Override public Pass getPassFromAdapterWithUuid(String uuid) {
        return adapter.getPassWithUUID(uuid);
    }

    /**
     * Chooses the panel to show once loading ends. None appears when the adapter has passes; the
     * no-tickets panel appears when online and not refreshing; the offline panel appears when
     * offline.
     */
    @Override public void hideLoading() {
        availableTicketsRecycler.setClickable(true);
        availableTicketsText.setVisibility(View.VISIBLE);
        linearLayoutLogin.setVisibility(View.INVISIBLE);
        loadingUseTickets.setVisibility(View.INVISIBLE);
        if (adapter.isEmpty()) {
            if (isOnline()) {
                // While the refresh spinner is still running, the no-tickets panel is held back to
                // avoid a flash before the results arrive.
                if (!swipeRefreshLayout.isRefreshing()) {
                    showNoTicketsView();
                }
            } else {
                showNetworkConnectionErrorView();
            }
        } else {
            linearLayoutNoTickets.setVisibility(View.GONE);
            linearLayoutNetworkDown.setVisibility(View.GONE);
        }
    }

    @Override public void hideRefreshIndicatorIfCloudLoaded() {

    }

    public void hideResendReceiptDialog() {
        dismissDialog();
    }

    public void hideTransferPassDialog() {
        dismissDialog();
        // After a transfer, reason 5 is recorded with the host and page 1 is fetched again.
        navigateAwayListener.setNavigateAwayReason(5, "available");
        fetchPasses();
    }

    @Override public void localPassesLoaded(final int pageNumber, final List<Pass> passes) {

    }

    @Override
    public void loadPassesOnExpiration() {
        clearEnablerAndSelectedTicketsList();
        // runOnUiThread runs refreshNetworkActivity at once when already on the main thread and
        // posts it otherwise.
        getActivity().runOnUiThread(this::refreshNetworkActivity);
    }

    public void putHoldonCloudErrorDialog() {
        // Holds back later cloud error dialogs and closes one that is already open.
        // showElertsDialog releases the hold.
        holdOnCloudError = true;
        if (cloudErrorDialog != null && cloudErrorDialog.isShowing()) {
            cloudErrorDialog.dismiss();
        }
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_no_connection})
    public void retry() {
        // Same host notifications as a pull-to-refresh, followed by the inherited network refresh.
        navigateAwayListener.setNavigateAwayReason(5, "available");
        notifyRefreshToActiveFragment();
        refreshNetworkActivity();
    }

    private void setSwipeRefreshLayoutColorSchemes() {
        // The spinner cycles through these four configured theme colors.
        swipeRefreshLayout.setColorSchemeColors(
                confHelper.getAccentThemeBacgroundColor(),
                confHelper.getHeaderThemeAccentColor(),
                confHelper.getBackgroundThemeBackgroundColor(),
                confHelper.getDataThemeAccentColor()
        );
    }

    @Override protected void setAccentThemeColors() {
        // Buttons take the accent tint with secondary text; show-me-later uses the accent color
        // for its text only.
        buttonBuyTickets.setTextColor(confHelper.getBackgroundThemeSecondaryTextColor());
        buttonBuyTickets.setBackgroundTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        buttonBuyTicketsNoTickets.setTextColor(confHelper.getBackgroundThemeSecondaryTextColor());
        buttonBuyTicketsNoTickets.setBackgroundTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        buttonNoFareMedium.setTextColor(confHelper.getBackgroundThemeSecondaryTextColor());
        buttonNoFareMedium.setBackgroundTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        buttonRefreshTickets.setTextColor(confHelper.getCollectionThemeAccentColor());
        buttonSignIn.setTextColor(confHelper.getBackgroundThemeSecondaryTextColor());
        buttonSignIn.setBackgroundTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        buttonRetry.setTextColor(confHelper.getBackgroundThemeSecondaryTextColor());
        buttonRetry.setBackgroundTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        buttonGotIt.setTextColor(confHelper.getBackgroundThemeSecondaryTextColor());
        buttonGotIt.setBackgroundTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        buttonShowMeLater.setTextColor(confHelper.getBackgroundThemeAccentColor());
    }

    @Override protected void setBackgroundThemeColors() {
        // Tints every empty-state icon, the progress view, and the panel backgrounds from the
        // configured background theme.
        imageViewNoTickets.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        imageViewLoggedOut.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        imageViewLoadingTickets.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        imageViewNetworkError.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        imageViewNoFareMedium.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        progressViewLayout.setProgressColor(confHelper.getBackgroundThemeAccentColor(), confHelper.getBackgroundThemeBackgroundColor());
        loadingUseTickets.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
        linearLayoutNoTickets.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
        linearLayoutNoVirtualFareMedium.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
        linearLayoutNetworkDown.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
        for (TextView textView : textViewNetworkError) {
            textView.setTextColor(confHelper.getBackgroundThemePrimaryTextColor());
        }
        noTicketsText.setTextColor(confHelper.getBackgroundThemePrimaryTextColor());
        linearLayoutTicketStorage.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
    }

    @Override protected void setDataThemeColors() {

    }

    @Override public void setFareMediums(final List<FareMedium> fareMediums) {

    }

    @Override public void setActivePasses(final List<Pass> passes) {
        ((UseTicketsActivity) getActivity()).setActivePasses(passes);
    }

    @Override public void setAvailablePasses(final List<Pass> passes) {

        // Only the first pass's flag is read, and an empty page means there is no next page.
        if (passes.size() > 0 && passes.get(0).isNextPageAvailable()) {
            nextPageAvailable = passes.get(0).isNextPageAvailable();
        } else {
            nextPageAvailable = false;
        }
        loadMoreButton.setVisibility(nextPageAvailable ? View.VISIBLE : View.GONE);
        // A next page adds to the passes already shown.
        if (pageNumber > 1) {
            // Example: page 1 with 10 passes and then page 2 with 4 leaves 14 passes in
            // cloudPasses.
            cloudPasses.addAll(passes);
        } else {
            // A fresh copy, so appending later pages leaves the list passed in untouched.
            cloudPasses = new ArrayList<>(passes);
        }
        // Analytics receive only this page's size, not the running total.
        analyticsPlatformAdapter.cloudPassesLoaded("available", passes.size(), reloadRequested ? 1 : 0, "success", "");
        setSwipeRefreshingFalse();
        ((UseTicketsActivity) getActivity()).CloudPassesLoaded();
        // Any selection from before the load is dropped and the activate button hidden, because
        // the adapter is about to receive new pass objects.
        clearSelection();
        reloadRequested = false;
        // Emits the whole running list, which combineLatest pairs with the last device list.
        localPassesSubject.onNext(cloudPasses);

    }

    @Override
    public void setSwipeRefreshingFalse() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setSwipeRefreshingState() {
        // After a deep-link credit, this posts a spinner start and a listener run as if the rider
        // had pulled down; otherwise it just stops the spinner.
        if (deepLinkHandled) {
            swipeRefreshLayout.post(() -> {
                swipeRefreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Clears every pass's selected mark before emptying the list, so no row keeps its selected
     * look.
     */
    private void clearSelection() {
        activateButton.setVisibility(View.GONE);
        if (selectedPasses != null) {
            for (Pass p : selectedPasses) {
                p.setSelected(false);
            }
        }
        if (selectedPasses != null) {
            selectedPasses.clear();
        }
    }


    @Override
    public void setDeviceAvailablePasses(List<Pass> devicePasses) {
        // Device results are counted in analytics separately from cloud results.
        analyticsPlatformAdapter.devicePassesLoaded("available", devicePasses.size(), reloadRequested ? 1 : 0, "success", "");
        devicePassesSubject.onNext(devicePasses);

        // During a pull-to-refresh an empty cloud list is pushed as well. This lets combineLatest
        // show device passes at once even if no cloud page has arrived, until setAvailablePasses
        // replaces it.
        if (swipeRefreshLayout.isRefreshing()) {
            localPassesSubject.onNext(new ArrayList<>());
        }
    }

    private void getFinalAvailablePasses() {
        // Each new value from either subject rebuilds the list from the latest value of both.
        finalPassesObservable = Observable.combineLatest(devicePassesSubject, localPassesSubject, (devicePasses, localPasses) -> {
            return populateFinalAvailable(devicePasses, localPasses);
        });

        finalPassesObservable.subscribe(new Observer<List<Pass>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Pass> passes) {
                // Fills the adapter before hideLoading checks adapter.isEmpty to choose the
                // empty-state panel.
                populatePassesInAdapter(passes);
                hideLoading();
            }
        });
    }

    /**
     * Device passes come first, then cloud passes; e.g. 2 device and 3 cloud passes give a 5-item
     * list in that order.
     */
    private List<Pass> populateFinalAvailable(List<Pass> devicePasses, List<Pass> localPasses) {
        List<Pass> finalPasses = new ArrayList<>();

        finalPasses.addAll(devicePasses);
        finalPasses.addAll(localPasses);
        return finalPasses;
    }

    private void populatePassesInAdapter(List<Pass> passes) {
        // Keeps the merged list in this.passes as well as handing it to the adapter.
        this.passes = passes;
        adapter.setPasses(passes);
        adapter.notifyDataSetChanged();
    }

    @Override public void setRecentActivePasses(final List<Pass> passes) {

    }


    @Override public void setUnlimitedPasses(final Set<Pass> passes) {
        ((UseTicketsActivity) getActivity()).setUnlimitedPasses(passes);
    }

    @Override public void setUnreadNotificationsCount(final int unreadNotificationsCount) {
        notificationsListener.onUnreadNotificationsCountChanged(unreadNotificationsCount);
    }

    /**
     * The activity flag lets the dialog appear once. It is set false before showing and back to
     * true by either button, so repeat calls while it is open do nothing. The rider is logged out
     * before the dialog appears.
     */
    @Override public void showAppUpdateDialog(final String errorMessage) {
        String message = errorMessage;
        if (message == null || TextUtils.isEmpty(message)) {
            // Used when the server sends no message of its own.
            message = getString(R.string.popup_update_required_message);
        }
        if (((UseTicketsActivity) getActivity()).isShouldShowAppUpdateDialog()) {
            TallatoSDK.logout(getActivity());
            ((UseTicketsActivity) getActivity()).setShouldShowAppUpdateDialog(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.popup_update_required_title);
            builder.setMessage(message);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(R.string.update, (dialog, which) -> {
                ((UseTicketsActivity) getActivity()).setShouldShowAppUpdateDialog(true);
                showLoginView();
                // Opens the store page for this app's package through a market: URI. If no app can
                // handle it, the exception is swallowed after the sign-in view is shown.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open the store link
                }
            });

            builder.setNegativeButton(R.string.exit, (dialog, which) -> {
                ((UseTicketsActivity) getActivity()).setShouldShowAppUpdateDialog(true);
                dialog.cancel();
                showLoginView();
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * First pushes an empty cloud page so the merged list updates with device passes only, then
     * shows at most one error dialog at a time.
     */
    @Override public void showCloudPassesErrorDialog() {
        if (holdOnCloudError) {
            if (cloudErrorDialog != null && cloudErrorDialog.isShowing()) {
                cloudErrorDialog.dismiss();
            }
            return;
        }
        // With pageNumber above 1 the empty list is appended, so pages already fetched stay on
        // screen; on page 1 cloudPasses becomes empty.
        setAvailablePasses(new ArrayList<>());
        if (adapter.isEmpty()) {
            showNetworkConnectionErrorView();
        }

        if (cloudErrorDialog != null && cloudErrorDialog.isShowing()) {
            return;
        }

        cloudErrorDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.use_tickets_popup_could_not_load_cloud)
                .content(R.string.use_tickets_popup_could_not_load_cloud_body)
                .positiveText(R.string.popup_retry)
                .negativeText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog1, which) -> {
                    // Retry turns pull-to-refresh back on and fetches page 1 again.
                    uiComponent.enableSwiperefresh(swipeRefreshLayout);
                    fetchPasses();
                })
                .show();
    }

    @Override
    public void showCreditPassDialog(boolean isSuccess, String errorMessage) {
        // Clears the deep link on the activity so later resumes and reconnects do not credit it
        // again.
        if (getActivity() != null) {
            ((UseTicketsActivity) getActivity()).deepLinkUri = null;
        }
        if (!isSuccess) {
            // A failed credit resets the flag so the same link could be handled once more.
            deepLinkHandled = false;
        }
        new MaterialDialog.Builder(getContext())
                .title(isSuccess ? R.string.popup_success : R.string.popup_error)
                .content(isSuccess ? getString(R.string.popup_credit_pass_success) : errorMessage)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // OK turns pull-to-refresh back on, since handleDeepLink turned it off, and
                    // fetches page 1.
                    uiComponent.enableSwiperefresh(swipeRefreshLayout);
                    dialog.dismiss();
                    fetchPasses();
                })
                .show();
    }

    @Override public void showDeviceLostOrStolenError() {
        // The dialog appears only when the activity's stolen-device flag is set.
        if (((UseTicketsActivity) getActivity()).getDeviceStolenFlag()) {
            showDeviceLostOrStolenErrorDialog();
        }
    }

    @Override public void showDeviceLostOrStolenErrorDialog() {
        uiComponent.showDeviceLostOrStolenErrorDialog(getActivity(), this::onDeviceLostOrStolenClick);
    }

    @Override public void showDeviceTimeErrorDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.popup_error)
                .content(R.string.device_time_error_message)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .cancelable(false)
                .onPositive((dialog, which) -> showLoginView())
                .show();
    }

    /**
     * Precondition: the Elerts sheet exists only if confHelper.isElertSdkEnabled() was true when
     * setupBottomSheet ran.
     */
    public void showElertsBottomSheet() {
        if (getActivity() != null) {
            elertsBottomSheetDialog.show();
        }
    }

    public void showElertsDialog(boolean isSuccess, String errorMessage, int errorCode) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(isSuccess ? R.string.report_success_pop_up_title : R.string.report_failure_pop_up_title);
        // On success a fixed string replaces the message. On failure with error code 0 the
        // connection error string replaces it. Any other failure keeps the message passed in.
        if (isSuccess) {
            errorMessage = getString(R.string.elert_report_success);
        } else if (errorCode == 0) {
            errorMessage = getString(R.string.report_connection_error_message);
        }
        builder.content(errorMessage)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // Releases the cloud error hold. If still offline, the cloud error dialog held
                    // back earlier is shown now.
                    holdOnCloudError = false;
                    if (!isOnline()) {
                        showCloudPassesErrorDialog();
                    }
                })
                .show();

    }

    @Override public void showLoading() {
        // The recycler stays non-clickable until hideLoading, which stops onClick from activating
        // passes mid-load.
        availableTicketsRecycler.setClickable(false);
        loadingUseTickets.setVisibility(View.VISIBLE);
        linearLayoutNetworkDown.setVisibility(View.INVISIBLE);
        linearLayoutNoTickets.setVisibility(View.INVISIBLE);
        linearLayoutNoVirtualFareMedium.setVisibility(View.INVISIBLE);
        linearLayoutLogin.setVisibility(View.INVISIBLE);
        // Pull-to-refresh is turned on only when online.
        if (isOnline()) {
            uiComponent.enableSwiperefresh(swipeRefreshLayout);
        }
        loadingUseTickets.announceForAccessibility(getString(R.string.loading));
    }

    void showLoginView() {
        // The signed-out panel appears only when offline and without native login; every other
        // case goes straight to signClick.
        if (!isOnline() && !confHelper.isNativeLogin()) {
            swipeRefreshLayout.setEnabled(false);
            linearLayoutLogin.setVisibility(View.VISIBLE);
            linearLayoutNoTickets.setVisibility(View.INVISIBLE);
            linearLayoutNoVirtualFareMedium.setVisibility(View.INVISIBLE);
            linearLayoutNetworkDown.setVisibility(View.INVISIBLE);
            loadingUseTickets.setVisibility(View.INVISIBLE);
            // Moves accessibility focus to the signed-out text and announces it.
            linearLayoutNoLoggedInText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            linearLayoutNoLoggedInText.announceForAccessibility(getString(R.string.you_are_signed_out));
        } else {
            signClick();
        }
    }

    public void showNetworkConnectionErrorView() {
        // Shows the offline panel, hides the other panels, and announces the connectivity error.
        linearLayoutNetworkDown.setVisibility(View.VISIBLE);
        linearLayoutNoTickets.setVisibility(View.INVISIBLE);
        linearLayoutNoVirtualFareMedium.setVisibility(View.INVISIBLE);
        loadingUseTickets.setVisibility(View.INVISIBLE);
        linearLayoutLogin.setVisibility(View.INVISIBLE);
        linearLayoutNoNetworkText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        linearLayoutNoNetworkText.announceForAccessibility(getString(R.string.network_connectivity_error));
    }

    public void showNoTicketsView() {
        // Hides the list title and shows the no-tickets panel with the no-available-tickets text.
        availableTicketsText.setVisibility(View.INVISIBLE);
        linearLayoutNoTickets.setVisibility(View.VISIBLE);
        noTicketsText.setText(getString(R.string.use_tickets_you_have_no_available_tickets));
        linearLayoutNoVirtualFareMedium.setVisibility(View.INVISIBLE);
        linearLayoutNetworkDown.setVisibility(View.INVISIBLE);
        loadingUseTickets.setVisibility(View.INVISIBLE);
        linearLayoutLogin.setVisibility(View.INVISIBLE);
        linearLayoutNoTicketsText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override public void showNoVirtualFareMediumView() {
        // Shows the no-fare-medium panel and hides the others. Focus goes to the no-tickets text
        // view, as in showNoTicketsView.
        linearLayoutNoVirtualFareMedium.setVisibility(View.VISIBLE);
        linearLayoutNoTickets.setVisibility(View.INVISIBLE);
        linearLayoutNetworkDown.setVisibility(View.INVISIBLE);
        loadingUseTickets.setVisibility(View.INVISIBLE);
        linearLayoutLogin.setVisibility(View.INVISIBLE);
        linearLayoutNoTicketsText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void showResendReceiptDialog() {
        // Closes any earlier progress dialog first so only one is kept in progressDialog.
        dismissDialog();
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.use_tickets_resending_receipt_text)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public void showResendReceiptResultDialog() {
        // Confirms that the receipt was sent; OK only dismisses the dialog.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.popup_success)
                .content(getString(R.string.use_tickets_receipt_sent))
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .show();
    }

    @Override public void showSessionExpiredErrorDialog(String errorMessage) {
        // Shows the session error without a cancel option; OK leads to the sign-in view.
        new MaterialDialog.Builder(getContext())
                .title(R.string.popup_error)
                .content(errorMessage)
                .cancelable(false)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog1, which) -> {
                    dialog1.dismiss();
                    showLoginView();
                })
                .show();
    }

    public void showTransferPassDialog() {
        // Closes any earlier progress dialog and shows a new progress dialog that cannot be
        // cancelled; hideTransferPassDialog closes it.
        dismissDialog();
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.ticket_storage_popup_transferring_passes)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override public void updateFareMedium(final FareMedium fareMedium) {
    }

    @OnClick(R.id.btn_use_tickets_sign_in)
    public void signClick() {
        // With native authentication, the sign-in screen starts and this activity finishes.
        // Otherwise, when online, MainActivity starts for result with request code 1; offline
        // shows a snackbar.
        if (confHelper.isAuthenticationNative()) {
            Intent signInIntent = new Intent(getActivity(), AuthenticationActivity.class);
            signInIntent.putExtra("origin", "use_tickets");
            getActivity().startActivity(signInIntent);
            getActivity().finish();
        } else if (isOnline()) {
            getActivity().startActivityForResult(new Intent(getActivity(), MainActivity.class), 1);
        } else {
            Snackbar.make(buttonSignIn, R.string.network_connectivity_error, Snackbar.LENGTH_LONG).show();
        }
        // Reason 1 is stored both in the static field and with the host, for every branch above.
        pendingNavigateReason = 1;
        navigateAwayListener.setNavigateAwayReason(1, "available");
    }

    @Override
    public UseTickets.Presenter createPresenter() {
        return presenter;
    }

    private boolean isThisPassHasEnabler(Pass pass) {
        // A null or empty enabler list means the pass needs no other pass.
        if (pass.getProductEnablers() == null || pass.getProductEnablers().size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Blocks the calling thread until the presenter's disk pass stream terminates. For each pass
     * in USING status whose product UUID, ignoring case, is among the given pass's enablers, it
     * adds that pass to selectedPasses, at most once per product UUID.
     */
    private void isThisPassEnableeActivated(final Pass currentUseTicketPass) {
        final Observable<Pass> finalPassObservable;
        finalPassObservable = presenter.getDiskPassObservable().flatMapIterable(passList -> passList)
                .filter(pass -> pass.getStatus().equalsIgnoreCase("USING"));

        final Observer<Pass> passEnyablerActivatedObserver = new Observer<Pass>() {
            @Override
            public void onError(final Throwable e) {
                e.printStackTrace();
                Timber.e(e.getMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(final Pass localPass) {
                boolean isMainNeedsToBeSelected = false;
                for (String enyabler : currentUseTicketPass.getProductEnablers()) {
                    if (enyabler.equalsIgnoreCase(localPass.getProductUuid())) {
                        isMainNeedsToBeSelected = true;
                        break;
                    }
                }

                if (isMainNeedsToBeSelected && !isThisPassAlreadyPresent(localPass)) {
                    selectedPasses.add(localPass);
                }
            }
        };

        // toBlocking().subscribe waits for completion, so selectedPasses is complete when the
        // caller goes on to activation.
        finalPassObservable.toBlocking().subscribe(passEnyablerActivatedObserver);
    }

    private void removePassSelection() {
        for (Pass enyablerActivatedTicket : selectedPasses) {
            if (enyablerActivatedTicket.getSelected()) {
                enyablerActivatedTicket.setSelected(!enyablerActivatedTicket.getSelected());
            }
        }
    }

    private void removeSelectionAndActivateTickets() {
        // With one pass, any in-use enabling passes are added first. If that grows the list,
        // everything is sent as a list; otherwise the single pass goes through the single-pass
        // overload.
        if (selectedPasses.size() == 1) {
            if (isThisPassHasEnabler(selectedPasses.get(0))) {
                isThisPassEnableeActivated(selectedPasses.get(0));
            }
            // Example: pass A lists product P as an enabler and an in-use P pass exists, so
            // selectedPasses becomes [A, P pass] and the list overload is used.
            if (selectedPasses.size() > 1) {
                presenter.activateTickets(selectedPasses);
            } else {
                presenter.activateTickets(selectedPasses.get(0));
            }
        } else {
            // With several passes, they are split into the enabler lists and each pass with
            // enablers adds its in-use enablers before the whole selection is sent.
            segregateEnableeAndEnablerTickets();
            presenter.activateTickets(getFinalPassesListToBeActivated());
        }
        // Must run before selectedPasses is cleared, because it counts and inspects the selection.
        logTicketActivation();
        // Runs before the clear below because it walks selectedPasses to reset each pass's
        // selected mark.
        removePassSelection();
        activateButton.setVisibility(View.GONE);
        selectedPasses.clear();
        // Reason 0 is reported to the host after every activation request.
        navigateAwayListener.setNavigateAwayReason(0, "available");
    }

    /**
     * Appends without clearing first; the lists are emptied by clearEnablerAndSelectedTicketsList
     * or when a multi-selection drops to zero in onClick.
     */
    private void segregateEnableeAndEnablerTickets() {

        for (Pass pass : selectedPasses) {
            if (isThisPassHasEnabler(pass)) {
                passesWithEnablers.add(pass);
            } else {
                passesWithoutEnablers.add(pass);
            }
        }

    }

    private void logTicketActivation() {
        boolean isDevice = false;
        boolean isEnabler = false;

        // The count includes any enabling passes added during activation.
        int passquantity = selectedPasses.size();

        for (Pass pass : selectedPasses) {
            if (!pass.getProductEnablers().isEmpty()) {
                isEnabler = true;
            }

            if (pass.getLockedToDevice().isEmpty()) {
                isDevice = true;
            }

        }

        // Only one receiver stays registered: the previous one is unregistered before a new one
        // replaces it.
        if (activationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(activationReceiver);
        }
        activationReceiver = new PassActivationReceiver(
                analyticsPlatformAdapter,
                1,
                passquantity,
                isDevice,
                isEnabler);

        // The receiver listens for the local broadcast action "TicketActivationEvent" with the
        // count and flags gathered above.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(activationReceiver, new IntentFilter("TicketActivationEvent"));
    }

    /**
     * Grows selectedPasses with in-use enablers for each pass that has enablers, then returns that
     * same list object.
     */
    private List<Pass> getFinalPassesListToBeActivated() {
        for (final Pass passWithEnablers : passesWithEnablers) {
            isThisPassEnableeActivated(passWithEnablers);
        }
        return selectedPasses;
    }

    private void setupBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        // The transfer option in the sheet follows confHelper.isEnableTransferPassInUseTicket().
        uiComponent.setupBottomSheet(bottomSheetDialog, getActivity(), this, "available", confHelper.isEnableTransferPassInUseTicket());
        // The Elerts sheet is built only when that SDK is enabled, which showElertsBottomSheet
        // relies on.
        if (confHelper.isElertSdkEnabled()) {
            elertsBottomSheetDialog = new BottomSheetDialog(getActivity());
            elertsUIComponent.setupElertsBottomSheet(elertsBottomSheetDialog, getActivity(), this);
        }
    }

    /**
     * Relies on onClick having stored this row's passInfoLayout first. Unavailable passes are
     * neither toggled nor have their panel changed.
     */
    private void selectUnselectPass(Pass passClicked) {
        if (!passClicked.isUnavailable()) {
            passClicked.setSelected(!passClicked.getSelected());
            if (passClicked.getSelected()) {
                passInfoLayout.setVisibility(View.VISIBLE);
            } else {
                passInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onMoreDotsClick(Pass passActivated) {
        // Unavailable passes open no sheet. For others the sheet is set up to match the pass
        // before it is shown.
        if (!passActivated.isUnavailable()) {
            morePassesDotsPass = passActivated;
            if (passActivated.isProductRepurchaseEnabled()) {
                uiComponent.showRepurchaseLabel();
            } else {
                uiComponent.hideRepurchaseLabel();
            }
            if (passActivated.isSendTicketToUserEnabled()) {
                uiComponent.showSendTicketLabel();
            } else {
                uiComponent.hideSendTicketLabel();
            }
            // A pass with no lockedToDevice value offers a move to the device with pass type 0; a
            // locked pass offers a move to the cloud with type 1.
            if (TextUtils.isEmpty(morePassesDotsPass.getLockedToDevice())) {
                uiComponent.setMoveToCloudText(getActivity().getString(R.string.use_tickets_move_to_device));
                uiComponent.setPassType(0);
            } else {
                uiComponent.setMoveToCloudText(getActivity().getString(R.string.use_tickets_move_to_cloud));
                uiComponent.setPassType(1);
            }
            uiComponent.assignPassToRepurchase(passActivated);
            // Resend receipt is offered only when the pass has an order item with a non-empty
            // order UUID.
            if (passActivated.getOrderItem() != null && !TextUtils.isEmpty(passActivated.getOrderItem().getOrderUuid())) {
                uiComponent.showResendReceipt();
            } else {
                uiComponent.hideResendReceipt();
            }
            bottomSheetDialog.show();
        }
    }

    /**
     * Implemented by the host activity. This fragment sends reason 0 after activation, 1 on
     * sign-in, and 5 on refresh, retry and transfer, always with the tab name "available".
     */
    public interface NavigateAwayReason {
        void setNavigateAwayReason(int reason, String tabName);
    }
}
