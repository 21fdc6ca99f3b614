/*
 * Shows the user's active passes in a recycler list and switches among empty-state layouts
 * (loading, no tickets, no fare medium, network down, login) based on what the adapter holds and
 * whether the device is online. The presenter reports results through view callbacks such as
 * setActivePasses, setUnlimitedPasses and localPassesLoaded, while fetchPasses hands the actual
 * load to UseTicketsUIComponent together with an EmptyStates bundle of layouts. Tapping a pass
 * either activates it at once or, when multi-pass activation is enabled for its issuer, toggles it
 * into selectedPasses behind a display button that activates the whole selection. The static
 * navigationState records how the screen was left and is consumed once in onResume. The
 * unlimitedCallbackCalled flag lets setUnlimitedPasses run only once per load cycle until a
 * refresh, retry, stop, offline change or finished transfer resets it.
 */
package co.tallato.use_tickets;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import co.tallato.CustomerMobileApp;
import co.tallato.MainActivity;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.base.BaseMvpFragment;
import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.elerts.ElertsUIComponent;
import co.tallato.helpers.ConfHelper;
import co.tallato.helpers.PassDateComparator;
import co.tallato.helpers.RxEventBus;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.Pass;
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
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Serves both as the presenter's MVP view and as the adapter's click listener, so presenter
 * callbacks and user taps change the same selection, loading and navigation fields.
 */
public class UseTicketsActiveFragment extends BaseMvpFragment<UseTickets.View,
        UseTickets.Presenter> implements UseTickets.View, UseTicketsAdapterNew.ClickListener {

    /**
     * Static, so every instance shares it and it outlives a single fragment. This class writes -1
     * (after resume, refresh or retry), 1 (sign-in), 2 (creation or buy tickets) and 4 (offline),
     * and setNavigateAwayReason can write any value. 5 is only compared against, and -1 suppresses
     * the "no active passes" tab switch in the pass callbacks.
     */
    private static int navigationState = -1;
    /**
     * Built by initAccentThemes; setBackgroundThemeColors dereferences it, so it depends on
     * setAccentThemeColors having run first.
     */
    private ActiveAndAvailableUIThemes themes;

    @Inject
    RxEventBus eventBus;

    @BindView(R.id.active_tickets_recycler_view)
    RecyclerView activeTicketsRecycler;

    @BindView(R.id.active_tickets_text)
    TextView activeTicketsText;

    @BindView(R.id.ll_no_tickets)
    LinearLayout linearLayoutNoTickets;

    @BindView(R.id.ll_no_tickets_text)
    LinearLayout linearLayoutNoTicketsText;

    @BindView(R.id.ll_no_virtual_fare_medium)
    LinearLayout linearLayoutNoVirtualFareMedium;

    @BindView(R.id.ll_network_connectivity_error_view)
    LinearLayout linearLayoutNetworkDown;

    @BindView(R.id.ll_no_network_texts)
    LinearLayout linearLayoutNoNetworkText;

    @BindView(R.id.loginLinearLayout)
    LinearLayout linearLayoutNoLoggedInText;

    @BindView(R.id.ll_loading_use_tickets)
    LinearLayout loadingUseTickets;

    @BindView(R.id.display_button)
    Button displayButton;

    @BindView(R.id.swipeRefreshLayout)
    BmSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.use_tickets_logged_out_image)
    CircleBorderImageView imageViewLoggedOut;

    @BindView(R.id.use_tickets_image_view)
    CircleBorderImageView imageViewNoTickets;

    @BindView(R.id.iv_loading_tickets)
    ImageView imageViewLoadingTickets;

    @BindView(R.id.iv_network_error)
    CircleBorderImageView imageViewNetworkError;

    @BindView(R.id.imageViewNoFareMedium)
    CircleBorderImageView imageViewNoFareMedium;

    @BindViews({R.id.tv_network_error_1, R.id.tv_network_error_2, R.id.tv_loading_1,
            R.id.tv_no_tickets_1, R.id.tv_no_tickets_2, R.id.tv_no_fare_medium_1})
    List<TextView> textViewNetworkError;

    @BindView(R.id.btn_refresh_tickets)
    TextView buttonRefreshTickets;

    @BindView(R.id.btn_buy_tickets)
    Button buttonBuyTickets;

    @BindView(R.id.btn_buy_tickets_no_tickets)
    Button buttonBuyTicketsNoTickets;

    @BindView(R.id.btn_use_tickets_no_fare_medium)
    Button buttonNoFareMedium;

    @BindView(R.id.btn_retry)
    Button buttonRetry;

    @BindView(R.id.btn_use_tickets_sign_in)
    Button buttonSignIn;

    @BindView(R.id.tv_no_tickets_2)
    TextView tv_no_tickets_2;

    @BindView(R.id.tv_no_tickets_1)
    TextView noTicketsText;

    @BindView(R.id.loginParentLinearLayout)
    LinearLayout linearLayoutLogin;

    @BindView(R.id.active_tickets_layout)
    LinearLayout activeTicketsLayout;

    @BindView(R.id.ll_ticket_storage)
    LinearLayout linearLayoutTicketStorage;

    @BindView(R.id.tv_ticket_storage)
    TextView textViewTicketStorage;

    @BindView(R.id.btn_got_it)
    Button buttonGotIt;

    @BindView(R.id.btn_show_me_later)
    Button buttonShowMeLater;

    @BindView(R.id.pvl)
    ProgressViewLayout progressViewLayout;

    private UseTicketsAdapterNew adapter;
    private RecyclerView.LayoutManager layoutManager;


    private MaterialDialog cloudPassesErrorDialog;

    private boolean cloudPassesLoaded;
    /**
     * Reported to analytics as 1 or 0. Swipe refresh sets it; the tutorial buttons clear it, and
     * so does a cloud load that finishes while offline.
     */
    private boolean pendingRefresh;

    private BottomSheetDialog passBottomSheet;

    private BottomSheetDialog elertsBottomSheet;

    /**
     * Passes chosen for multi-pass activation. For a single pass with enablers, matching in-use
     * passes from disk are appended before activation.
     */
    private List<Pass> selectedPasses = new ArrayList<>();
    /**
     * Refers to the same list object that setActivePasses received, after it has been sorted in
     * place; it is not a copy.
     */
    private List<Pass> displayedPasses = new ArrayList<>();

    private int pendingLoadCount = 0;
    private boolean isFirstLoad = true;
    private boolean isLoading = true;
    /**
     * Gate for setUnlimitedPasses: while true, further unlimited results, empty active results and
     * localPassesLoaded no longer drive the view for the current load cycle.
     */
    private boolean unlimitedCallbackCalled;
    /**
     * Starts at Long.MAX_VALUE so onResume can tell that no pause has been recorded yet.
     */
    private long lastPauseTime = Long.MAX_VALUE;

    /**
     * Holds the permission and event-bus subscriptions so they are released together when the view
     * is destroyed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * At most one receiver is registered at a time; each activation replaces it, and onDestroy
     * unregisters the last one.
     */
    private PassActivationReceiver passActivationReceiver;

    /**
     * Shared by the resend-receipt and transfer progress dialogs; dismissDialog closes whichever
     * one was shown last.
     */
    private MaterialDialog progressDialog;

    private UseTicketsUIComponent.NotificationsListener notificationsListener;

    @Inject
    UseTickets.Presenter presenter;

    @Inject
    ConfHelper confHelper;

    @Inject
    AnalyticsPlatformAdapter analyticsPlatformAdapter;

    @Inject
    TutorialManager tutorialManager;

    /**
     * Assigned in onAttach from the host activity and told the reason whenever the user leaves
     * through activation or sign-in.
     */
    NavigateAwayReason navigateAwayReasonListener;

    private Pass selectedPass;
    private int previousNavigationState;
    private UseTicketsUIComponent uiComponent = new UseTicketsUIComponent();
    private ElertsUIComponent elertsUIComponent = new ElertsUIComponent();
    /**
     * Time of the last accepted multi-select tap, used for the 300 ms debounce in onClick; 0 lets
     * the first tap through.
     */
    private Long lastClickTime = 0L;

    @Override
    protected void onInject() {
        // Fills the @Inject fields from the application component. presenter, confHelper and the
        // other injected fields stay null until this runs.
        CustomerMobileApp.Companion.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance resets the shared state to 2; onResume passes that value to the UI
        // component and then resets it to -1.
        navigationState = 2;
    }

    @Override
    public void cloudPassesLoaded() {
        cloudPassesLoaded = true;
        // A cloud load that completes offline clears pendingRefresh, so later analytics reports
        // are not flagged as coming from a pull-to-refresh.
        if (!isOnline()) {
            pendingRefresh = false;
        }
    }

    @Override
    public void defaultError(String message) {
        showDefaultErrorDialog(message);

        // Failures are reported with a pass count of 0, and the refresh flag is recorded as it
        // stands when the error arrives.
        analyticsPlatformAdapter.devicePassesLoaded("active",
                0, pendingRefresh ? 1 : 0, "failure", message);
    }

    @Override
    public void localPassesLoaded(int passesCount, List<Pass> purchases) {
        // The arguments are ignored; this only hides loading when setUnlimitedPasses has not
        // already done so in this cycle.
        if (unlimitedCallbackCalled == false) {
            hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (passActivationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(passActivationReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reopening the gate lets the next load after the fragment returns deliver unlimited
        // passes again.
        unlimitedCallbackCalled = false;
    }

    @Override
    public void onDestroyView() {
        // CompositeSubscription.clear unsubscribes everything but leaves the composite reusable,
        // so onViewCreated can add new subscriptions when the view is recreated.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void showSessionExpiredErrorDialog(String s) {

        // The dialog is not cancelable, so its only exit is OK, which routes to showLoginView.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title(R.string.popup_error)
                .content(s)
                .cancelable(false)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive(((dialog1, which) -> {
                    dialog1.dismiss();
                    showLoginView();
                }))
                .build();
        dialog.show();
    }

    @Override
    public void showAppUpdateDialog(String errorMessage) {
        String message = errorMessage;

        // Falls back to the built-in update message when the server text is null or empty.
        if (message == null || TextUtils.isEmpty(message)) {
            message = getString(R.string.popup_update_required_message);
        }

        // The activity flag is set to false before the dialog opens and back to true by either
        // button. While the dialog is up, further calls do nothing, and the user is logged out
        // first.
        if (((UseTicketsActivity) getActivity()).isShouldShowAppUpdateDialog()) {
            TallatoSDK.logout(getActivity());
            ((UseTicketsActivity) getActivity()).setShouldShowAppUpdateDialog(false);

            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(R.string.popup_update_required_title);
            dialog.setMessage(message);

            dialog.setIcon(android.R.drawable.ic_dialog_alert);

            // BUTTON 1 : Land me to the store where the app can be updated
            dialog.setPositiveButton(R.string.update,
                    (dialog12, which) -> {
                        ((UseTicketsActivity) getActivity()).setShouldShowAppUpdateDialog(true);
                        showLoginView();
                        final String appPackageName = getContext().getPackageName();
                        try {
                            // The market URI opens the store listing for this app's own package.
                            // If no installed app can handle it, the exception is swallowed and
                            // the user is left on the login view.
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                    + appPackageName)));
                        } catch (ActivityNotFoundException e) {
                            // No installed app can open the store link
                        }
                    });

            // BUTTON 2 : Let the user exit this dialog
            dialog.setNegativeButton(R.string.exit,
                    (dialog1, which) -> {
                        ((UseTicketsActivity) getActivity()).setShouldShowAppUpdateDialog(true);
                        dialog1.cancel();
                        showLoginView();
                    });

            // Because the dialog cannot be cancelled, one of the two buttons must be pressed, and
            // each of them restores the activity flag; closing it any other way would leave the
            // flag false and block later update dialogs.
            dialog.setCancelable(false);

            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }

    }

    @Override
    public Context getActivityContext() {
        // getActivity returns null when the fragment is not attached, so callers get null in that
        // state.
        return getActivity();
    }

    @Override
    public void showNoVirtualFareMediumView() {
        // Visibility
        linearLayoutNoVirtualFareMedium.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden layouts' space, so the visible state does
        // not shift position.
        linearLayoutNoTickets.setVisibility(View.INVISIBLE);
        linearLayoutNetworkDown.setVisibility(View.INVISIBLE);
        loadingUseTickets.setVisibility(View.INVISIBLE);
        linearLayoutLogin.setVisibility(View.INVISIBLE);

        // Announce contents of layout
        linearLayoutNoTicketsText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void updateFareMedium(FareMedium vfm) {
    }

    @Override
    public void setFareMediums(List<FareMedium> fareMediums) {
    }

    /**
     * The value is only read when the fragment next resumes, where it is passed to the UI
     * component and then reset to -1.
     */
    public void setNavigateAwayReason(int reason) {
        navigationState = reason;
    }

    @Override
    public void setSwipeRefreshingFalse() {
        // The spinner is stopped first because hideLoading shows the no-tickets view only when the
        // layout is no longer refreshing.
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSwipeRefreshLayoutColorSchemes();
        initSwipeRefreshLayout();
        setupBottomSheet();

        // The location permission result is only logged; keeping the subscription in subscriptions
        // ties it to the view's lifetime.
        subscriptions.add(new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
            Timber.tag("TAG").d("Permission " + aBoolean.toString());
        }));

        // The presenter is wired to the UI component before the GTFS download and before any fetch
        // the event bus may trigger.
        uiComponent.initialisePresenter(presenter);
        uiComponent.downloadGTFS(presenter);
        observeEventBus();
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new UseTicketsAdapterNew(getActivity());

        // Attaches the adapter in ACTIVE mode with this fragment as its click listener, so taps
        // arrive in onClick and onMoreDotsClick.
        uiComponent.initialiseAdapterAndAttachToRecycler((LinearLayoutManager) layoutManager,
                activeTicketsRecycler, adapter, PassType.ACTIVE, this);

        // Sets up the spoken text for the no-tickets state in advance; showNoTicketsView later
        // triggers it with a focus event.
        UseTicketsAccessibility.announceForAccessibility(linearLayoutNoTicketsText,
                getString(R.string.use_tickets_you_have_no_tickets) + ". " + getString(R.string.use_tickets_you_have_no_tickets_message));
        UseTicketsAccessibility.announceForAccessibilityEmptyStates(getActivity(),
                linearLayoutNoNetworkText, linearLayoutNoLoggedInText);
    }

    private void initAccentThemes() {
        // Rebuilt on every call to setAccentThemeColors, bundling the buttons, images and layouts
        // so themes can recolor them all in one place.
        themes = new ActiveAndAvailableUIThemes.Builder()
                .addConfHelper(confHelper)
                .buyTicketsButton(buttonBuyTickets)
                .buyTicketsNoTicketsButton(buttonBuyTicketsNoTickets)
                .noFareMediumButton(buttonNoFareMedium)
                .refreshTicketsButton(buttonRefreshTickets)
                .signInButton(buttonSignIn)
                .retryButton(buttonRetry)
                .gotItButton(buttonGotIt)
                .showMeLaterButton(buttonShowMeLater)
                .noTicketsImageView(imageViewNoTickets)
                .loggedOutImageView(imageViewLoggedOut)
                .loadingTicketsImageView(imageViewLoadingTickets)
                .networkErrorImageView(imageViewNetworkError)
                .noFareMediumImageView(imageViewNoFareMedium)
                .layoutProgressView(progressViewLayout)
                .useticketsLoading(loadingUseTickets)
                .noTicketsLayout(linearLayoutNoTickets)
                .noVirtualFareMediumLayout(linearLayoutNoVirtualFareMedium)
                .networkDownLayout(linearLayoutNetworkDown)
                .ticketStorageLayout(linearLayoutTicketStorage)
                .build();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The gate is reopened so the reloaded unlimited passes are accepted again.
            unlimitedCallbackCalled = false;

            // removePassSelection walks selectedPasses, so it runs while the list still holds the
            // selected passes, before the list is handed to the UI component.
            removePassSelection();

            showLoading();
            // The cache is cleared before the fetch so the refresh does not reuse previously
            // loaded passes.
            presenter.clearPassCache();
            uiComponent.clearPassesListAndHideButton(
                    selectedPasses,
                    displayButton
            );
            fetchPasses();
            pendingRefresh = true;
            // Setting -1 means an empty result after the refresh does not ask the host to switch
            // away from the active tab.
            navigationState = -1;
        });
    }

    private void observeEventBus() {
        // A ForceReload event reloads passes through the same path as retry, without clearing the
        // cache or the selection.
        subscriptions.add(eventBus.observeEvents(UseTicketsEvents.ForceReload.class)
                .subscribe(forceReload -> fetchPasses()));

        subscriptions.add(eventBus.observeEvents(UseTicketsEvents.QueueReload.class)
                .subscribe(queueReload -> queueReload()));
    }

    public void queueReload() {
    }

    @Override
    protected void setAccentThemeColors() {
        // Builds themes before use, which the background theming below also relies on.
        initAccentThemes();
        themes.setAccentThemeColors();
    }


    @Override
    protected void setDataThemeColors() {

    }

    @Override
    protected void setBackgroundThemeColors() {
        themes.setBackgroundThemeColors();
        // Both no-tickets lines take the background theme's primary text color, set after the
        // shared theme pass.
        noTicketsText.setTextColor(confHelper.getBackgroundThemePrimaryTextColor());
        tv_no_tickets_2.setTextColor(confHelper.getBackgroundThemePrimaryTextColor());
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference, as onResume does with
     * this::fetchPasses. Unlike showNoTicketsView, its EmptyStates bundle leaves out
     * activeTicketsLayout and includes the logged-out text layout.
     */
    private Unit fetchPasses() {
        uiComponent.fetchPasses(PassType.ACTIVE, "active",
                presenter, (UseTicketsActivity) getActivity(),
                new EmptyStates(
                        activeTicketsText,
                        linearLayoutLogin,
                        null,
                        linearLayoutNoTickets,
                        linearLayoutNoVirtualFareMedium,
                        linearLayoutNetworkDown,
                        loadingUseTickets,
                        linearLayoutNoLoggedInText,
                        null,

                        null)
        );
        return Unit.INSTANCE;
    }

    private void setSwipeRefreshLayoutColorSchemes() {
        uiComponent.setSwipeRefreshLayoutColorSchemes(swipeRefreshLayout, confHelper);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showCloudPassesErrorDialog() {
        // The network error view replaces the list only when nothing is shown; passes already
        // listed stay visible.
        if (adapter.isEmpty()) {
            showNetworkConnectionErrorView();
        }

        if (cloudPassesErrorDialog != null && cloudPassesErrorDialog.isShowing()) {
            return;
        }
    }

    @Override
    public void showDeviceTimeErrorDialog() {
        // Not cancelable; acknowledging the device time error always goes through showLoginView.
        new MaterialDialog.Builder(getContext())
                .title(R.string.popup_error)
                .content(R.string.device_time_error_message)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .cancelable(false)
                .onPositive(((dialog, which) -> showLoginView()))
                .show();
    }

    @Override
    public void closeSession() {

    }

    private void removeSelectionAndDisplayTickets() {
        // When exactly one pass with enablers is selected, in-use passes from disk that match one
        // of its enablers are added so they activate together. For example, with [A] where A has
        // enabler X and a USING disk pass P of product X, the list becomes [A, P].
        if (selectedPasses.size() == 1) {
            if (isThisPassHasEnabler(selectedPasses.get(0))) {
                isThisPassEnableeActivated(selectedPasses.get(0));
            }
        }
        // The receiver is registered with the count after enablee expansion (2 in that example)
        // and before activation is requested, since local broadcasts sent before registration are
        // not delivered later.
        registerPassActivationReceiver(selectedPasses.size());
        presenter.activateTickets(selectedPasses);
        displayButton.setVisibility(View.GONE);
        // Selected flags are reset before the list is emptied, because removePassSelection can
        // only reach passes that are still in the list.
        removePassSelection();
        selectedPasses.clear();
        // Reason 0 tells the host the user left by activating passes.
        navigateAwayReasonListener.setNavigateAwayReason(0, "active");
    }

    private void removeOrAddPassFromOrToList(Pass pass) {
        // Membership is toggled using Pass.equals, so a second tap on the same pass removes it.
        if (!selectedPasses.contains(pass)) {
            selectedPasses.add(pass);
        } else {
            selectedPasses.remove(pass);
        }
    }

    private void removePassSelection() {
        // Only resets each pass's selected flag to false; the list itself is left intact.
        for (Pass passFromList : selectedPasses) {
            if (passFromList.getSelected()) {
                passFromList.setSelected(!passFromList.getSelected());
            }
        }
    }

    private boolean isThisPassHasEnabler(Pass pass) {
        // True only when the enabler list is non-null and non-empty.
        if (pass.getProductEnablers() != null && pass.getProductEnablers().size() > 0) {
            return true;
        }
        return false;
    }

    private void isThisPassEnableeActivated(Pass pass) {
        // toBlocking makes the subscription synchronous: the calling thread waits until the disk
        // observable completes, so selectedPasses is fully expanded before the caller registers
        // the receiver and activates. Errors are only logged and leave the selection unchanged.
        presenter.getDiskPassObservable()
                .flatMapIterable(passes -> passes)
                .filter(passFromDisk -> passFromDisk.getStatus().equalsIgnoreCase("USING"))
                .toBlocking()
                .subscribe(new Observer<Pass>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                    }

                    @Override
                    public void onNext(Pass passFromDisk) {
                        boolean hasEnablee = false;
                        // A disk pass qualifies when its productUuid equals any enabler string,
                        // ignoring case.
                        for (String enabler : pass.getProductEnablers()) {
                            if (enabler.equalsIgnoreCase(passFromDisk.getProductUuid())) {
                                hasEnablee = true;
                                break;
                            }
                        }
                        // The duplicate check compares productUuid rather than the pass itself, so
                        // at most one pass per product is added, and a product already in the list
                        // blocks the disk pass.
                        if (hasEnablee && !isThisPassAlreadyPresent(passFromDisk)) {
                            selectedPasses.add(passFromDisk);
                        }
                    }
                });
    }

    private boolean isThisPassAlreadyPresent(Pass pass) {
        for (Pass passFromList : selectedPasses) {
            if (passFromList.getProductUuid().equalsIgnoreCase(pass.getProductUuid())) {
                return true;
            }
        }
        return false;
    }

    private void selectUnselectPass(Pass pass, LinearLayout selectedViewLayout) {
        // Flips the flag and mirrors it in the row's highlight: selected makes it VISIBLE,
        // unselected makes it GONE.
        pass.setSelected(!pass.getSelected());
        if (pass.getSelected()) {
            selectedViewLayout.setVisibility(View.VISIBLE);
        } else {
            selectedViewLayout.setVisibility(View.GONE);
        }
    }

    public void showNoTicketsView() {
        // This bundle includes activeTicketsLayout but not the logged-out text layout, unlike
        // fetchPasses.
        uiComponent.showNoTicketsView(new EmptyStates(
                activeTicketsText,
                linearLayoutLogin,
                activeTicketsLayout,
                linearLayoutNoTickets,
                linearLayoutNoVirtualFareMedium,
                linearLayoutNetworkDown,
                loadingUseTickets,
                null,
                null,
                null));

        // The focus event makes screen readers read the no-tickets text prepared in onViewCreated.
        linearLayoutNoTicketsText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public void showNetworkConnectionErrorView() {
        linearLayoutNetworkDown.setVisibility(View.VISIBLE);
        linearLayoutNoTickets.setVisibility(View.INVISIBLE);
        linearLayoutNoVirtualFareMedium.setVisibility(View.INVISIBLE);
        loadingUseTickets.setVisibility(View.INVISIBLE);
        linearLayoutLogin.setVisibility(View.INVISIBLE);

        linearLayoutNoNetworkText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        // Besides moving focus, the connectivity error is announced explicitly so it is heard even
        // if focus does not move.
        linearLayoutNoNetworkText.announceForAccessibility(getString(R.string.network_connectivity_error));
    }

    @Override
    public void showLoading() {
        // A non-clickable recycler doubles as the loading flag: onClick returns early while it is
        // false, so taps during loading are ignored.
        activeTicketsRecycler.setClickable(false);
        uiComponent.showLoading(new EmptyStates(
                null,
                linearLayoutLogin,
                null,
                linearLayoutNoTickets,
                linearLayoutNoVirtualFareMedium,
                linearLayoutNetworkDown,
                loadingUseTickets,
                null,
                null,
                null));
        // Pull-to-refresh is only enabled online; offline it keeps whatever state it had.
        if (isOnline()) {
            uiComponent.enableSwiperefresh(swipeRefreshLayout);
        }

        UseTicketsAccessibility.announceForAccessibility(loadingUseTickets, getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        Timber.tag("TAG").d("HIDE LOADING CALLED");
        // Re-enables taps, since onClick checks the recycler's clickable state.
        activeTicketsRecycler.setClickable(true);
        uiComponent.hideLoading(new EmptyStates(
                activeTicketsText,
                linearLayoutLogin,
                null,
                null,
                null,
                null,
                loadingUseTickets,
                null,
                null,
                null));

        // With an empty adapter: online and not refreshing shows no tickets; online and refreshing
        // changes nothing, so no empty state appears mid-pull; offline shows the network error.
        // With any passes listed, both empty states are hidden.
        if (adapter.isEmpty()) {
            if (isOnline()) {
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

    private void displaySingleTicket(Pass pass, LinearLayout selectedViewLayout) {
        // The receiver for a single activation is registered before the request so the result
        // broadcast is received.
        registerPassActivationReceiver(1);
        selectUnselectPass(pass, selectedViewLayout);

        displayButton.setVisibility(View.GONE);
        navigateAwayReasonListener.setNavigateAwayReason(0, "active");
        presenter.activateTickets(pass);
    }

    private void registerPassActivationReceiver(int selectedPassesCount) {
        // The previous receiver is unregistered first, so re-registering replaces it instead of
        // adding a second one.
        if (passActivationReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(passActivationReceiver);
        }
        passActivationReceiver = new PassActivationReceiver(analyticsPlatformAdapter,
                2, selectedPassesCount, false, false);
        // The receiver only hears local broadcasts with the TicketActivationEvent action.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                passActivationReceiver, new IntentFilter("TicketActivationEvent"));
    }

    @Override
    public UseTickets.Presenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_active_tickets;
    }

    void showLoginView() {
        // Offline with non-native login, pull-to-refresh is disabled and the login empty state is
        // shown; in every other case the sign-in flow starts directly.
        if (!isOnline() && !confHelper.isNativeLogin()) {
            swipeRefreshLayout.setEnabled(false);
            uiComponent.showLoginView(new EmptyStates(
                            activeTicketsText,
                            linearLayoutLogin,
                            null,
                            linearLayoutNoTickets,
                            linearLayoutNoVirtualFareMedium,
                            linearLayoutNetworkDown,
                            loadingUseTickets,
                            linearLayoutNoLoggedInText,
                            null,
                            null
                    ),
                    (UseTicketsActivity) getActivity());
        } else {
            signClick();
        }
    }

    @Override
    public void setAvailablePasses(List<Pass> passes) {

    }

    @OnClick({R.id.btn_refresh_tickets, R.id.btn_retry})
    public void retry() {
        // Same resets as pull-to-refresh except that the presenter cache is kept and no loading
        // view is shown here.
        navigationState = -1;
        unlimitedCallbackCalled = false;
        clearSelection();
        fetchPasses();
    }

    @OnClick(R.id.btn_use_tickets_sign_in)
    public void signClick() {
        // Native authentication opens AuthenticationActivity tagged with origin use_tickets;
        // otherwise MainActivity is started for result with request code 1 on the activity, so the
        // result goes to the activity, not this fragment.
        if (confHelper.isAuthenticationNative()) {
            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
            intent.putExtra("origin", "use_tickets");
            getActivity().startActivity(intent);
        } else if (isOnline()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivityForResult(intent, 1);
        } else {
            Snackbar.make(buttonSignIn, R.string.network_connectivity_error, Snackbar.LENGTH_LONG).show();
        }
        // The sign-in reason is recorded and sent to the host even when only the offline snackbar
        // was shown.
        navigationState = 1;
        navigateAwayReasonListener.setNavigateAwayReason(1, "active");
    }

    @OnClick({R.id.btn_buy_tickets, R.id.btn_buy_tickets_no_tickets})
    public void onBuyTicketsClick() {
        uiComponent.onBuyTicketsButtonClick(analyticsPlatformAdapter, (UseTicketsActivity) getActivity());
        // State 2 is recorded for the next resume.
        navigationState = 2;
    }

    @OnClick(R.id.display_button)
    public void onDisplayButtonClicked() {
        // Without at least one selected pass the button does nothing.
        if (selectedPasses.size() > 0) {
            removeSelectionAndDisplayTickets();
        }
    }

    @Override
    public void setActivePasses(List<Pass> activePasses) {
        Timber.tag("TAG").d("ACTIVE PASSES CALLED AND NO OF ACTIVE PASSES: " + activePasses.size());
        activeTicketsLayout.setVisibility(View.VISIBLE);
        // A non-empty list asks the host to move to the active tab unless the state is 5; an empty
        // list asks it to move away unless the state is -1.
        if (activePasses.size() > 0 && navigationState != 5) {
            ((UseTicketsActivity) getActivity()).moveToActiveTabsIfActivePassesAreAvailable(true);
        } else if (activePasses.size() == 0 && navigationState != -1) {
            ((UseTicketsActivity) getActivity()).moveToActiveTabsIfActivePassesAreAvailable(false);
        }

        // Populating is skipped only when the list is empty and setUnlimitedPasses has already run
        // this cycle. For example, 0 passes with the gate open are still populated and hideLoading
        // then shows the empty state; 0 passes with the gate closed change nothing.
        if (!(activePasses.size() <= 0 && unlimitedCallbackCalled)) {
            populatePassesInAdapter(activePasses);
            hideLoading();
        }

        // Analytics records every result, including skipped empty ones, as a success with the list
        // size.
        analyticsPlatformAdapter.devicePassesLoaded("active",
                activePasses.size(), pendingRefresh ? 1 : 0, "success", "");
    }

    private void populatePassesInAdapter(List<Pass> activePasses) {
        // Sorts the caller's list in place by PassDateComparator before storing and showing it.
        Collections.sort(activePasses, new PassDateComparator());
        displayedPasses = activePasses;
        uiComponent.populatePassesInAdapter(activePasses, adapter);
    }

    @Override
    public void setDeviceAvailablePasses(List<Pass> passes) {

    }

    @OnClick(R.id.btn_got_it)
    public void onGotItButtonClick() {
        analyticsPlatformAdapter.tutorialButtonPressed("Got It");
        // Marks the tutorial as shown, hides the storage panel and reloads from a cleared cache.
        tutorialManager.setPassTutorialShown();
        linearLayoutTicketStorage.setVisibility(View.GONE);
        presenter.clearPassCache();
        fetchPasses();
        pendingRefresh = false;
    }

    @OnClick(R.id.btn_show_me_later)
    public void onShowMeLaterButtonClick() {
        analyticsPlatformAdapter.tutorialButtonPressed("Show Me Later");
        // Unlike Got It, this only resets the app-launched marker, so the tutorial is not marked
        // as shown.
        tutorialManager.setAppLaunchedFalse();
        linearLayoutTicketStorage.setVisibility(View.GONE);
        presenter.clearPassCache();
        fetchPasses();
        pendingRefresh = false;
    }

    @Override
    public void loadPassesOnExpiration() {
        ((UseTicketsActivity) getActivity()).clearEnablerAndSelectedTicketsList();
        // The view refresh is posted to the UI thread, so this callback can be invoked from
        // another thread.
        getActivity().runOnUiThread(this::refreshNetworkActivity);
    }

    private void clearSelection() {
        // Unlike removePassSelection, this empties the list without resetting each pass's selected
        // flag.
        displayButton.setVisibility(View.GONE);
        if (selectedPasses != null) {
            selectedPasses.clear();
        }
    }

    private void setupBottomSheet() {
        // The pass bottom sheet is always created here; onMoreDotsClick configures and shows it.
        passBottomSheet = new BottomSheetDialog(getActivity());
        uiComponent.setupBottomSheet(
                passBottomSheet, getActivity(), this, "active",
                confHelper.isEnableTransferPassInUseTicket());

        // elertsBottomSheet is only created when the Elerts SDK is enabled.
        if (confHelper.isElertSdkEnabled()) {
            elertsBottomSheet = new BottomSheetDialog(getActivity());
            elertsUIComponent.setupElertsBottomSheet(
                    elertsBottomSheet, getActivity(), this);
        }
    }

    @Override
    public void onMoreDotsClick(Pass pass) {
        // Taps on unavailable passes are ignored and do not change selectedPass.
        if (!pass.isUnavailable()) {
            this.selectedPass = pass;
            uiComponent.assignPassToRepurchase(pass);

            if (pass.isProductRepurchaseEnabled()) {
                uiComponent.showRepurchaseLabel();
            } else {
                uiComponent.hideRepurchaseLabel();
            }

            // With transfers enabled: a pass not locked to a device, with an activated unlimited
            // pass and status USABLE, offers "move to device" (type 0); one locked to this app
            // installation with the same conditions offers "move to cloud" (type 1); otherwise the
            // label is hidden. The status is compared case-sensitively here.
            if (confHelper.isEnableTransferPassInUseTicket()) {
                if (TextUtils.isEmpty(selectedPass.getLockedToDevice()) &&
                        selectedPass.isUnlimitedPassActivated() &&
                        selectedPass.getStatus().equals("USABLE")) {
                    uiComponent.showMoveToCloudLabel();
                    uiComponent.setMoveToCloudText(getActivity().getString(R.string.use_tickets_move_to_device));
                    uiComponent.setPassType(0);
                } else if (selectedPass.getLockedToDeviceAppInstallationId()
                        .equals(TallatoSDK.getAppInstallationId()) &&
                        selectedPass.isUnlimitedPassActivated() &&
                        selectedPass.getStatus().equals("USABLE")) {
                    uiComponent.showMoveToCloudLabel();
                    uiComponent.setMoveToCloudText(getActivity().getString(R.string.use_tickets_move_to_cloud));
                    uiComponent.setPassType(1);
                } else {
                    uiComponent.hideMoveToCloudLabel();
                }
            } else {
                uiComponent.hideMoveToCloudLabel();
            }

            uiComponent.assignPassToRepurchase(pass);
            // Resending a receipt is offered only when the pass has an order item with a non-empty
            // order UUID.
            if (pass.getOrderItem() != null && !TextUtils.isEmpty(pass.getOrderItem().getOrderUuid())) {
                uiComponent.showResendReceipt();
            } else {
                uiComponent.hideResendReceipt();
            }
            passBottomSheet.show();
        }
    }

    public void hideResendReceiptDialog() {
        // Closes the progress dialog opened by showResendReceiptDialog.
        dismissDialog();
    }

    public void showResendReceiptResultDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.popup_success)
                .content(getString(R.string.use_tickets_receipt_sent))
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive(((dialog, which) -> dialog.dismiss()))
                .show();
    }

    public void showResendReceiptDialog() {
        // Any earlier progress dialog is dismissed first, because progressDialog only tracks the
        // newest one.
        dismissDialog();
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.use_tickets_resending_receipt_text)
                .progress(true, 0)
                .cancelable(false).show();
    }

    @Override
    public void onLoadingStarted() {
        // Marks the cloud load as pending and shows loading for a new load cycle.
        cloudPassesLoaded = false;
        isLoading = true;
        showLoading();
    }

    @Override
    public void setRecentActivePasses(List<Pass> passes) {

    }

    @Override
    public void showCreditPassDialog(boolean showing, String s) {

    }

    @Override
    public void onLoadMoreClick() {

    }

    @Override
    public void setUnlimitedPasses(Set<Pass> unlimitedPasses) {
        // Only the first call per cycle is handled; it closes the gate at once, so repeated
        // deliveries before a reset are ignored.
        if (unlimitedCallbackCalled == false) {
            unlimitedCallbackCalled = true;
            activeTicketsLayout
                    .setVisibility(View.VISIBLE);
            // After negation this matches setActivePasses: non-empty and state not 5 moves to the
            // active tab; empty and state not -1 moves away.
            if (!(unlimitedPasses.size() <= 0 || navigationState == 5)) {
                ((UseTicketsActivity) getActivity()).moveToActiveTabsIfActivePassesAreAvailable(true);
            } else if (!(unlimitedPasses.size() != 0 || navigationState == -1)) {
                ((UseTicketsActivity) getActivity()).moveToActiveTabsIfActivePassesAreAvailable(false);
            }

            // Adds to the adapter rather than replacing its contents, and then refreshes the whole
            // list.
            adapter.addPasses(unlimitedPasses);
            adapter.notifyDataSetChanged();
            hideLoading();
        }
    }

    @Override
    public void setUnreadNotificationsCount(int count) {
        // Forwards the unread notification count to the host activity captured in onAttach.
        notificationsListener.onUnreadNotificationsCountChanged(count);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement both listener interfaces. A failed cast is rethrown with a
        // message naming them; if the first cast fails, the second is never tried.
        try {
            notificationsListener = (UseTicketsUIComponent.NotificationsListener) activity;
            navigateAwayReasonListener = (NavigateAwayReason) activity;
        } catch (ClassCastException castException) {
            /** The hosting activity does not implement the listener interface throwing error */
            throw new ClassCastException(activity.toString()
                    + " must implement NavigateAwayReason and NotificationListener");
        }
    }

    @Override
    public void setSwipeRefreshingState() {
        // Behaves like setSwipeRefreshingFalse: it stops the spinner before hideLoading for the
        // same reason.
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void onPassVPTDownloaded(Pass downloadedPass) {
        // Only a downloaded pass with status USING (case-sensitive) updates the list and hides the
        // no-tickets view.
        if (downloadedPass.getStatus().equals("USING")) {
            linearLayoutNoTickets.setVisibility(View.GONE);
            activeTicketsLayout.setVisibility(View.VISIBLE);
            adapter.updateActivePasses(downloadedPass);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(Pass passFromList, LinearLayout selectedViewLayout, View view, int selectionCount) {
        // Ignores unavailable passes and any tap while loading has made the recycler
        // non-clickable.
        if (passFromList.isUnavailable() || !(activeTicketsRecycler.isClickable())) {
            return;
        }

        if (isMultiPassActivationEnabled(passFromList)) {
            Long now = Calendar.getInstance().getTimeInMillis();
            // Debounce: with taps at 1000, 1200 and 1400 ms, the second is dropped (200 is not
            // over 300) and the third is accepted (400 after the last accepted tap).
            if (now - lastClickTime > 300) {
                lastClickTime = now;

                removeOrAddPassFromOrToList(passFromList);
                selectUnselectPass(passFromList, selectedViewLayout);

                // With the button showing, an empty selection fades it out and otherwise its count
                // label is updated. With the button hidden, an adapter selection count above 1
                // brings it in; otherwise the single tapped pass is activated at once.
                if (displayButton.getVisibility() == View.VISIBLE) {
                    if (selectedPasses.isEmpty()) {
                        fadeOutButton();
                    } else {
                        displayButton.setText(getString(R.string.use_tickets_display) + " (" + selectedPasses.size() + ")");
                        announceNoOfTicketsSelectedAccessibility();
                    }
                } else {
                    if (selectionCount > 1) {
                        fadeInButtonWithBounce();
                    } else {
                        removeSelectionAndDisplayTickets();
                    }
                }
            }
        } else {
            // Without multi-pass activation every tap activates the tapped pass directly.
            displaySingleTicket(passFromList, selectedViewLayout);
        }
    }

    private boolean isMultiPassActivationEnabled(Pass pass) {
        // Requires the organization's multi-pass configuration to exist and to be enabled for the
        // pass issuer's user UUID.
        return confHelper.getOrganization().getMultiPassesActivation() != null
                && confHelper.isMultiPassesActivationEnabled(pass.getIssuer().getUserUuid());
    }

    @Override
    public Pass getPassFromAdapterWithUuid(String passUuid) {
        return null;
    }

    private void announceNoOfTicketsSelectedAccessibility() {
        // A first delegate is installed while accessibility focus is moved onto the button and
        // then cleared, and then it is replaced by a delegate carrying the count.
        ViewCompat.setAccessibilityDelegate(displayButton, new EmptyStringDelegate());
        displayButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        displayButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        // Chooses singular or plural wording, for example "... 1 ticket" versus "... 3 tickets".
        if (selectedPasses.size() > 1)
            ViewCompat.setAccessibilityDelegate(displayButton, new ActionButtonDelegate(getString(R.string.use_tickets_display) + " " + selectedPasses.size() + " tickets"));
        else
            ViewCompat.setAccessibilityDelegate(displayButton, new ActionButtonDelegate(getString(R.string.use_tickets_display) + " " + selectedPasses.size() + " ticket"));
    }

    private void fadeInButtonWithBounce() {
        // The button is made visible before the bounce starts so the animation has something to
        // draw.
        displayButton.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        BounceInterpolator interpolator = new BounceInterpolator();
        animation.setInterpolator(interpolator);
        displayButton.startAnimation(animation);
        displayButton.setText(getString(R.string.use_tickets_display) + " (" + selectedPasses.size() + ")");
        announceNoOfTicketsSelectedAccessibility();
    }

    private void fadeOutButton() {
        Animation hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The button is only set to GONE once the fade ends, so it stays VISIBLE while
                // fading.
                displayButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        displayButton.startAnimation(hideAnim);
    }

    public void showTransferPassDialog() {
        // Replaces any earlier progress dialog with an indeterminate, non-cancelable transfer
        // dialog.
        dismissDialog();
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.ticket_storage_popup_transferring_passes)
                .progress(true, 0)
                .cancelable(false).show();
    }

    public void hideTransferPassDialog() {
        // Once the transfer finishes, the gate is reopened and passes are fetched again so the new
        // storage location shows.
        unlimitedCallbackCalled = false;
        dismissDialog();
        fetchPasses();
    }

    @Override
    public void showDeviceLostOrStolenError() {
        // The error dialog appears only when the host activity's stolen-device flag is set.
        if (((UseTicketsActivity) getActivity()).getDeviceStolenFlag()) {
            showDeviceLostOrStolenErrorDialog();
        }
    }

    @Override
    public void showDeviceLostOrStolenErrorDialog() {
        uiComponent.showDeviceLostOrStolenErrorDialog(getActivity(),
                this::onDeviceLostOrStolenClick);
    }

    /**
     * Returns Unit because it is passed as a Kotlin callback; acknowledging the error leads to the
     * login view.
     */
    public Unit onDeviceLostOrStolenClick() {
        showLoginView();

        return Unit.INSTANCE;
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void setUnlimitedCallbackCalled(boolean unlimitedCallbackCalled) {
        this.unlimitedCallbackCalled = unlimitedCallbackCalled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recorded so onResume can tell the UI component how long the fragment was paused.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The UI component decides from the pause time and navigation state whether to reload,
        // using fetchPasses as its callback.
        uiComponent.onResume(lastPauseTime, navigationState, presenter, swipeRefreshLayout,
                this::fetchPasses);
        uiComponent.clearPassesListAndHideButton(selectedPasses, displayButton);
        previousNavigationState = navigationState;
        // The reason is saved and reset, so each navigation state affects only one resume.
        navigationState = -1;
    }

    public void setSwipeRefreshingToFalse() {
        // Unlike the other two variants, this leaves the spinner running, so an empty online list
        // shows no no-tickets view while refreshing.
        hideLoading();
    }

    @Override
    public void hideRefreshIndicatorIfCloudLoaded() {

    }

    @Override
    public void enforceSecurityQuestions() {

    }

    public void showElertsDialog(boolean result, String message, int code) {
        String messageToShow;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title(result ? R.string.report_success_pop_up_title : R.string.report_failure_pop_up_title);
        if (result) {
            messageToShow = getString(R.string.elert_report_success);
        } else {
            // On failure, code 0 shows the generic connection message; any other code shows the
            // message as given.
            if (code == 0) {
                messageToShow = getString(R.string.report_connection_error_message);
            } else {
                messageToShow = message;
            }
        }
        builder.content(messageToShow)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // Once the user acknowledges, being offline also brings up the activity's
                    // cloud pass error dialog.
                    if (!isOnline()) {
                        ((UseTicketsActivity) getActivity()).showCloudPassErrorDialog();
                    }
                })
                .show();
    }

    public void showElertsBottomSheet() {
        if (getActivity() != null) elertsBottomSheet.show();
    }

    @Override
    protected void onOnline() {
        // Returning online drops any pending multi-selection and hides the display button.
        clearSelection();
    }

    @Override
    protected void onOffline() {
        // State 4 is recorded and the gate reopened so the offline load can deliver unlimited
        // passes.
        navigationState = 4;
        unlimitedCallbackCalled = false;
        loadingUseTickets.setVisibility(View.INVISIBLE);
        if (displayButton.getVisibility() == View.VISIBLE) {
            displayButton.setVisibility(View.GONE);
        }

        // Offline handling gets the full bundle, including the no-network text layout that no
        // other bundle in this class passes.
        uiComponent.onOffline(adapter, presenter,
                PassType.ACTIVE,
                "active",
                new EmptyStates(
                        activeTicketsText,
                        linearLayoutLogin,
                        null,
                        linearLayoutNoTickets,
                        linearLayoutNoVirtualFareMedium,
                        linearLayoutNetworkDown,
                        loadingUseTickets,
                        linearLayoutNoLoggedInText,
                        null,
                        linearLayoutNoNetworkText
                )
                ,
                (UseTicketsActivity) getActivity()
        );
    }

    /**
     * The host is told why the user left and from which tab; this fragment sends 0 after
     * activation and 1 for sign-in, always with "active".
     */
    public static interface NavigateAwayReason {
        void setNavigateAwayReason(int navigateAwayReason, String deviceType);
    }
}
