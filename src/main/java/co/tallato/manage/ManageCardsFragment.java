/*
 * Shows the signed-in user's fare cards in a horizontal, snapping carousel and lets them load
 * money onto the selected card or add passes to it. The presenter calls back into setFareMedia,
 * showNoFaresView, setMenuGroups and the error methods. The page indicator's listener records the
 * selected card and publishes it on a static stream for other screens. The list view, a focus
 * index and the arrows work together so that TalkBack users, for whom swipe scrolling is turned
 * off, step through cards with the arrow buttons. Loading starts from connectivity callbacks and
 * from sign-in or card-creation results; pending requests are cancelled on pause.
 */
package co.tallato.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import co.tallato.CustomerMobileApp;
import co.tallato.MainActivity;
import co.tallato.analytics.AnalyticsPlatformAdapter;
import co.tallato.authentication.AuthenticationActivity;
import co.tallato.base.BaseMvpFragment;
import co.tallato.buy_tickets.BuyTicketsActivity;
import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.helpers.ConfHelper;
import co.tallato.manage.createOrLinkVirtualCard.CreateOrLinkCardActivity;
import co.tallato.nywaterway.R;
import co.tallato.sdk.TallatoSDK;
import co.tallato.sdk.model.menu.MenuGroup;
import co.tallato.sdk.model.menu.MenuItem;
import co.tallato.securityquestion.SecurityQuestionActivity;
import co.tallato.shopping_cart.AcceptPaymentActivity;
import co.tallato.widgets.IndefinitePagerIndicator;
import co.tallato.widgets.dynamicmenu.MenuClickManager;
import co.tallato.widgets.emptystateview.EmptyStateLayout;
import co.tallato.widgets.util.Util;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ManageCardsFragment extends BaseMvpFragment<ManageCards.View, ManageCards.Presenter> implements ManageCards.View, MenuClickManager, AccessibilityManager.AccessibilityStateChangeListener {
    @BindView(R.id.emptyStateLayout)
    EmptyStateLayout emptyStateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indefinitePagerIndicator)
    IndefinitePagerIndicator indefinitePagerIndicator;

    /**
     * Only pushes a card to subscribers already listening when it is selected; nothing is replayed
     * to later subscribers.
     */
    public static PublishSubject<FareMedium> fareMediumSubject = PublishSubject.create();
    /**
     * Count of cards whose state is not 2; a new subscriber gets the most recent count straight
     * away.
     */
    public static BehaviorSubject<Integer> fareCountSubject = BehaviorSubject.create();

    private ManageCardsAdapter manageCardsAdapter;
    private List<FareMedium> fareMedia = new ArrayList<>();
    @BindView(R.id.textViewCardDetails)
    TextView textViewCardDetails;
    @BindView(R.id.cardViewLoadMoney)
    CardView cardViewLoadMoney;
    @BindView(R.id.cardViewAddProducts)
    CardView cardViewAddProducts;
    @BindView(R.id.imageViewAddPasses)
    ImageView imageViewAddPasses;
    @BindView(R.id.textViewAddPasses)
    TextView textAddPasses;
    @BindView(R.id.manageCardBottomViewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.imageViewLoadMoney)
    ImageView imageViewLoadMoney;
    @Inject
    ManageCards.Presenter presenter;
    @Inject
    AnalyticsPlatformAdapter analyticsPlatformAdapter;
    @BindView(R.id.leftArrow)
    AppCompatImageView leftArrow;
    @BindView(R.id.rightArrow)
    AppCompatImageView rightArrow;
    @Inject
    ConfHelper confHelper;
    /**
     * Set only through setFares from the page indicator; stays null until the first indicator
     * callback, which makes both action buttons do nothing.
     */
    private FareMedium selectedFareMedium;
    /**
     * Read by the layout manager's canScrollHorizontally, so false stops swipe scrolling of the
     * cards.
     */
    private Boolean scrollEnabled = true;
    private int selectedPosition = 0;
    /**
     * Index of the card that the arrows and TalkBack focus point at; it can differ from
     * selectedPosition until a scroll event copies selectedPosition into it.
     */
    private int focusedPosition = 0;
    private String fareMediumIdToFocus = null;
    private boolean isPhysicalCardLinked = false;

    @Override
    protected void onInject() {
        CustomerMobileApp.Companion.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both keys must match the ones written by newInstance.
            fareMediumIdToFocus = getArguments().getString("fareMediumIdToFocus", null);
            isPhysicalCardLinked = getArguments().getBoolean("isPhysicalCardLinked", false);
        }
    }

    @Override
    protected void setBackgroundThemeColors() {

    }

    @Override
    protected void setAccentThemeColors() {
        imageViewAddPasses.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        imageViewLoadMoney.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
    }

    @Override
    protected void setDataThemeColors() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_manage_cards_new;
    }

    /**
     * Checks run in order: detached fragment, no network, no selection, then a blocked card; only
     * if all pass is the payment screen opened.
     */
    @OnClick(R.id.cardViewLoadMoney)
    public void onCardViewLoadMoneyClick() {
        if (getActivity() == null) {
            return;
        }
        if (!isOnline()) {
            connectionErrorDialog();
            return;
        }
        if (selectedFareMedium == null) {
            return;
        }
        // State 2: the card is blocked
        if (selectedFareMedium.getState() == 2) {
            showActionNotAllowedDialog();
            return;
        }

        Intent intent = new Intent(getActivity(), AcceptPaymentActivity.class);
        intent.putExtra("reload", true);
        intent.putExtra("title", getString(R.string.payment_load_money));
        intent.putExtra("origin", "fare_medium_manage");
        intent.putExtra("fareMediumId", selectedFareMedium.getFareMediumId());
        // Started through the host activity, so its result goes to that activity and not to this
        // fragment's onActivityResult.
        getActivity().startActivityForResult(intent, 119);
    }

    @OnClick(R.id.cardViewAddProducts)
    public void onCardViewAddProductsClick() {
        if (getActivity() == null) {
            return;
        }
        // The analytics event is logged before any check, even when no card is selected and
        // nothing opens.
        analyticsPlatformAdapter.addPassesToFareMediumSelected();
        if (selectedFareMedium != null && selectedFareMedium.getState() == 2) {
            showActionNotAllowedDialog();
            return;
        }

        if (selectedFareMedium != null) {
            Intent intent = new Intent(getActivity(), BuyTicketsActivity.class);
            intent.putExtra("reload", false);
            intent.putExtra("origin", "fare_medium_manage");
            intent.putExtra("fareMediumId", selectedFareMedium.getFareMediumId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showAppUpdateDialog(String message) {
        super.showAppUpdateDialog(message);
    }

    @Override
    public void showError(String message) {
        // Each error shown here is also logged as a failed opening of the screen.
        analyticsPlatformAdapter.manageCardsScreenOpened("failure", message);
        new MaterialDialog.Builder(getContext())
                .title(R.string.popup_error)
                .content(message)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.getDataThemeAccentColor())
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Counts the active cards and finds the index of the card whose id matches
     * fareMediumIdToFocus, falling back to 0. For a three-card list whose last card matches,
     * focusedPosition becomes 2. If a physical card was just linked and the first card is active,
     * it is overridden to 1. The arrows are then updated and the list scrolls to that index.
     */
    @Override
    public void setFareMedia(List<FareMedium> fareMediaList) {
        fareMedia = fareMediaList;
        hideLoading();
        focusedPosition =0;
        int activeFareMediumSize = 0;
        for (int i = 0; i < fareMediaList.size(); i++) {
            FareMedium fareMedium  = fareMediaList.get(i);
            if (fareMedium.getState() != 2) activeFareMediumSize++;
            if (fareMediumIdToFocus != null && fareMedium.getFareMediumId().equals(fareMediumIdToFocus)) {
                focusedPosition =i;
            }
        }
        fareCountSubject.onNext(activeFareMediumSize);
        manageCardsAdapter.addAll(fareMediaList);
        // Replaces any earlier listener, so selection always reads the fareMedia list assigned
        // above.
        indefinitePagerIndicator.setListener(position -> setFares(position));
        analyticsPlatformAdapter.manageCardsScreenOpened("success", "");
        // This check runs after the id search, so it takes precedence over the id to focus.
        if (isPhysicalCardLinked && fareMediaList.size() > 0) {
            FareMedium fareMedium = fareMediaList.get(0);
            if (fareMedium.getActiveFareMedium() != null && fareMedium.getActiveFareMedium()) {
                focusedPosition = 1;
            }
        }
        handleWritingViewNavigationArrows(true);
    }

    /**
     * A signed-in user gets the loading state and three presenter requests. A signed-out user gets
     * the sign-in empty state and no request is made.
     */
    private void loadFareMedia() {
        if (TallatoSDK.isLoggedIn()) {
            showLoading();
            presenter.loadFareMediumCardDetails();
            presenter.loadFareMedia();
            presenter.checkIfSecurityQuestionsAreAnswered();
        } else {
            analyticsPlatformAdapter.manageCardsScreenOpened("success", getString(R.string.you_are_signed_out));
            showSignInView();
        }
    }

    private void showSignInView() {
        emptyStateLayout.showError(
                R.drawable.ic_enter_filled,
                R.string.you_are_signed_out,
                confHelper.getUseWordingFare() ? R.string.use_tickets_popup_signin_to_view_your_ticket_fare : R.string.use_tickets_popup_signin_to_view_your_ticket,
                R.string.settings_sign_in,
                view1 -> {
                    if (getActivity() == null) return Unit.INSTANCE;
                    if (confHelper.isAuthenticationNative()) {
                        Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                        intent.putExtra("origin", "fare_medium_manage");
                        // Started from the fragment so the result comes back to onActivityResult
                        // with code 1, which reloads the cards.
                        startActivityForResult(intent, 1);
                    } else {
                        if (isOnline()) {
                            // Started through the host activity, so its result is delivered to
                            // that activity, not to this fragment.
                            getActivity().startActivityForResult(new Intent(getActivity(), MainActivity.class), 1);
                        } else {
                            Snackbar.make(emptyStateLayout, R.string.network_connectivity_error_message, Snackbar.LENGTH_LONG).show();
                        }
                    }
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void setMenuGroups(List<MenuGroup> list) {
        // An empty list leaves the tabs and pager unchanged; a single group uses scrollable mode
        // and several use fixed mode.
        if (!list.isEmpty()) {
            tabLayout.setTabMode(list.size() == 1 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            viewPager.setAdapter(new ManageCardOptionAdapter(getChildFragmentManager(), list));
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void showNoFaresView() {
        if (getActivity() == null) {
            return;
        }
        analyticsPlatformAdapter.manageCardsScreenOpened("success", getString(R.string.fare_medium_you_have_no_cards_title));
        emptyStateLayout.showError(
                R.drawable.available_passes_empty_state,
                getString(R.string.fare_medium_you_have_no_cards_title),
                null,
                getString(R.string.fare_medium_create_or_add_card),
                new ArrayList<>(),
                () -> {
                    // Request code 112 is one of the two codes that trigger a reload in
                    // onActivityResult.
                    startActivityForResult(new Intent(getActivity(), CreateOrLinkCardActivity.class), 112);
                    return Unit.INSTANCE;
                }
        );
        // Announce the empty state to accessibility services after a delay
        new Handler().postDelayed(() -> {
            // The delayed task can run after the fragment has detached, and getString would then
            // fail, so it stops early.
            if (getActivity() == null) { return; }
            emptyStateLayout.announceForAccessibility(getString(R.string.fare_medium_you_have_no_cards_title));
            emptyStateLayout.setFocusable(true);
            emptyStateLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }, 5000);
    }

    @Override
    public ManageCards.Presenter createPresenter() {
        return presenter;
    }

    /**
     * Puts the card id to focus and the linked-card flag into the arguments that onCreate reads
     * back.
     */
    public static ManageCardsFragment newInstance(String fareMediumIdToFocus, boolean isPhysicalCardLinked) {
        Bundle args = new Bundle();
        args.putString("fareMediumIdToFocus", fareMediumIdToFocus);
        args.putBoolean("isPhysicalCardLinked", isPhysicalCardLinked);
        ManageCardsFragment fragment = new ManageCardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setFares(int position) {
        selectedPosition = position;
        // The position must be a valid index into fareMedia, the list last passed to setFareMedia.
        selectedFareMedium = fareMedia.get(position);
        fareMediumSubject.onNext(selectedFareMedium);
    }

    /**
     * Any scroll state (idle, dragging or settling) copies the selected index into focusedPosition
     * and refreshes the arrows without moving focus.
     */
    private void setRecyclerViewOnScroll() {
        handleWritingViewNavigationArrows(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These are the three scroll states RecyclerView reports, so the condition holds
                // on every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    focusedPosition = selectedPosition;
                    handleWritingViewNavigationArrows(false);
                }
            }
        });
    }

    /**
     * The argument only matters while TalkBack is on; with it off, swiping stays enabled whatever
     * is passed.
     */
    private void shallScrollWhenAccessibilityIsOn(boolean enableScroll) {
        if (getContext() != null && Util.isTalkBackAccessibilityEnabled(getContext())) {
            scrollEnabled = enableScroll;
        } else {
            scrollEnabled = true;
        }
    }

    /**
     * Needs the adapter to be set already, which onViewCreated does before anything calls this.
     * With two or more cards, the left arrow is hidden on the first card and the right arrow on
     * the last; with one card or none, both are hidden. When the flag is true, the list also
     * scrolls to focusedPosition and moves accessibility focus there.
     */
    private void handleWritingViewNavigationArrows(boolean isTalkBackEnabled) {
        if (recyclerView.getAdapter().getItemCount() > 1) {
            if (focusedPosition == 0) {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
            } else {
                if (focusedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    rightArrow.setVisibility(View.INVISIBLE);
                    leftArrow.setVisibility(View.VISIBLE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                    leftArrow.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rightArrow.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
        }
        if (isTalkBackEnabled) {
            try {
                // Temporarily allow scrolling so the list can move to the focused card
                shallScrollWhenAccessibilityIsOn(true);
                recyclerView.scrollToPosition(focusedPosition);
                shallScrollWhenAccessibilityIsOn(false);
                // Posted so that the lookup runs after the scroll's layout pass; before that,
                // findViewByPosition can return null for a card that is not yet laid out.
                recyclerView.post(() -> {
                    if (recyclerView.getLayoutManager() != null) {
                        View view = recyclerView.getLayoutManager().findViewByPosition(focusedPosition);
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                });
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manageCardsAdapter =
                new ManageCardsAdapter(confHelper);
        recyclerView.setAdapter(manageCardsAdapter);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);
        indefinitePagerIndicator.attachToRecyclerView(recyclerView);
        // Horizontal scrolling is allowed only while scrollEnabled is true, which is how TalkBack
        // mode disables swiping.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollEnabled;
            }
        };
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Registers for accessibility changes and applies the current state at once; onDestroyView
        // unregisters it.
        talkBackListenerEnabled(true);
        setRecyclerViewOnScroll();
        if (confHelper.getUseWordingFare()) {
            textAddPasses.setText(R.string.fare_medium_add_passes_fare);
        } else {
            textAddPasses.setText(R.string.fare_medium_add_passes);
        }
    }

    private void talkBackListenerEnabled(Boolean state){
        if(getContext()!=null) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // True adds this fragment as a listener and applies the current TalkBack state
            // immediately; false removes the listener.
            if (state) {
                accessibilityManager.addAccessibilityStateChangeListener(this);
                onAccessibilityStateChanged(Util.isTalkBackAccessibilityEnabled(getContext()));
            } else
                accessibilityManager.removeAccessibilityStateChangeListener(this);
        }
    }
    @Override
    public boolean onMenuItemClicked(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onActionSheetClicked(String s) {

    }

    @Override
    public void onLogOutInitiated() {

    }

    @Override
    public void onLogInInitiated() {

    }

    @Override
    public boolean onWebViewItemRequiresConnection() {
        return true;
    }

    /**
     * Reloads only when no cards are held yet, so cards already shown stay visible while offline;
     * the adapter is refreshed either way.
     */
    @Override
    protected void onOffline() {
        if (fareMedia.isEmpty()) {
            loadFareMedia();
        }
        manageCardsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onOnline() {
        // Connectivity changes that arrive before the fragment reaches STARTED do not trigger a
        // load.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            loadFareMedia();
        }
    }

    @Override
    public boolean shouldUseTaskStack(){
        return false;
    }

    public void showLoading() {
        hideKeyboard();
        emptyStateLayout.showLoading(R.drawable.available_passes_empty_state, R.string.loading);
    }

    @Override
    public void showLoadFareMediaNetworkError() {
        analyticsPlatformAdapter.manageCardsScreenOpened("failure", getString(R.string.network_connectivity_error));
        emptyStateLayout.showError(
                R.drawable.error_material,
                R.string.network_connectivity_error,
                R.string.network_connectivity_error_message,
                R.string.popup_retry,
                view1 -> {
                    loadFareMedia();
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void hideLoading() {
        emptyStateLayout.showContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only sign-in (1) and card creation (112) results that succeed reload the cards.
        if ((requestCode == 1 ||
                requestCode == 112
        ) && resultCode == Activity.RESULT_OK) {
            loadFareMedia();
        }
    }

    @Override
    public void enforceSecurityQuestions() {
        startActivity(new Intent(getContext(), SecurityQuestionActivity.class));
    }

    @Override
    public Activity getAttachedActivity() {
        return getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops outstanding presenter requests so that their results do not reach the view while
        // it is paused.
        presenter.cancelRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        talkBackListenerEnabled(false);
    }

    private void showActionNotAllowedDialog() {
        showInfoDialog(R.string.fare_medium_your_card_is_blocked_title,
                R.string.fare_medium_your_card_is_blocked_body,
                R.string.ok);
    }

    /**
     * The bound is not checked here; this relies on the right arrow being hidden on the last card.
     */
    @OnClick(R.id.rightArrow)
    public void rightArrowClicked() {
        focusedPosition++;
        handleWritingViewNavigationArrows(true);
    }

    /**
     * Relies on the left arrow being hidden on the first card to keep the index from going below
     * 0.
     */
    @OnClick(R.id.leftArrow)
    public void leftArrowClicked() {
        focusedPosition--;
        handleWritingViewNavigationArrows(true);
    }

    /**
     * TalkBack turning on passes false, which disables swipe scrolling; turning it off passes
     * true, which restores it.
     */
    @Override
    public void onAccessibilityStateChanged(boolean b) {
        shallScrollWhenAccessibilityIsOn(!b);
    }

}
