/*
 * Shows the user's unattached passes, lets them toggle a selection, and when the attach button is
 * pressed finds the rider types common to every selected pass that has any, then hands the
 * selection and those riders to a callback. onViewCreated gets the view model, starts observing
 * its display state and pass list, loads the passes and wires the adapter so card taps come back
 * to onClick. onClick keeps selectedPasses, the pass's selected flag, the card overlay,
 * accessibility labels and the button state in step. Each new pass list from the view model clears
 * the selection and hides the button. Online and offline events go to the view model's isOnline
 * flag.
 */
package co.tallato.manage.unattach_passes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.BounceInterpolator
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Display
import co.tallato.sdk.AccessibilityDelegate
import co.tallato.sdk.Pass
import co.tallato.sdk.RiderType
import co.tallato.use_tickets.ActionButtonDelegate
import co.tallato.use_tickets.EmptyStringDelegate
import co.tallato.use_tickets.PassType
import co.tallato.use_tickets.UseTicketsUIComponent
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Implements the adapter's ClickListener so taps on pass cards come back to onClick; the load-more
 * and more-dots events do nothing here.
 */
class UnattachedPassListFragment : BaseMvvmFragment(),
    UseTicketsAdapterNew.ClickListener {
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter
    private lateinit var listViewModel: UnAttachedPassListViewModel
    private val uiComponent = UseTicketsUIComponent()
    private lateinit var ticketsAdapter: UseTicketsAdapterNew
    /**
     * Passes in the order they were tapped, matched with equals; this list itself, not a copy, is
     * what moveToTheNextScreen gives the callback.
     */
    private val selectedPasses = mutableListOf<Pass>()
    private var attachPassCallback: AttachPassCallBackListener? = null
    /**
     * Time in epoch milliseconds of the last accepted card tap; onClick drops a tap that comes 10
     * ms or less after it.
     */
    private var lastClickTime: Long = 0

    // Set the callback for attach passes option
    fun setAttachPassCallback(attachPassCallback: AttachPassCallBackListener?) {
        // Without a callback, pressing the attach button has no effect, because
        // moveToTheNextScreen calls it through a safe call.
        this.attachPassCallback = attachPassCallback
    }

    // Create the view of the unattached passes screen
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        val inflaterService = LayoutInflater.from(context)
        return inflaterService.inflate(
            R.layout.fragment_unattach_passes, container, false
        )
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    // Set up the view model, the observers, the pass list and the display button
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = CustomerMobileApp.appComponent.unAttachedPassListViewModel
        // The factory returns the instance held by the app component, and only for
        // UnAttachedPassListViewModel. ViewModelProvider keeps the created model in the fragment's
        // store, so the factory runs only on first use and later views reuse that model.
        listViewModel = ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                @Suppress("unchecked_cast")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    when (modelClass) {
                        UnAttachedPassListViewModel::class.java -> {
                            return viewModel as T
                        }
                        else -> {
                            throw IllegalArgumentException("Unexpected argument: $modelClass")
                        }
                    }
                }
            }).get(
            UnAttachedPassListViewModel::class.java
        )

        // Both observers are bound to viewLifecycleOwner, so they are removed with each view and
        // added again by the next onViewCreated.
        observerLiveData()
        listViewModel.loadPasses()

        requireView().findViewById<BmSwipeRefreshLayout>(R.id.swipeRefreshLayoutUnAttachPass).setOnRefreshListener {
            listViewModel.onSwipeRefresh()
        }

        ticketsAdapter = UseTicketsAdapterNew(activity)
        ticketsAdapter.setPassType(PassType.UNATTACHED)
        requireView().findViewById<LinearRecyclerView>(R.id.unAttachedPassRecyclerView).adapter =
            ticketsAdapter
        ticketsAdapter.setClickListener(this@UnattachedPassListFragment)

        uiComponent.initialiseAdapterAndAttachToRecycler(
            LinearLayoutManager(
                activity
            ),
            requireView().findViewById<RecyclerView>(R.id.unAttachedPassRecyclerView),
            ticketsAdapter,
            PassType.EXPIRED,
            this
        )
        analyticsPlatformAdapter.unAttachedPassScreenDisplayed()

        // On Click Of Display Button
        requireView().findViewById<Button>(R.id.displayButton)
            .setOnClickListener {
                // Splits the selection into passes with no rider types and passes with some.
                // Riderless passes are left out of the intersection but stay in selectedPasses, so
                // the callback still receives them.
                val list = mutableListOf<Pass>()
                val listWithRiderTypes = mutableListOf<Pass>()
                for (pass in selectedPasses) {
                    if (pass.riderTypes.isNullOrEmpty()) {
                        list.add(pass)
                    } else {
                        listWithRiderTypes.add(pass)
                    }
                }
                when {

                    // Passes with rider types
                    listWithRiderTypes.isNotEmpty() -> {
                        when {

                            // Single Pass
                            listWithRiderTypes.size == 1 -> {
                                // With exactly one pass that has rider types, its own rider list
                                // is passed on unchanged.
                                moveToTheNextScreen(listWithRiderTypes[0].riderTypes)
                            }

                            // More than one pass
                            listWithRiderTypes.size >= 2 -> {

                                // Initial intersection of two passes
                                var intersectionList = listWithRiderTypes[0].riderTypes.intersect(
                                    listWithRiderTypes[1].riderTypes
                                )

                                // If both passes don't have common riders
                                if (intersectionList.isEmpty()) {
                                    // The two-pass mismatch dialog has a title and a message,
                                    // while the mismatch found later in the loop shows only the
                                    // message, with a null title.
                                    showErrorMessage(
                                        getString(R.string.attach_passes_dialog_title_invalid_selection),
                                        getString(R.string.attach_passes_dialog_error_rider_type_mismatch)
                                    )
                                    return@setOnClickListener
                                }

                                // More than two passes
                                if (listWithRiderTypes.size >= 3) {

                                    // Starts at index 2 because the first two passes are already
                                    // intersected, and returns at the first empty result. Example:
                                    // A{adult, senior}, B{adult, child} gives {adult}, and
                                    // C{adult} keeps {adult}, so [adult] is sent. intersect keeps
                                    // the order of the first pass's riders.
                                    for (i in 2 until listWithRiderTypes.size) {

                                        // Check common riders iterating through the remaining passes
                                        intersectionList = intersectionList.intersect(
                                            listWithRiderTypes[i].riderTypes
                                        )

                                        // if no common riders
                                        if (intersectionList.isEmpty()) {
                                            showErrorMessage(
                                                message = getString(R.string.attach_passes_dialog_error_rider_type_mismatch)
                                            )
                                            return@setOnClickListener
                                        }
                                    }

                                    // Convert the intersecting set of riders to list
                                    val intersectionRiderList =
                                        intersectionList.toMutableList()

                                    // Send intersection riders to the next screen
                                    moveToTheNextScreen(intersectionRiderList)
                                } else {
                                    // Convert the intersecting set of riders to list
                                    val intersectionRiderList =
                                        intersectionList.toMutableList()
                                    // Two passes case (Send intersection riders to the next screen)
                                    moveToTheNextScreen(intersectionRiderList)
                                }
                            }
                            else -> {}
                        }
                    }

                    // Pass with no riders
                    list.isNotEmpty() -> {
                        // Reached only when no selected pass has rider types, so the callback gets
                        // an empty rider list.
                        moveToTheNextScreen(mutableListOf())
                    }
                    else -> {}
                }
            }
    }

    override fun onClick(
        pass: Pass?, selectedOverlay: LinearLayout?, card: View?, noOfPasses: Int
    ) {
        // Taps within 10 ms of the last accepted one are ignored, so a repeated tap does not
        // toggle the same pass twice.
        val clickTime = Calendar.getInstance().timeInMillis
        if (clickTime - lastClickTime > 10L) {
            lastClickTime = clickTime
            // The list toggle runs even when the overlay is null, but selectUnselectPass flips
            // pass.selected only when both the pass and the overlay are non-null.
            removeOrAddPassFromOrToList(pass)
            selectUnselectPass(pass, selectedOverlay)
            // The card's spoken label gives the next action: unselect when the pass is now
            // selected, select otherwise. Both branches force-unwrap card, so the adapter must
            // pass a non-null view.
            if (pass != null && pass.selected) {
                val text = getString(R.string.attach_passes_unselect_ticket_voonly)
                val cardAccessibilityDelegate =
                    AccessibilityDelegate(text)
                ViewCompat.setAccessibilityDelegate(
                    card!!,
                    cardAccessibilityDelegate
                )
            } else {
                val text = getString(R.string.attach_passes_select_ticket_voonly)
                val cardAccessibilityDelegate =
                    AccessibilityDelegate(text)
                ViewCompat.setAccessibilityDelegate(
                    card!!,
                    cardAccessibilityDelegate
                )
            }
            // Hide, update or fade in the display button
            if (requireView().findViewById<Button>(R.id.displayButton).visibility == View.VISIBLE) {
                // When the button is showing, an empty selection fades it out; otherwise the label
                // becomes the attach text plus the count, for example "(3)".
                if (selectedPasses.isEmpty()) {
                    fadeOutButton()
                } else {
                    requireView().findViewById<Button>(R.id.displayButton).text =
                        getString(R.string.attach_passes_attach) + " (" + selectedPasses.size + ")"
                    announceNoOfTicketsSelectedAccessibility()
                }
            } else if (noOfPasses > 0) {
                // A hidden button is shown again only when the adapter reports a positive
                // noOfPasses.
                fadeInButtonWithBounce()
            }
        }
    }

    override fun onLoadMoreClick() {
        // no action required
    }

    override fun onMoreDotsClick(pass: Pass?) {
        // no action required
    }

    // Fade out display button
    private fun fadeOutButton() {
        val animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        animFadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Visibility is set to GONE only when the animation ends, so the fade stays
                // visible before the button leaves the layout.
                requireView().findViewById<Button>(R.id.displayButton).visibility =
                    View.GONE
            }
        })
        requireView().findViewById<Button>(R.id.displayButton).startAnimation(animFadeOut)
    }

    // Add the pass to or remove it from the selected passes
    private fun removeOrAddPassFromOrToList(pass: Pass?) {
        // A null pass is ignored; a pass already in the list is removed, so two taps on the same
        // pass cancel out.
        if (pass != null) {
            if (!selectedPasses.contains(pass)) {
                selectedPasses.add(pass)
            } else {
                selectedPasses.remove(pass)
            }
        }
    }

    // Hide display button
    private fun hideDisplayButton() {
        // Remove all selected passes
        selectedPasses.clear()
        // The selection is cleared at once, but the button is hidden in a coroutine on
        // lifecycleScope after a 1 ms delay, so the change happens after the current observer
        // callback has returned.
        lifecycleScope.launch {
            delay(1)
            requireView().findViewById<Button>(R.id.displayButton).visibility = View.GONE
        }
    }

    // Pass to goto the next screen
    private fun moveToTheNextScreen(intersectionRiderList: MutableList<RiderType>) {
        // Hands over the live selectedPasses list together with the riders computed by the attach
        // button handler.
        attachPassCallback?.onPassesSelected(
            selectedPasses, intersectionRiderList
        )
    }

    // On destroy remove all selected passed
    override fun onDestroy() {
        super.onDestroy()
        // Clears the selection when the fragment itself is destroyed, not when only its view is.
        selectedPasses.clear()
    }

    // Show error message dialog
    private fun showErrorMessage(title: String? = null, message: String) {
        // title defaults to null, which the dialog gets when the caller gives only a message.
        showDefaultErrorDialog(title, message)
    }

    // Observe the live data from UnAttachPasses View Model
    private fun observerLiveData() {
        observeDisplayLiveData()
        observeUnAttachPassLiveData()
    }

    // Observe live data for refresh and empty states
    private fun observeDisplayLiveData() {
        // Each Display subtype drives either the pull-to-refresh spinner or the empty-state
        // layout, which switches between error, content, loading and no-data views.
        listViewModel.displayLiveData.observe(viewLifecycleOwner, { displayState ->
            when (displayState) {
                is Display.SwipeRefreshLayout -> {
                    // Uses view?. so a refresh state that arrives while there is no view changes
                    // nothing.
                    view?.findViewById<BmSwipeRefreshLayout>(R.id.swipeRefreshLayoutUnAttachPass)?.isRefreshing =
                        displayState.isRefreshing
                }
                is Display.EmptyState.Error -> {
                    // errorTextContent holds a string resource id as text and is turned into an
                    // Int here; when it is null, no error is shown.
                    displayState.errorTextContent?.toInt()?.let { errorStringId ->
                        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses)
                            .showError(
                                displayState.errorImageDrawable,
                                displayState.errorTextTitle,
                                errorStringId,
                                displayState.errorButtonText,
                                displayState.retryListener
                            )
                    }
                }

                is Display.EmptyState.ShowContent -> {
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses)
                        .showContent()
                }

                is Display.EmptyState.Loading -> {
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses)
                        .showLoading(displayState.drawable, displayState.title)
                }
                is Display.EmptyState.ShowNoData -> {
                    // The no-data case reuses showError with a fixed no-passes message and an
                    // empty string as its third argument.
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayoutUnAttachedPasses)
                        .showError(
                            displayState.drawable, R.string.attach_passes_no_passes, ""
                        )
                }
            }
        })
    }

    // Observe the UnAttachable Passes live data
    private fun observeUnAttachPassLiveData() {
        listViewModel.unAttachPassLiveData.observe(
            viewLifecycleOwner,
            { unAttachPassesList ->
                ticketsAdapter.setPassType(PassType.UNATTACHED)
                // Every new list replaces the adapter's content and then clears the selection, so
                // a swipe refresh drops whatever was selected.
                ticketsAdapter.setPassesAndNotify(unAttachPassesList)
                hideDisplayButton()
            })
    }

    // Select and Unselect Pass
    private fun selectUnselectPass(pass: Pass?, checkImageView: LinearLayout?) {
        if (pass != null && checkImageView != null) {
            // Flips the pass's own selected flag, and the overlay's visibility follows it: VISIBLE
            // when selected, GONE when not.
            pass.selected = !pass.selected
            if (pass.selected) {
                checkImageView.visibility = View.VISIBLE
            } else {
                checkImageView.visibility = View.GONE
            }
        }
    }

    //Introduce a fade in of the button upon activation with a slight bounce motion

    private fun fadeInButtonWithBounce() {
        // The button is made visible before the bounce animation starts; the label shows the
        // current selection count, the same form onClick uses.
        requireView().findViewById<Button>(R.id.displayButton).visibility = View.VISIBLE
        val animBounce = AnimationUtils.loadAnimation(activity, R.anim.bounce)
        val interpolator = BounceInterpolator()
        animBounce.interpolator = interpolator
        requireView().findViewById<Button>(R.id.displayButton).startAnimation(animBounce)
        requireView().findViewById<Button>(R.id.displayButton).text =
            getString(R.string.attach_passes_attach) + " (" + selectedPasses.size + ")"
        announceNoOfTicketsSelectedAccessibility()
    }

    //Announce number of tickets accessibility
    private fun announceNoOfTicketsSelectedAccessibility() {
        // Installs EmptyStringDelegate on the button, moves accessibility focus to the button and
        // clears it again, then installs the delegate with the final label, in that order.
        ViewCompat.setAccessibilityDelegate(
            requireView().findViewById(R.id.displayButton),
            EmptyStringDelegate()
        )
        requireView().findViewById<Button>(R.id.displayButton).performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null
        )

        requireView().findViewById<Button>(R.id.displayButton).performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null
        )
        // Chooses singular or plural for the spoken label: a count of 1 gives "... 1 ticket", and
        // 3 gives "... 3 tickets".
        if (selectedPasses.size > 1) {
            ViewCompat.setAccessibilityDelegate(
                requireView().findViewById(R.id.displayButton),
                ActionButtonDelegate(getString(R.string.attach_passes_attach) + " " + selectedPasses.size + " tickets")
            )
        } else {
            ViewCompat.setAccessibilityDelegate(
                requireView().findViewById(R.id.displayButton), ActionButtonDelegate(
                    getString(R.string.attach_passes_attach) + " " + selectedPasses.size + " ticket"
                )
            )
        }
    }

    override fun onOnline() {
        // Only sets the view model's isOnline flag; no reload is started here.
        listViewModel.isOnline = true
    }

    override fun onOffline() {
        listViewModel.isOnline = false
    }
}
