/*
 * Shows the signed-in user's expired passes as a paged list, with a ticket-details sheet, receipt
 * resending and Elerts report dialogs alongside it. Swipe refresh, the refresh button and
 * reconnecting clear the loaded state and call loadHistoryTickets. The Load More button requests
 * the next page and keeps what is already loaded. Each successful page is appended to passes and
 * may store a new nextPageToken, and clearData resets both of these shared fields. The view
 * model's Result stream drives the loading, empty, error and list views, while onOnline and
 * onOffline switch between the network error view and reloading.
 */
package co.tallato.use_tickets

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.elerts.ElertsUIComponent
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Pass
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.android.synthetic.main.fragment_ticket_history.*

import java.util.ArrayList

import javax.inject.Inject

/**
 * Registers itself as the adapter's ClickListener, so row menu taps and Load More taps from the
 * list arrive in onMoreDotsClick and onLoadMoreClick.
 */
class TicketHistoryFragment : BaseMvvmFragment(), UseTicketsAdapterNew.ClickListener {

    /**
     * Filled by onInject through CustomerMobileApp.component and used for every cloudPassesLoaded
     * and featureResendReceipt event.
     */
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private lateinit var viewModel: TicketHistoryViewModel

    private lateinit var useTicketsAdapter: UseTicketsAdapterNew
    /**
     * Token for the next page, with null meaning the first page; it is set only from a non-empty
     * pagination.next and reset by clearData.
     */
    private var nextPageToken: String? = null
    /**
     * Passes accumulated across every page loaded since the last clearData, and handed as a whole
     * to the adapter after each page.
     */
    private var passes: MutableList<Pass> = ArrayList<Pass>()

    private var ticketDetailsBottomSheet: BottomSheetDialog? = null
    private var resendReceiptDialog: MaterialDialog? = null

    private val useTicketsUIComponent = UseTicketsUIComponent()

    /**
     * Assigned only in setUpBottomSheet when confHelper.isElertSdkEnabled is true, so
     * showElertsBottomSheet must be called only when that flag is on.
     */
    lateinit var elertsBottomSheetDialog: BottomSheetDialog
    private val elertsUIComponent = ElertsUIComponent()

    /**
     * Once putErrorDialogOnHold sets this to false, failed history loads skip handleError, so
     * neither the error handling nor the failure analytics event runs.
     */
    private var errorDialogEnabled = true

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory supports only TicketHistoryViewModel and takes it from the app component,
        // throwing IllegalArgumentException for any other class; ViewModelProvider keeps the
        // created instance in this fragment's ViewModelStore.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {

                if (modelClass == TicketHistoryViewModel::class.java) {
                    return CustomerMobileApp.appComponent.ticketHistoryViewModel as T
                }

                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        })[TicketHistoryViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_ticket_history, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpBottomSheet()

        useTicketsAdapter = UseTicketsAdapterNew(activity)
        // The EXPIRED mode matches the "EXPIRED" status that loadHistoryTickets requests.
        useTicketsAdapter.setPassType(PassType.EXPIRED)

        useTicketsAdapter.setClickListener(this)

        historyTicketsRecyclerView.adapter = useTicketsAdapter

        setSwipeRefreshLayoutColorSchemes()
        initImageTintColors()

        // Pull to refresh hides the list and starts over from the first page, dropping the
        // accumulated passes and the token.
        swipeRefreshLayout.setOnRefreshListener {
            historyTicketsRecyclerView.visibility = View.GONE
            clearDataAndLoadTickets()
        }

        // Unlike a refresh, this keeps passes and nextPageToken, so the next page is appended to
        // the current list.
        loadMoreButton.setOnClickListener {
            this.loadHistoryTickets()
        }

        btn_refresh_tickets.setOnClickListener {
            ll_no_tickets.visibility = View.GONE
            clearDataAndLoadTickets()
        }

        UseTicketsAccessibility.announceForAccessibility(
            ll_no_tickets_text, getString(
                R.string
                    .use_tickets_history_you_have_no_expired_tickets
            )
        )
        UseTicketsAccessibility.announceForAccessibilityEmptyStates(
            activity!!,
            ll_no_network_texts, loginLinearLayout
        )

    }

    private fun setSwipeRefreshLayoutColorSchemes() {
        useTicketsUIComponent.setSwipeRefreshLayoutColorSchemes(swipeRefreshLayout, confHelper)
    }

    /**
     * Checks connectivity first and login second, and sends a request only when both pass.
     */
    private fun loadHistoryTickets() {

        if (!isOnline()) {
            swipeRefreshLayout.isRefreshing = false
            showNetworkConnectionErrorView()
            return
        } else if (!TallatoSDK.isLoggedIn()) {
            showLoginView()
            return
        }
        // Asks for "EXPIRED" passes after nextPageToken; when the response is null, nothing is
        // observed and the views stay as they are.
        val response = viewModel.getTicketHistory(
            2, "EXPIRED", nextPageToken
        )
        // Every call adds another observer with this fragment as lifecycle owner. Each emission
        // hides Load More first, and only a success that carries a next token shows it again.
        response?.observe(this) { result ->
            useTicketsAdapter.showLoadMoreButton(false)
            result?.let {
                when (it) {
                    is Result.Failure -> {
                        hideLoading()
                        // Only the first entry of bmError is stored in lastError, for handleError
                        // to read.
                        val bmError = it.bmError[0]
                        lastError = bmError
                        if (errorDialogEnabled) {
                            handleError()
                        }
                    }
                    is Result.Success -> {
                        hideLoading()
                        val data = it.data

                        data?.let {
                            // The empty state needs both conditions, e.g. totalCount 0 with passes
                            // [] shows the no-tickets view. totalCount 5 with a page of 2 passes
                            // takes the list branch instead.
                            if (data.totalCount == 0 && data.passes!!.isEmpty()) {
                                analyticsPlatformAdapter.cloudPassesLoaded(
                                    "history",
                                    0,
                                    0,
                                    "success",
                                    "${getString(R.string.use_tickets_history_you_have_no_expired_tickets)}"
                                )
                                showNoTicketsView()

                            } else {
                                // For example, next "p2" stores the token and shows Load More,
                                // while a null or empty next leaves nextPageToken unchanged and
                                // the button hidden.
                                if (data.pagination != null && !data.pagination?.next.isNullOrEmpty()) {
                                    nextPageToken = data.pagination?.next
                                    this.useTicketsAdapter.showLoadMoreButton(true)
                                }
                                // The reported count is the size of this page only, not of the
                                // accumulated list.
                                analyticsPlatformAdapter.cloudPassesLoaded(
                                    "history", data.passes?.size
                                        ?: 0, 0, "success", ""
                                )
                                historyTicketsRecyclerView.visibility = View.VISIBLE
                                data.passes?.let { it1 ->
                                    this.passes.addAll(it1)
                                }
                                // The full accumulated list is passed again, followed by a full
                                // data-set refresh.
                                useTicketsAdapter.setPasses(this.passes)
                                useTicketsAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    is Result.Loading -> {
                        showLoading()
                    }
                }
            }
        }
    }

    private fun setUpBottomSheet() {
        // With no activity attached, no details sheet is created, and the show call in
        // onMoreDotsClick then does nothing.
        ticketDetailsBottomSheet = activity?.let { BottomSheetDialog(it) }
        ticketDetailsBottomSheet?.let {
            useTicketsUIComponent.setupBottomSheet(
                it, activity!!, this, "history",
                confHelper.isEnableTransferPassInUseTicket
            )
        }
        if (confHelper.isElertSdkEnabled) {
            elertsBottomSheetDialog = BottomSheetDialog(activity!!)
            elertsUIComponent.setupElertsBottomSheet(
                elertsBottomSheetDialog,
                activity!!, this
            )
        }
    }

    /**
     * Taps on unavailable passes are ignored. Otherwise the shared details sheet is set up for
     * this pass: resend receipt shows only for a non-empty orderUuid, and the repurchase label
     * only when isProductRepurchaseEnabled is true.
     */
    override fun onMoreDotsClick(pass: Pass?) {
        if (pass != null && pass.isUnavailable) {
            return
        }
        useTicketsUIComponent.showViewTicketDetailsLabel()
        useTicketsUIComponent.hideMoveToCloudLabel()
        useTicketsUIComponent.assignPassToRepurchase(pass!!)

        val orderItem = pass.orderItem
        if (orderItem?.orderUuid != null && orderItem.orderUuid?.isNotEmpty() == true) {
            useTicketsUIComponent.showResendReceipt()
        } else {
            useTicketsUIComponent.hideResendReceipt()
        }

        if (pass.isProductRepurchaseEnabled) {
            useTicketsUIComponent.showRepurchaseLabel()
        } else {
            useTicketsUIComponent.hideRepurchaseLabel()
        }

        ticketDetailsBottomSheet?.show()
    }

    /**
     * Row taps have no effect in the history list.
     */
    override fun onClick(pass: Pass?, selectedOverlay: LinearLayout?, card: View, noOfPasses: Int) {

    }

    override fun onLoadMoreClick() {
        this.loadHistoryTickets()
    }

    /**
     * Reloads only when nothing is loaded, so reconnecting with a list already shown keeps it and
     * its token.
     */
    override fun onOnline() {
        ll_network_connectivity_error_view.visibility = View.GONE
        if (this.passes.isEmpty()) {
            historyTicketsRecyclerView.visibility = View.GONE
            this.clearDataAndLoadTickets()
        }
        super.onOnline()
    }

    /**
     * Clearing the data here makes passes empty, so the next onOnline triggers a reload.
     */
    override fun onOffline() {
        ll_loading_use_tickets.visibility = View.GONE
        historyTicketsRecyclerView.visibility = View.GONE
        this.clearData()
        showNetworkConnectionErrorView()
        super.onOffline()
    }

    private fun clearDataAndLoadTickets() {
        this.clearData()
        this.loadHistoryTickets()
    }

    private fun clearData() {
        // Puts passes and token back to the first-page state that loadHistoryTickets starts from.
        this.passes = ArrayList<Pass>()
        this.nextPageToken = null
    }


    /**
     * The most recent history-load failure, written by the Failure branch of loadHistoryTickets.
     */
    private var lastError: BMError? = null
    /**
     * Passes the stored error to the handleError(BMError) overload and logs a failure event with
     * its message, which may be null.
     */
    private fun handleError() {
        lastError?.let { handleError(it) }
        analyticsPlatformAdapter.cloudPassesLoaded(
            "history", 0, 0,
            "failure", lastError?.message
        )
    }


    /**
     * Swipe refresh stays disabled from here until hideLoading enables it again.
     */
    fun showLoading() {
        historyTicketsRecyclerView.isClickable = false
        ll_no_tickets.visibility = View.GONE
        ll_loading_use_tickets.visibility = View.VISIBLE
        loginParentLinearLayout.visibility = View.GONE
        ll_no_tickets_text.visibility = View.GONE
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.isRefreshing = false
        UseTicketsAccessibility.announceForAccessibility(
            ll_loading_use_tickets,
            getString(R.string.loading)
        )
    }

    fun hideLoading() {
        historyTicketsRecyclerView.isClickable = true
        loginParentLinearLayout.visibility = View.GONE
        ll_loading_use_tickets.visibility = View.GONE
        swipeRefreshLayout.isEnabled = true
    }

    /**
     * Leaves swipe refresh disabled and moves accessibility focus to the login prompt.
     */
    private fun showLoginView() {
        swipeRefreshLayout.isEnabled = false
        loginParentLinearLayout.visibility = View.VISIBLE
        ll_network_connectivity_error_view.visibility = View.INVISIBLE
        loginLinearLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        loginLinearLayout.announceForAccessibility(getString(R.string.you_are_signed_out))
    }

    /**
     * The empty state offers the refresh button but hides the buy button.
     */
    private fun showNoTicketsView() {
        ll_no_tickets.visibility = View.VISIBLE
        ll_no_tickets_text.visibility = View.VISIBLE
        tv_no_tickets_2.visibility = View.GONE
        tv_no_tickets_1.visibility = View.VISIBLE
        tv_no_tickets_1.text =
            getString(R.string.use_tickets_history_you_have_no_expired_tickets)
        ll_network_connectivity_error_view.visibility = View.INVISIBLE
        ll_loading_use_tickets.visibility = View.INVISIBLE
        loginParentLinearLayout.visibility = View.INVISIBLE
        btn_refresh_tickets.visibility = View.VISIBLE
        btn_buy_tickets_no_tickets.visibility = View.GONE
        ll_no_tickets_text.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    fun showNetworkConnectionErrorView() {
        ll_network_connectivity_error_view.visibility = View.VISIBLE
        ll_no_tickets.visibility = View.INVISIBLE
        ll_loading_use_tickets.visibility = View.INVISIBLE
        loginParentLinearLayout.visibility = View.INVISIBLE
        ll_no_network_texts.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        ll_no_network_texts.announceForAccessibility(getString(R.string.network_connectivity_error))
    }

    private fun initImageTintColors() {
        iv_loading_tickets.imageTintList = ColorStateList.valueOf(
            confHelper.backgroundThemeAccentColor
        )
        iv_network_error.imageTintList = ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
        use_tickets_image_view.imageTintList =
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
        pvl.setProgressColor(
            confHelper.backgroundThemeAccentColor,
            confHelper.backgroundThemeBackgroundColor
        )
    }

    companion object

    /**
     * Needs an attached activity for its dialogs. A Loading result shows the progress dialog; a
     * Failure hides it, handles the first error and logs a failure; a Success shows the result
     * dialog and logs only when data.success is true.
     */
    fun resendReceipt(orderUUID: String) {
        if (activity == null) {
            return
        }
        val response = viewModel.resendReceipt(orderUUID)
        response?.observe(this) { result ->
            result?.let {
                when (it) {
                    is Result.Failure -> {
                        hideResendReceiptDialog()
                        val bmError = it.bmError.first()
                        handleError(bmError)
                        analyticsPlatformAdapter.featureResendReceipt(
                            "history", orderUUID,
                            "failure", bmError.message
                        )
                        // This only leaves the let lambda, and nothing else follows in it.
                        return@let
                    }
                    is Result.Success -> {
                        hideResendReceiptDialog()
                        val data = it.data
                        // When success is false, neither the result dialog nor the analytics event
                        // appears.
                        if (data?.success!!) {
                            showResendReceiptResultDialog()
                            analyticsPlatformAdapter.featureResendReceipt(
                                "history", orderUUID, "success", ""
                            )
                        }

                    }
                    is Result.Loading -> {
                        showResendReceiptDialog()
                    }
                }
            }
        }
    }

    private fun showResendReceiptDialog() {
        // Every Loading emission closes any earlier progress dialog and builds a new one, which
        // hideResendReceiptDialog() later dismisses.
        hideResendReceiptDialog()
        // The dialog shows indeterminate progress and cannot be cancelled, so only
        // hideResendReceiptDialog closes it.
        resendReceiptDialog = MaterialDialog.Builder(activity!!)
            .content(R.string.use_tickets_resending_receipt_text)
            .progress(true, 0)
            .cancelable(false)
            .show()
    }

    /**
     * Setting the field to null makes repeated calls harmless.
     */
    private fun hideResendReceiptDialog() {
        resendReceiptDialog?.dismiss()
        resendReceiptDialog = null
    }

    private fun showResendReceiptResultDialog() {
        MaterialDialog.Builder(activity!!)
            .title(R.string.popup_success)
            .content(getString(R.string.use_tickets_receipt_sent))
            .positiveText(R.string.ok)
            .positiveColor(confHelper.dataThemeAccentColor)
            .onPositive { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    fun showElertsBottomSheet() {
        if (activity == null) {
            return
        }
        elertsBottomSheetDialog.show()
    }

    /**
     * A success always uses the elert_report_success text and ignores errorMessage. A failure with
     * errorCode 0 uses the connection error text, and any other code shows errorMessage as given,
     * which content(message!!) requires to be non-null.
     */
    fun showElertsDialog(isSuccess: Boolean, errorMessage: String?, errorCode: Int) {
        val title = if (isSuccess) R.string.report_success_pop_up_title else R.string.report_failure_pop_up_title
        var message: String? = errorMessage
        if (isSuccess) {
            message = getString(R.string.elert_report_success)
        } else {
            if (errorCode == 0) {
                message = getString(R.string.report_connection_error_message)
            }
        }
        MaterialDialog.Builder(activity!!)
            .title(title)
            .content(message!!)
            .positiveText(R.string.ok)
            .positiveColor(confHelper.dataThemeAccentColor)
            .onPositive { dialog: MaterialDialog, _: DialogAction? ->
                dialog.dismiss()
                // If the device is still offline after the dialog closes, the host is cast to
                // UseTicketsActivity to show its cloud pass error dialog; any other host activity
                // would throw ClassCastException.
                if (!isOnline()) {
                    (activity as UseTicketsActivity).showCloudPassErrorDialog()
                }
            }
            .show()
    }

    /**
     * Nothing in this class sets errorDialogEnabled back to true.
     */
    fun putErrorDialogOnHold() {
        errorDialogEnabled = false
    }
}
