/*
 * Lets the user type a voucher code, submits it once the code field reports completion, and shows
 * either a success panel or an inline failure message. The view model is created in onCreate, and
 * onViewCreated sizes the input from confHelper, wires listeners and subscribes to the result,
 * loading and error LiveData. When the device is offline, submission is replaced by a connection
 * dialog whose retry runs performRedeemVoucherRequest again. Each outcome is announced for
 * accessibility and reported to analytics.
 */
package co.tallato.voucher_redeem

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.ticket_storage.TicketStorageHelper
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.voucher_redeem.widgets.VoucherCodeView
import co.tallato.widgets.CheckMarkView
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.hide
import co.tallato.widgets.util.postDelay
import co.tallato.sdk.show
import javax.inject.Inject

class VoucherRedeemFragment : BaseMvvmFragment(), VoucherCodeView.VoucherCodeCompletionListener {
    @Inject lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter
    @Inject lateinit var ticketStorageHelper: TicketStorageHelper
    @Inject internal lateinit var preference: SharedPreferences
    private lateinit var voucherRedeemViewModel: VoucherRedeemViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_voucher_redeem, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this@VoucherRedeemFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory returns the instance held by the app component instead of building a new
        // one. A request for any other class throws IllegalArgumentException.
        voucherRedeemViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass == VoucherRedeemViewModel::class.java) {
                    return CustomerMobileApp.appComponent.voucherRedeemViewModel as T
                }
                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        })[VoucherRedeemViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Focus goes back to the code field every time the screen resumes. view is non-null here
        // because onCreateView always returns an inflated layout.
        view!!.findViewById<VoucherCodeView>(R.id.voucherCode).focus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prompt text and the number of input cells both come from
        // confHelper.voucherCodeLength, so they agree. For example, a length of 8 gives an
        // eight-cell field and a prompt built with 8.
        this.view!!.findViewById<TextView>(R.id.message).text =
            getString(R.string.voucher_redeem_enter_msg, confHelper.voucherCodeLength)
        this.view!!.findViewById<VoucherCodeView>(R.id.voucherCode).updateItemCount(confHelper.voucherCodeLength)
        // This fragment's onComplete runs when the field is full, and that is the only path that
        // submits a code.
        this.view!!.findViewById<VoucherCodeView>(R.id.voucherCode).setCompletionListner(this)
        this.view!!.findViewById<Button>(R.id.viewTicketsButton).setOnClickListener { startUseTicketsActivity() }
        initializeLiveDataObserver()
        this.view!!.findViewById<VoucherCodeView>(R.id.voucherCode).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        // The content description reuses the prompt text set above, so it must follow that
        // assignment.
        this.view!!.findViewById<VoucherCodeView>(R.id.voucherCode).setContentDescription(this.view!!.findViewById<TextView>(R.id.message).text)
        this.view!!.findViewById<VoucherCodeView>(R.id.voucherCode).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        analyticsPlatformAdapter.voucherCodeScreenDisplayed()
    }

    private fun initializeLiveDataObserver() {
        observeResultLiveData()
        observeDisplayLoadingLiveData()
        observeErrorLiveData()
    }

    private fun isSavePassToDevice() : Boolean {
        return ticketStorageHelper.isSaveToDevice
    }

    private fun observeDisplayLoadingLiveData() {
        voucherRedeemViewModel.displayLoading.observe(viewLifecycleOwner) { displayLoading ->
            displayLoading?.let {
                if (displayLoading) view?.findViewById<View>(R.id.progressBar)?.show()
                else view?.findViewById<View>(R.id.progressBar)?.hide()
            }
        }
    }

    private fun observeErrorLiveData() {
        voucherRedeemViewModel.errorResult.observe(viewLifecycleOwner) { error ->
            error?.let {
                // An invalid-code error is shown inline like a false result. Every other code goes
                // to the shared handleError.
                when (error.code) {
                    // 66704 is reported when the entered voucher code is invalid
                    TallatoSDK.ResponseCode.VOUCHER_CODE_INVALID -> showVoucherCodeInvalid()
                    else -> handleError(error)
                }
            }
        }
    }

    private fun observeResultLiveData() {
        voucherRedeemViewModel.voucherRedeemResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                // A false result is handled the same way as an invalid-code error.
                if (result) {
                    val successLayout = view!!.findViewById<RelativeLayout>(R.id.successLayout)
                    view!!.findViewById<RelativeLayout>(R.id.pinLayout).visibility = View.GONE
                    successLayout.visibility = View.VISIBLE
                    view!!.findViewById<CheckMarkView>(R.id.checkmark).isSelected = true
                    // The announcement and focus event run 200 ms later, after the success layout
                    // has already been made visible.
                    postDelay(200) {
                        view!!.findViewById<RelativeLayout>(R.id.successLayout).announceForAccessibility("${view!!.findViewById<TextView>(R.id.voucherCodeSuccess).text} \n ${view!!.findViewById<TextView>(R.id.successMessage).text}")
                        view!!.findViewById<RelativeLayout>(R.id.successLayout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    // The field is cleared after success, and analytics records success with an
                    // empty reason.
                    view!!.findViewById<VoucherCodeView>(R.id.voucherCode).clear()
                    analyticsPlatformAdapter.voucherCodeApplied("success", "")
                } else {
                    showVoucherCodeInvalid()
                }
            }
        }
    }

    private fun performRedeemVoucherRequest() {
        // Every request uses the fixed VOUCHER_ORDER_ID. The save-to-device flag is read from
        // ticketStorageHelper at call time.
        if (isOnline()) voucherRedeemViewModel.redeemVoucherCode(VOUCHER_ORDER_ID, view!!
        .findViewById<VoucherCodeView>(R.id.voucherCode).value, isSavePassToDevice())
        else showNetworkUnavailableAlert()
    }

    private fun showNetworkUnavailableAlert() {
        // Passing performRedeemVoucherRequest as the retry action means a retry checks
        // connectivity again and can reopen this dialog.
        connectionErrorDialog(
            R.string.autoload_retry,
            false,
            R.string.ok,
            false,
            ::performRedeemVoucherRequest
        )
    }

    private fun showVoucherCodeInvalid() {
        // The prompt is hidden and replaced by the failure text, which is announced before the
        // field is cleared so the user can type a new code.
        view!!.findViewById<TextView>(R.id.message).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.failureMessage).visibility = View.VISIBLE
        view!!.findViewById<VoucherCodeView>(R.id.voucherCode).announceForAccessibility(view!!.findViewById<TextView>(R.id.failureMessage).text)
        view!!.findViewById<VoucherCodeView>(R.id.voucherCode).clear()
        analyticsPlatformAdapter.voucherCodeApplied("failure", getString(R.string.voucher_redeem_invalid_code_msg))
    }

    private fun startUseTicketsActivity() {
        // The back stack is built from UseTicketsActivity's declared parents, so pressing back
        // goes there and not to this screen. activity!! throws if the fragment is detached.
        TaskStackBuilder.create(activity!!).apply {
            addNextIntentWithParentStack(Intent(context, UseTicketsActivity::class.java))
            startActivities()
        }
    }

    companion object {
        private const val VOUCHER_ORDER_ID = "tvm_voucher_order"
    }

    override fun onComplete() {
        // Connectivity is checked here and again inside performRedeemVoucherRequest. The
        // submitting announcement is made only on the online path.
        if (isOnline()) {
            performRedeemVoucherRequest()
            this.view!!.findViewById<VoucherCodeView>(R.id.voucherCode).announceForAccessibility(getString(R.string.submitting_voucher_code))
        }
        else showNetworkUnavailableAlert()
    }
}
