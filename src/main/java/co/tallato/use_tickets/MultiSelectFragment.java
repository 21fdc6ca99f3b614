/*
 * Shows a horizontal, snapping list of passes on top of a static overlay bitmap, lets the user
 * select several passes, and hands the selection to the presenter to display or activate. Startup
 * runs in three steps. onCreate reads the arguments into passIndex, photoStatus and the adapter.
 * onViewCreated positions the overlay, wires the list and click streams, and loads recent passes.
 * When the enter animation ends, the list snaps to passIndex, pre-selects that pass and takes the
 * overlay's place. Snaps, selection changes and matching pass updates lead to
 * updatePassEnablerState, which asks the presenter about required enablers and redraws the panel
 * under the list. All Rx subscriptions share one CompositeSubscription, which goBack and onDestroy
 * clear.
 */
package co.tallato.use_tickets;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.tallato.CustomerMobileApp;
import co.tallato.base.BaseMvpFragment;
import co.tallato.nywaterway.R;
import co.tallato.sdk.Pass;
import co.tallato.userphoto.AccountPhotoActivity;
import co.tallato.widgets.CircleBorderImageView;
import co.tallato.widgets.snaphelper.SnappablePagerSnapHelper;
import co.tallato.widgets.util.Util;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;
import javax.inject.Inject;

public class MultiSelectFragment extends BaseMvpFragment<MultiSelect.View, MultiSelect.Presenter>
        implements MultiSelect.View, BackHandler {

    @Inject
    MultiSelect.Presenter presenter;
    @BindView(R.id.pass_overlay_image_view)
    ImageView passOverlayImageView;
    @BindView(R.id.pass_recycler_view)
    RecyclerView passRecyclerView;
    @BindView(R.id.multi_select_root)
    NestedScrollView multiSelectRoot;
    @BindView(R.id.hold_to_activate_view)
    CircleBorderImageView supplementaryIcon;
    @BindView(R.id.focus_description)
    TextView supplementaryDescription;
    @BindView(R.id.supplementary_layout)
    RelativeLayout supplementaryLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.btn_upload_photo)
    Button buttonPhoto;

    /**
     * Index of the focused pass. It is read from the arguments, overwritten on every snap, and
     * also picks the overlay gravity and the first snap target.
     */
    int passIndex;
    /**
     * Drawn in the overlay image view by setupTransitionOverlay until the live list replaces it,
     * after which clearBitmap drops it from the view.
     */
    Bitmap overlayBitmap;

    /**
     * Account photo status from the arguments, defaulting to "MISSING". MISSING or REJECTED, in
     * any case, lets the photo button appear for a locked pass.
     */
    String photoStatus;

    private MultiSelectPassAdapter passAdapter;

    private SnappablePagerSnapHelper snapHelper;
    /**
     * Final and cleared rather than replaced, so after goBack or onDestroy clears it, the same
     * instance can still accept new subscriptions.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Passes activated by the FAB. The list is refilled in place from the presenter and is
     * independent of the current selection.
     */
    private final List<Pass> recentActivePasses = new ArrayList<>();

    /**
     * An empty list does nothing, so neither the presenter nor the back stack is touched.
     * Otherwise the screen closes right after the presenter call.
     */
    private void activateTickets(List<Pass> newSelectedPasses) {
        if (!newSelectedPasses.isEmpty()) {

            Timber.d("Activating tickets : %d", newSelectedPasses.size());

            presenter.displayTickets(getActivity(), newSelectedPasses);
            goBack();
        }
    }

    private void clearBitmap() {
        passOverlayImageView.setImageBitmap(null);
    }

    /**
     * Subscriptions are cleared before the pop so snap and click streams stop reaching this
     * fragment. Any exception from the pop is printed and swallowed.
     */
    private void goBack() {
        subscriptions.clear();
        try {
            getFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws the panel for the pass at selectedIndex, in one of three cases. A locked pass
     * (unavailable, or enablers missing) shows a reason text and possibly the photo button. An
     * available but unselected pass asks to be selected, worded by its status. A selected pass
     * shows a plural count of the whole selection, worded for display if the presenter says all
     * selected passes are in use, else for activation.
     */
    private void invalidateSupplementaryView(int selectedIndex, boolean enablersMissing) {

        // Callers include posted callbacks and event streams that can fire after the fragment
        // detaches, when getResources would no longer be usable.
        if (!isAdded())
            return;

        supplementaryLayout.setVisibility(View.VISIBLE);

        Pass pass = passAdapter.getPass(selectedIndex);
        if (pass.isUnavailable() || enablersMissing) {
            supplementaryIcon.setVisibility(View.GONE);
            boolean isPhotoRequired = photoStatus.equalsIgnoreCase("MISSING")
                    || photoStatus.equalsIgnoreCase("REJECTED");
            // Locked reason 6 means the pass waits for an account photo
            buttonPhoto.setVisibility(pass.getLockedReason() == 6 && isPhotoRequired
                    ? View.VISIBLE : View.GONE);

            // Text priority: the pass's own locked description unless it is -1, then the
            // enablers-missing text, then the generic unavailable text.
            int unavailableDescId = R.string.use_tickets_supplementary_desc_unavailable;
            if (pass.getLockedDescriptionRes() != -1)
                unavailableDescId = pass.getLockedDescriptionRes();
            else if (enablersMissing)
                unavailableDescId = R.string.use_tickets_supplementary_desc_enablers_missing;
            supplementaryDescription.setText(unavailableDescId);
        } else {
            buttonPhoto.setVisibility(View.GONE);

            // Counts every selected pass, not just the focused one; for example, three selected
            // passes give quantity 3 to both the plural choice and the format argument.
            int selectedCount = passAdapter.getSelectedPasses().size();
            boolean isUsingTickets = presenter.isAllTicketsUsing(passAdapter.getSelectedPasses());
            if (!passAdapter.isSelected(selectedIndex)) {
                supplementaryIcon.setVisibility(View.GONE);

                // A status other than USING or USABLE leaves the previous description text
                // unchanged.
                switch (pass.getStatus()) {
                    case "USING":
                        supplementaryDescription.setText(R.string.use_tickets_supplementary_ask_to_select_display);
                        break;
                    case "USABLE":
                        supplementaryDescription.setText(R.string.use_tickets_supplementary_ask_to_select_activate);
                        break;
                }
            } else {
                supplementaryIcon.setVisibility(View.VISIBLE);
                if (isUsingTickets) {
                    String tickets = getResources().
                            getQuantityString(R.plurals.use_ticket_supplementary_desc_multiple_display,
                                    selectedCount,
                                    selectedCount);
                    supplementaryDescription.setText(tickets);
                    supplementaryIcon.setContentDescription(tickets);
                } else {
                    String tickets = getResources().
                            getQuantityString(R.plurals.use_ticket_supplementary_desc_multiple_activation,
                                    selectedCount,
                                    selectedCount);
                    supplementaryDescription.setText(tickets);
                    supplementaryIcon.setContentDescription(tickets);
                }
            }
        }

        supplementaryDescription.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
    }

    private void onActivateClicked() {
        activateTickets(passAdapter.getSelectedPasses());
    }

    /**
     * A tap on a card closes the screen only when nothing is selected. Otherwise the tap is only
     * logged here.
     */
    private void onPassClicked(int position) {
        if (!isAdded())
            return;

        Timber.d("Position clicked %d", position);
        if (passAdapter.getSelectedPasses().isEmpty())
            goBack();
    }

    /**
     * selection pairs the new selected flag with the adapter position that changed. On a deselect,
     * each still-selected pass is rechecked, because its enabler check depends on the remaining
     * selection. Then the focused pass is refreshed, and the change is announced using the pass
     * label in the device language.
     */
    private void onPassSelectionChanged(Pair<Boolean, Integer> selection) {
        Timber.d("Selection changed: %s", selection.toString());

        if (!isAdded())
            return;

        if (!selection.first) {
            for (Integer passIndex : passAdapter.getSelectedIndices())
                updatePassEnablerState(passIndex, false);
        }

        // Goes through onPassSnapped so the focused pass, its neighbours and the panel follow the
        // new selection. NO_POSITION means nothing has snapped yet.
        int index = snapHelper.getCurrentSnapPosition();
        if (index != RecyclerView.NO_POSITION)
            onPassSnapped(index);

        String name = passAdapter.getPass(selection.second).getLabelName(
                Locale.getDefault().getLanguage());
        if (selection.first)
            passRecyclerView.announceForAccessibility(
                    getResources().getString(
                            R.string.use_tickets_pass_selected_voonly,
                            name));
        else
            passRecyclerView.announceForAccessibility(
                    getResources().getString(
                            R.string.use_tickets_pass_unselected_voonly,
                            name));
    }

    /**
     * Re-evaluates the focused pass and both neighbours. The neighbours run first without a panel
     * update, so the panel is redrawn once, for the focused pass.
     */
    private void onPassSnapped(int index) {

        if (!isAdded()) return;

        Timber.d("onSnapped %d", index);
        passIndex = index;
        updatePassEnablerState(index - 1, false);
        updatePassEnablerState(index + 1, false);
        updatePassEnablerState(index, true);
    }

    /**
     * throttleFirst keeps only the first tap in each 500 ms window, so a double tap on the icon
     * cannot submit the selection twice.
     */
    private void setupActivateTickets() {
        subscriptions.add(
                RxView.clicks(supplementaryIcon)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aVoid -> onActivateClicked()));
    }

    /**
     * Creates the snap helper used later by the enter animation and by updatePass. The adapter
     * reads the snap position through a lambda that asks the helper on each call, so it gets the
     * current value rather than a stored copy.
     */
    private void setupRecyclerView() {
        passRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        snapHelper = new SnappablePagerSnapHelper(passRecyclerView);
        subscriptions.add(
                snapHelper.snaps().subscribe(this::onPassSnapped));
        passAdapter.setSnapLookup(() -> snapHelper.getCurrentSnapPosition());
        passRecyclerView.setAdapter(passAdapter);

        subscriptions.add(
                passAdapter.passClicks().subscribe(this::onPassClicked));
        subscriptions.add(
                passAdapter.selectionChanges().subscribe(this::onPassSelectionChanged));
        subscriptions.add(
                passAdapter.snapRequests().subscribe(index -> snapHelper.snapTo(index, null)));
    }

    /**
     * Aligns the overlay with where the focused card sits. The last index gets END|TOP, indices
     * between first and last get CENTER_HORIZONTAL|TOP, and index 0 keeps the layout's own
     * gravity. For example, with 4 passes, index 3 goes right and 1 or 2 go centre. With one pass,
     * index 0 is also the last, so it gets END|TOP.
     */
    private void setupTransitionOverlay() {

        passOverlayImageView.setImageBitmap(overlayBitmap);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) passOverlayImageView.getLayoutParams();
        if (passIndex == passAdapter.getItemCount() - 1) {
            params.gravity = Gravity.END | Gravity.TOP;
        } else if (passIndex > 0) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }
    }

    /**
     * Checks the pass at index against the current selection through the presenter and marks it
     * disabled or enabled in the adapter. When updateSupplementary is set, it passes the inverse
     * of that result to the panel as enablersMissing.
     */
    private void updatePassEnablerState(int index, boolean updateSupplementary) {

        if (!isAdded())
            return;

        try {
            Pass passValidation = passAdapter.getPass(index);
            List<Pass> selectedValidation = passAdapter.getSelectedPasses();
            boolean hasRequiredEnablers = presenter.hasRequiredEnablers(passValidation, selectedValidation);
            if (!hasRequiredEnablers)
                passAdapter.setDisabled(index);
            else
                passAdapter.clearDisabled(index);

            if (updateSupplementary)
                invalidateSupplementaryView(index, !hasRequiredEnablers);
        } catch (IndexOutOfBoundsException ex) {
            // Neighbour indices may lie outside the list at its edges
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    /**
     * Returns true only when the list holds exactly one pass, and false for any larger or empty
     * list.
     */
    @Override
    public boolean onBackPressed() {
        return passAdapter.getItemCount() == 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing pass list becomes an empty list, so the adapter always receives a non-null
        // list when arguments exist.
        if (getArguments() != null) {
            passIndex = getArguments().getInt("EXTRA_PASS_INDEX");
            List<Pass> passes = getArguments().getParcelableArrayList("EXTRA_PASSES");
            if (passes == null)
                passes = new ArrayList<>();

            photoStatus = getArguments().getString("EXTRA_PHOTO_STATUS", "MISSING");
            passAdapter = new MultiSelectPassAdapter(passes);
        }
    }

    /**
     * Wraps the parent's animation, if any, in a set so that a listener can hand off from overlay
     * to list once the transition ends.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        AnimationSet overallSet = new AnimationSet(false);
        Animation superAnimation = super.onCreateAnimation(transit, enter, nextAnim);
        if (superAnimation != null)
            overallSet.addAnimation(superAnimation);
        overallSet.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the overlay width is read after layout. The inner post lets the scroll
                // to passIndex apply before the snap starts.
                passRecyclerView.post(() -> {
                    //Adjust the width of the views based on overlay
                    passAdapter.setReferenceWidth(passOverlayImageView.getWidth());

                    //Scroll to desired position
                    passRecyclerView.scrollToPosition(passIndex);
                    passRecyclerView.post(() -> {
                        snapHelper.snapTo(passIndex, () -> {

                            if (!isAdded())
                                return;

                            invalidateSupplementaryView(passIndex, false);

                            //Pre-select it
                            boolean availableSelected = !passAdapter.getPass(passIndex).isUnavailable();
                            // The pass is pre-selected only if it is available; otherwise it is
                            // explicitly set unselected.
                            passAdapter.setSelectionAndNotify(passIndex, availableSelected);

                            //Swap the overlay image for the real list
                            passRecyclerView.setVisibility(View.VISIBLE);
                            passOverlayImageView.setVisibility(View.GONE);

                            // With several passes, any pass but the last gets the scroll-right
                            // guide and the last gets the scroll-left guide; a lone pass gets
                            // neither. For example, with 3 passes, index 1 gets the right guide
                            // and index 2 the left.
                            if (passAdapter.getItemCount() > 1) {
                                if (passAdapter.getItemCount() != passIndex + 1) {
                                    passRecyclerView.announceForAccessibility(
                                            getString(R.string.use_tickets_scroll_right_guide_voonly));
                                    passRecyclerView.requestFocus();
                                    clearBitmap();
                                    return;
                                }
                            }

                            if (passAdapter.getItemCount() > 1)
                                passRecyclerView.announceForAccessibility(
                                        getString(R.string.use_tickets_scroll_left_guide_voonly));
                            passRecyclerView.requestFocus();
                            clearBitmap();
                        });
                    });
                });
            }
        });

        return overallSet;
    }

    /**
     * Releases the adapter and presenter, drops subscriptions, detaches the snap helper from the
     * list and clears the overlay, all before the base class teardown.
     */
    @Override
    public void onDestroy() {
        passAdapter.cleanUp();
        presenter.cleanUp();
        subscriptions.clear();
        snapHelper.attachToRecyclerView(null);
        clearBitmap();
        super.onDestroy();
    }

    /**
     * Activates the stored recent active passes, not the current selection. The FAB is shown only
     * after a non-empty list arrives.
     */
    @OnClick(R.id.fab)
    public void onFABClick() {
        activateTickets(recentActivePasses);
    }

    @Override
    protected void onInject() {
        CustomerMobileApp.Companion.getComponent().inject(this);
    }

    /**
     * Opens the account photo screen and has the presenter queue a reload of this ticket flow.
     */
    @OnClick(R.id.btn_upload_photo)
    public void onPhotoUploadClick() {
        startActivity(new Intent(getActivity(), AccountPhotoActivity.class));
        presenter.queueUseTicketsReload();
    }

    /**
     * The order matters: the overlay uses the adapter created in onCreate, the icon stream needs
     * the bound views, and the recent-pass load comes last so its result finds the FAB bound.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTransitionOverlay();
        setupRecyclerView();
        setupActivateTickets();
        presenter.loadRecentActivePasses();
    }

    @Override
    protected void setAccentThemeColors() {
        buttonPhoto.setTextColor(confHelper.getBackgroundThemeSecondaryTextColor());
        buttonPhoto.setBackgroundTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
    }

    /**
     * The icon is an accent-tinted circle with a 1 dp border. The FAB uses the success indicator
     * colour with a white glyph.
     */
    @Override
    protected void setBackgroundThemeColors() {
        multiSelectRoot.setBackgroundColor(confHelper.getBackgroundThemeBackgroundColor());
        supplementaryIcon.setImageResource(R.drawable.circle_drawable);
        supplementaryIcon.setBorderStrokeWidth(Util.dpToPx(1.0));
        supplementaryIcon.setImageTintList(ColorStateList.valueOf(confHelper.getBackgroundThemeAccentColor()));
        supplementaryDescription.setTextColor(confHelper.getBackgroundThemeAccentColor());
        fab.setBackgroundTintList(ColorStateList.valueOf(confHelper.getIndicatorsSuccess()));
        fab.setImageTintList(ColorStateList.valueOf(Color.WHITE));
    }

    @Override
    protected void setDataThemeColors() {
    }

    /**
     * An empty list only hides the FAB and keeps any previously stored passes.
     */
    @Override
    public void setRecentActivePasses(List<Pass> recentActivePasses) {
        if (!recentActivePasses.isEmpty()) {
            this.recentActivePasses.clear();
            this.recentActivePasses.addAll(recentActivePasses);
            fab.show();
        } else {
            fab.hide();
        }
    }

    /**
     * After the adapter replaces the pass, the snap refresh runs only if the updated pass is the
     * one currently snapped. It uses passIndex, which holds the last snapped index, or the
     * argument index before any snap.
     */
    @Override
    public void updatePass(Pass pass) {
        passAdapter.updatePass(pass);

        int currentPos = snapHelper.getCurrentSnapPosition();
        if (currentPos != RecyclerView.NO_POSITION) {
            if (pass.getUuid().equalsIgnoreCase(
                    passAdapter.getPass(currentPos).getUuid()))
                onPassSnapped(passIndex);
        }
    }

    @Override
    public MultiSelect.Presenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_multi_select;
    }

    @Override
    protected void onOffline() {
    }

    @Override
    protected void onOnline() {
    }
}
