/*
 * Drives the ticket list screen's "more options" bottom sheet and its empty-state, refresh and
 * list views. A caller picks a pass with assignPassToRepurchase, and setupBottomSheet inflates the
 * sheet and wires each option. Each option closes the sheet, then acts on that pass: buying it
 * again, transferring it through the presenter, resending its receipt, sending it to another user
 * or opening its details. The label fields are only assigned inside setupBottomSheet, so every
 * show/hide/text method and resendReceipt must run after it. The remaining methods forward to the
 * presenter or toggle which empty-state view is visible.
 */
package co.tallato.use_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Pass
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew
import co.tallato.use_tickets.send_ticket_dialog.SendTicketToUserDialog
import co.tallato.widgets.swiperefreshlayout.BmSwipeRefreshLayout
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class UseTicketsUIComponent {

    /** Instance Variables */

    private var passToRepurchase: Pass? = null
    /**
     * Forwarded unchanged to transferPass when moving to the cloud; stays 1 until setPassType
     * changes it.
     */
    private var passTypeCode = 1

    /**
     * Values onResume compares its state argument against; STATE_UNUSED is not read anywhere in
     * this class.
     */
    private val STATE_RESUME_NORMALLY = -1
    private val STATE_SIGNED_IN = 1
    private val STATE_SKIP_REFRESH = 2
    private val STATE_SIGNED_IN_AGAIN = 3
    private val STATE_UNUSED = 4

    /**
     * Compared with the incoming state in onResume; starts at 0 and no method here assigns it.
     */
    private var previousState = 0

    /**
     * Assigned only in setupBottomSheet; touching it earlier throws
     * UninitializedPropertyAccessException, as do the other lateinit labels.
     */
    private lateinit var repurchaseLabel: TextView
    private lateinit var moveToCloudLabel: TextView
    private lateinit var resendReceiptLabel: TextView
    private lateinit var sendTicketLabel: TextView
    private lateinit var viewTicketDetailsLabel: TextView

    /** Private Functions */

    private fun setupRepurchaseClickListener(repurchaseLabel: TextView, moreOptionsBottomSheetDialog: BottomSheetDialog, context: Context, fragmentType: String) {
        // The lambda's view argument is unused; the captured context and fragmentType are the
        // values from setupBottomSheet.
        repurchaseLabel.setOnClickListener { view ->
            moreOptionsBottomSheetDialog.hide()
            // Does nothing if no pass was assigned, although the sheet is already hidden.
            startBuyTicketsActivity(context, fragmentType)
        }
    }

    private fun setupMoveToCloudClickListener(moveToCloudLabel: TextView, moreOptionsBottomSheetDialog: BottomSheetDialog, activity: Activity, fragment: Fragment) {
        moveToCloudLabel.setOnClickListener { view ->
            moreOptionsBottomSheetDialog.hide()
            // Transfers the pass currently held when tapped, not the one held when the listener
            // was set.
            movePassesToCloud(activity, fragment)
        }
    }

    private fun setupResendReceiptClickListener(resendReceiptLabel: TextView, moreOptionsBottomSheetDialog: BottomSheetDialog, fragment: Fragment, activity: Activity) {
        resendReceiptLabel.setOnClickListener { view ->
            moreOptionsBottomSheetDialog.dismiss()
            resendReceipt(fragment, activity)
        }
    }

    private fun resendReceipt(fragment: Fragment, activity: Activity) {
        // Fails if the bottom sheet was never set up
        resendReceiptLabel
        // A missing order item or UUID leaves orderUuid null, and the whole resend is skipped.
        val orderUuid = getPassToRepurchase()?.orderItem?.orderUuid
         if(orderUuid != null) {
             // The history fragment handles the resend itself; any other fragment gets a new
             // presenter with the fragment passed along.
             if(fragment is TicketHistoryFragment) fragment.resendReceipt(orderUuid)
             else {
                 UseTickets.Presenter().resendReceipt(activity, orderUuid, fragment)
             }
         }
    }

    private fun movePassesToCloud(activity: Activity, fragment: Fragment) {
        if(passToRepurchase != null) {
            val presenter = UseTickets.Presenter()
            // The double-bang is covered by the null check above, since both read the same field
            // on the calling thread.
            presenter.transferPass(activity, getPassToRepurchase()!!, passTypeCode, fragment)
        }
    }

    private fun setupSendTicketListener(sendTicketLabel: TextView, moreOptionsBottomSheetDialog: BottomSheetDialog, activity: Activity) {
        sendTicketLabel.setOnClickListener {
            moreOptionsBottomSheetDialog.dismiss()
            showSendTicketDialog(activity)
        }
    }

    private fun showSendTicketDialog(activity: Activity) {
        if(passToRepurchase != null) {
            // Copied into locals so the dialog is built from one snapshot of the pass.
            val uuid = passToRepurchase!!.uuid
            val productLabelName = passToRepurchase!!.productLabelName

            val sendTicketDialog = SendTicketToUserDialog.newInstance(uuid, productLabelName)
            // Requires the activity to be an AppCompatActivity, or the cast throws
            // ClassCastException.
            sendTicketDialog.show((activity as AppCompatActivity).supportFragmentManager, "SendTicket")
        }
    }

    private fun setupViewTicketDetailsListener(viewTicketDetailsLabel: TextView, moreOptionsBottomSheetDialog: BottomSheetDialog, context: Context, fragmentType: String) {
        viewTicketDetailsLabel.setOnClickListener { view ->
            (context as UseTicketsActivity).setNavigateAwayReason(6, fragmentType)
            moreOptionsBottomSheetDialog.dismiss()
            // Opens nothing when no pass is assigned, but the navigate-away reason has already
            // been recorded.
            starTicketDetailsActivity(context, fragmentType)
        }
    }

    private fun starTicketDetailsActivity(context: Context, fragmentType: String) {
        if(passToRepurchase != null) {
            val ticketDetailsIntent = Intent(context, TicketDetailsActivity::class.java)
            // Sends the whole Pass object as an extra, so Pass must be one of the types putExtra
            // accepts.
            ticketDetailsIntent.putExtra("pass", passToRepurchase)
            ticketDetailsIntent.putExtra("fragment_type", fragmentType)
            context.startActivity(ticketDetailsIntent)
        }
    }

    private fun startBuyTicketsActivity(context: Context, fragmentType: String) {
        if(passToRepurchase != null) {
            // Built only when a pass exists, so the safe calls inside never all fall back to null.
            val buyTicketIntent = createBuyTicketsIntentWithExtrasAdded(context, fragmentType)
            context.startActivity(buyTicketIntent)
        }
    }

    private fun createBuyTicketsIntentWithExtrasAdded(context: Context, fragmentType: String): Intent {
        val buyTicketIntent = Intent(context, BuyTicketsActivity::class.java)
        // Any missing field on the pass produces a null extra rather than an omitted one.
        buyTicketIntent.putExtra("product_uuid_repurchase", passToRepurchase?.productUuid)
        // Origin and destination are looked up by the literal filter keys "origin" and
        // "destination"; the short names pass false as the second argument.
        buyTicketIntent.putExtra("filter_uuid_origin", passToRepurchase?.getFilterUUID("origin"))
        buyTicketIntent.putExtra("filter_uuid_dest", passToRepurchase?.getFilterUUID("destination"))
        buyTicketIntent.putExtra("origin_short_name", passToRepurchase?.getFilterAttribute("origin", false))
        buyTicketIntent.putExtra("dest_short_name", passToRepurchase?.getFilterAttribute("destination", false))
        val userUuid = passToRepurchase?.issuer?.userUuid
        buyTicketIntent.putExtra("child_org_uuid", userUuid)
        // "origin" here marks where the request came from, unlike the origin filter extras above.
        buyTicketIntent.putExtra("origin", "repurchase")
        buyTicketIntent.putExtra("fragment_type", fragmentType)
        // The boolean flag is sent alongside the "repurchase" origin string, so the receiver can
        // check either one.
        buyTicketIntent.putExtra("repurchase", true)
        buyTicketIntent.putExtra("product_name", passToRepurchase?.productLabelName)
        return buyTicketIntent
    }

    /**
     * Callback for a changed unread notification count; nothing in this class calls it.
     */
    interface NotificationsListener {
        fun onUnreadNotificationsCountChanged(count: Int)
    }

    fun setupBottomSheet(moreOptionsBottomSheetDialog: BottomSheetDialog,
                         activity: Activity,
                         fragment: Fragment,
                         fragmentType: String,
                         resendReceiptEnabled: Boolean,
    ) {
        // TODO: replace with ViewBinding
        val contentView = LayoutInflater.from(activity).inflate(R.layout.more_options_bottom_sheet, null)

        repurchaseLabel = contentView.findViewById(R.id.repurchase)
        moveToCloudLabel = contentView.findViewById(R.id.move_to_cloud)
        // Must be assigned before hideSendTicketLabel runs in the else branch below.
        sendTicketLabel = contentView.findViewById(R.id.send_ticket)

        setupRepurchaseClickListener(repurchaseLabel, moreOptionsBottomSheetDialog, activity, fragmentType)

        // Sending is wired only for the "available" list; every other type hides the label.
        if(fragmentType == "available") {
            setupSendTicketListener(sendTicketLabel, moreOptionsBottomSheetDialog, activity)
        }
        else {
            hideSendTicketLabel()
        }

        if(resendReceiptEnabled) {
            // The casts require the fragment to match its type, or they throw ClassCastException;
            // any other fragmentType leaves the label with no listener.
            when(fragmentType) {
                "available" -> setupMoveToCloudClickListener(moveToCloudLabel, moreOptionsBottomSheetDialog, activity, fragment as UseTicketsAvailableFragment)
                "active" -> setupMoveToCloudClickListener(moveToCloudLabel, moreOptionsBottomSheetDialog, activity, fragment as UseTicketsActiveFragment)
            }
        } else {
            // Moving to the cloud is shown only when the resendReceiptEnabled flag is set.
            moveToCloudLabel.visibility = View.GONE
        }

        // Assigned after the branches above, so calling hideResendReceipt or showResendReceipt
        // before this point still throws.
        resendReceiptLabel = contentView.findViewById(R.id.resend_receipt)
        setupResendReceiptClickListener(resendReceiptLabel, moreOptionsBottomSheetDialog, fragment, activity)

        viewTicketDetailsLabel = contentView.findViewById(R.id.view_ticket_details)
        setupViewTicketDetailsListener(viewTicketDetailsLabel, moreOptionsBottomSheetDialog, activity, fragmentType)

        // Must come last so the dialog shows the content view whose listeners were just attached.
        moreOptionsBottomSheetDialog.setContentView(contentView)
    }

    fun showDeviceLostOrStolenErrorDialog(context: Context, onDeviceLostOrStolenButtonClick: () -> Unit) {
        // The context must be a UseTicketsActivity.
        val activity = context as UseTicketsActivity
        if(activity.deviceStolenFlag) {
            // The flag is cleared before showing, so a second call before OK is pressed shows no
            // second dialog.
            activity.deviceStolenFlag = false
            // The title comes from the app's resources, but the body comes from the SDK's
            // resources.
            MaterialDialog.Builder(context)
                .title(R.string.device_lost_stolen_title)
                .content(co.tallato.sdk.R.string.device_lost_stolen_body)
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { dialog: MaterialDialog, which: DialogAction ->
                    (context as UseTicketsActivity).deviceStolenFlag = true
                    // The flag is set back to true before the callback runs, so the callback sees
                    // it set; cancelable(false) makes OK the only way out.
                    onDeviceLostOrStolenButtonClick()
                    dialog.dismiss()
                }
                .show()
        }
    }

    fun assignPassToRepurchase(pass: Pass) {
        this.passToRepurchase = pass
    }

    fun hideRepurchaseLabel() {
        repurchaseLabel.visibility = View.GONE
    }

    fun showRepurchaseLabel() {
        repurchaseLabel.visibility = View.VISIBLE
    }

    fun hideMoveToCloudLabel() {
        moveToCloudLabel.visibility = View.GONE
    }

    fun showMoveToCloudLabel() {
        moveToCloudLabel.visibility = View.VISIBLE
    }

    fun showViewTicketDetailsLabel(){
        viewTicketDetailsLabel.visibility = View.VISIBLE
    }

    fun hideResendReceipt() {
        resendReceiptLabel.visibility = View.GONE
    }

    fun showResendReceipt() {
        resendReceiptLabel.visibility = View.VISIBLE
    }

    fun hideSendTicketLabel() {
        sendTicketLabel.visibility = View.GONE
    }

    fun showSendTicketLabel() {
        sendTicketLabel.visibility = View.VISIBLE
    }

    fun setMoveToCloudText(text: String) {
        moveToCloudLabel.text = text
    }

    fun onResume(lastResumedAt: Long, state: Int, presenter: UseTickets.Presenter, swipeRefreshLayout: BmSwipeRefreshLayout, fetchPasses: () -> Unit) {
        // Example: state 2 with lastResumedAt 40 ms ago enters this branch and, if 2 differs from
        // previousState, only skips the fetch; a resume 5000 ms later with state 2 goes to the
        // else branch and fetches.
        if(state == 6 || (System.currentTimeMillis() - lastResumedAt) < 100) {
            if(state == previousState) {
                // The only fetch inside this branch; states that differ from previousState just
                // log or do nothing.
                fetchPasses()
            } else if (state != STATE_SKIP_REFRESH) {
                if(state == STATE_SIGNED_IN || state == STATE_SIGNED_IN_AGAIN) {
                    // Only logs; no reload is triggered for a new sign-in here.
                    if(TallatoSDK.isLoggedIn()) {
                        Timber.d("User signed in newly")
                    }
                } else if(state == STATE_RESUME_NORMALLY) {
                    Timber.i("Resuming normally")
                }
            }
        } else {
            fetchPasses()
        }
        // Runs on every resume, whichever branch was taken.
        presenter.loadNotifications()
    }

    fun initialisePresenter(presenter: UseTickets.Presenter) {
        presenter.initialize()
    }

    fun onBuyTicketsButtonClick(analyticsPlatformAdapter: AnalyticsPlatformAdapter, activity: UseTicketsActivity) {
        val intent = Intent(activity, BuyTicketsActivity::class.java)
        intent.putExtra("origin", "use_tickets")
        activity.startActivity(intent)
    }

    fun initialiseAdapterAndAttachToRecycler(layoutManager: LinearLayoutManager, ticketsRecyclerView: RecyclerView, useTicketsAdapterNew: UseTicketsAdapterNew, passType: PassType, adapterClickListener: UseTicketsAdapterNew.ClickListener) {
        ticketsRecyclerView.layoutManager = layoutManager
        // The listener and pass type are set before the adapter is attached, so the first bind
        // already has them.
        useTicketsAdapterNew.setClickListener(adapterClickListener)
        useTicketsAdapterNew.setPassType(passType)
        ticketsRecyclerView.adapter = useTicketsAdapterNew
    }

    fun populatePassesInAdapter(passes: List<Pass>, useTicketsAdapterNew: UseTicketsAdapterNew) {
        useTicketsAdapterNew.setPasses(passes)
        // Redraws every row, because the whole list was replaced.
        useTicketsAdapterNew.notifyDataSetChanged()
    }

    fun clearPassesListAndHideButton(passes: MutableList<Pass>, button: Button) {
        // Clears the caller's own list in place; the button is hidden even when the list was
        // already empty.
        if(passes.isNotEmpty()) {
            passes.clear()
        }
        button.visibility = View.GONE
    }

    fun downloadGTFS(presenter: UseTickets.Presenter) {
        presenter.downloadGTFS()
    }

    fun setSwipeRefreshLayoutColorSchemes(swipeRefreshLayout: BmSwipeRefreshLayout, confHelper: ConfHelper) {
        // The order of these four colors sets the order the refresh spinner cycles through them.
        swipeRefreshLayout.setColorSchemeColors(
            confHelper.accentThemeBacgroundColor,
            confHelper.headerThemeAccentColor,
            confHelper.backgroundThemeBackgroundColor,
            confHelper.dataThemeAccentColor)
    }

    fun enableSwiperefresh(swipeRefreshLayout: BmSwipeRefreshLayout) {
        swipeRefreshLayout.isEnabled = true
        // Turning refreshing on here shows the spinner at once, without a pull gesture.
        swipeRefreshLayout.isRefreshing = true
    }

    fun disableSwipeRefresh(swipeRefreshLayout: BmSwipeRefreshLayout) {
        swipeRefreshLayout.isEnabled = false
        // Stops any spinner that is showing and blocks new pull gestures.
        swipeRefreshLayout.isRefreshing = false
    }

    fun setPassType(passType: Int) {
        this.passTypeCode = passType
    }

    fun getPassToRepurchase() : Pass? {
        return passToRepurchase
    }

    fun fetchPasses(passType: PassType, status: String, presenter: UseTickets.Presenter, activity: UseTicketsActivity, emptyStates: EmptyStates) {
        if(TallatoSDK.isLoggedIn()) {
            val loadContentInit = 100 //TODO: move it to Utils?
            // The initial amount is sent as its decimal string, "100", with an empty final
            // argument.
            presenter.loadContent(passType, status, loadContentInit.toString(), "")
        } else showLoginView(emptyStates, activity)
    }

    fun onOffline(useTicketsAdapterNew: UseTicketsAdapterNew, presenter: UseTickets.Presenter, passType: PassType, status: String, emptyStates: EmptyStates, activity: UseTicketsActivity) {
        if(TallatoSDK.isLoggedIn()) {
            // The error view replaces the list only when nothing is cached; a non-empty list stays
            // visible while the reload below still runs.
            if(useTicketsAdapterNew.isEmpty()) {
                showNetworkConnectionErrorView(emptyStates, activity)
            }
            val loadContentInit = 100
            presenter.loadContent(passType, status, loadContentInit.toString(), "")
        } else {
            showLoginView(emptyStates, activity)
        }
    }

    fun showLoading(emptyStates: EmptyStates) {
        // Each empty-state view is nullable; a missing one is skipped by the safe calls rather
        // than throwing.
        val loadingUseTicketsRelativeLayout = emptyStates.loadingUseTickets
        loadingUseTicketsRelativeLayout?.visibility = View.VISIBLE

        val networkDownLinearLayout = emptyStates.linearLayoutNetworkDown
        // Hidden with INVISIBLE, not GONE, so these panels keep their space in the layout.
        networkDownLinearLayout?.visibility = View.INVISIBLE

        val noTicketsLinearLayout = emptyStates.linearLayoutNoTickets
        noTicketsLinearLayout?.visibility = View.INVISIBLE

        val noVirtualFareMediumLinearLayout = emptyStates.linearLayoutNoVirtualFareMedium
        noVirtualFareMediumLinearLayout?.visibility = View.INVISIBLE

        val loginLinearLayout = emptyStates.linearLayoutLogin
        loginLinearLayout?.visibility = View.INVISIBLE
    }

    fun hideLoading(emptyStates: EmptyStates) {
        // Shows the tickets heading again, but leaves the network, no-tickets and fare-medium
        // panels as they were.
        val activeTicketsText = emptyStates.activeTicketsText
        activeTicketsText?.visibility = View.VISIBLE
        val loginLinearLayout = emptyStates.linearLayoutLogin
        loginLinearLayout?.visibility = View.INVISIBLE

        val loadingUseTicketsRelativeLayout = emptyStates.loadingUseTickets
        loadingUseTicketsRelativeLayout?.visibility = View.INVISIBLE
    }

    fun showNetworkConnectionErrorView(emptyStates: EmptyStates, activity: UseTicketsActivity) {
        val networkDownLinearLayout = emptyStates.linearLayoutNetworkDown
        networkDownLinearLayout?.visibility = View.VISIBLE

        val noTicketsLinearLayout = emptyStates.linearLayoutNoTickets
        noTicketsLinearLayout?.visibility = View.INVISIBLE

        val noVirtualFareMediumLinearLayout = emptyStates.linearLayoutNoVirtualFareMedium
        noVirtualFareMediumLinearLayout?.visibility = View.INVISIBLE

        val loadingUseTicketsRelativeLayout = emptyStates.loadingUseTickets
        loadingUseTicketsRelativeLayout?.visibility = View.INVISIBLE

        val loginLinearLayout = emptyStates.linearLayoutLogin
        loginLinearLayout?.visibility = View.INVISIBLE

        val linearLayoutNoNetworkText = emptyStates.linearLayoutNoNetworkText
        // Moves accessibility focus to the message, then has it read aloud.
        linearLayoutNoNetworkText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        linearLayoutNoNetworkText?.announceForAccessibility(activity.getString(R.string.network_connectivity_error))
    }

    fun showLoginView(emptyStates: EmptyStates, activity: UseTicketsActivity) {
        val activeTicketsText = emptyStates.activeTicketsText
        // GONE here, unlike the INVISIBLE panels, so the heading frees its space while signed out.
        activeTicketsText?.visibility = View.GONE

        val loginLinearLayout = emptyStates.linearLayoutLogin
        loginLinearLayout?.visibility = View.VISIBLE

        val noTicketsLinearLayout =  emptyStates.linearLayoutNoTickets
        noTicketsLinearLayout?.visibility = View.INVISIBLE

        val noVirtualFareMediumLinearLayout = emptyStates.linearLayoutNoVirtualFareMedium
        noVirtualFareMediumLinearLayout?.visibility = View.INVISIBLE

        val networkDownLinearLayout = emptyStates.linearLayoutNetworkDown
        networkDownLinearLayout?.visibility = View.INVISIBLE

        val loadingUseTicketsRelativeLayout = emptyStates.loadingUseTickets
        loadingUseTicketsRelativeLayout?.visibility = View.INVISIBLE

        val linearLayoutNoLoggedInText = emptyStates.linearLayoutNoLoggedInText
        linearLayoutNoLoggedInText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        linearLayoutNoLoggedInText?.announceForAccessibility(activity.getString(R.string.you_are_signed_out))
    }

    fun showNoTicketsView(emptyStates: EmptyStates) {
        val noTicketsLinearLayout = emptyStates.linearLayoutNoTickets
        noTicketsLinearLayout?.visibility = View.VISIBLE

        val activeTicketsLayout = emptyStates.activeTicketsLayout
        // The tickets layout is removed with GONE so the no-tickets panel can take its space.
        activeTicketsLayout?.visibility = View.GONE

        val noVirtualFareMediumLinearLayout = emptyStates.linearLayoutNoVirtualFareMedium
        noVirtualFareMediumLinearLayout?.visibility = View.INVISIBLE

        val networkDownLinearLayout = emptyStates.linearLayoutNetworkDown
        networkDownLinearLayout?.visibility = View.INVISIBLE

        val loadingUseTicketsRelativeLayout = emptyStates.loadingUseTickets
        loadingUseTicketsRelativeLayout?.visibility = View.INVISIBLE

        val loginLinearLayout = emptyStates.linearLayoutLogin
        loginLinearLayout?.visibility = View.INVISIBLE

        val linearLayoutNoTicketsText = emptyStates.linearLayoutNoTicketsText
        // Only moves accessibility focus; unlike the network and login views, no announcement is
        // spoken.
        linearLayoutNoTicketsText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
