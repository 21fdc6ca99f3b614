/*
 * Shows the payment types the user may add and sends each tap to its own flow. In onCreate the
 * accepted payment names are read from the host activity's intent. showSupportedPayments folds
 * them into the rows card, paypal, walletpay and optionally commuterbenefits, and the adapter's
 * click callback drives onClick. Card, commuter-benefits and wallet taps open other activities
 * with request code 102, and onActivityResult closes this screen on their results. For PayPal, a
 * client token from the view model builds the Braintree and PayPal clients. The browser result,
 * read in onResume, yields a nonce that the view model posts to the server; success finishes the
 * activity with 108.
 */
package co.tallato.addPaymentMethods

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.add_payment_card.AddPaymentCardActivity
import co.tallato.add_wallet.AddWalletActivity
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.ConnectivityLiveData
import co.tallato.widgets.util.connectionErrorDialog
import co.tallato.widgets.util.isOnline
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.UserCanceledException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddPaymentMethodsFragment : BaseMvvmFragment() {
    /**
     * Stays null until the view model delivers a PayPal client token; onResume and the
     * connectivity observer test it for null to tell whether PayPal setup has happened yet.
     */
    private var braintreeClient: BraintreeClient? = null
    private var payPalClient: PayPalClient? = null
    /**
     * Set after a PayPal tokenization is started and cleared once a browser-switch result with the
     * PayPal request code is handed over; only while it is true does a missing nonce raise an
     * error dialog.
     */
    private var paypalInProgress = false
    private lateinit var viewModel: AddPaymentMethodsViewModel
    private lateinit var connectivityLiveData: ConnectivityLiveData
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private var emptyStateLayout: EmptyStateLayout? = null

    private lateinit var addPaymentMethodsAdapter: AddPaymentMethodsAdapter

    /**
     * Taken from the "accepted_payments" extra in onCreate; when the extra is absent it stays
     * null, no rows are shown and PayPal is never set up. onClick may append to it.
     */
    private var acceptedPaymentMethods: ArrayList<String>? = null

    /**
     * Lowercase keys that the adapter receives as list items and hands back to onClick.
     */
    companion object {
        private const val SUPPORTED_PAYMENT_PAYPAL = "paypal"
        private const val SUPPORTED_PAYMENT_CARD = "card"
        private const val SUPPORTED_PAYMENT_WALLET = "walletpay"
        const val SUPPORTED_PAYMENT_COMMUTER_BENEFITS: String = "commuterbenefits"
    }

    /**
     * Case-insensitive scan that returns at the first match, so ["Visa", "PayPal"] gives true and
     * an empty list gives false.
     */
    private fun hasPayPal(acceptedPaymentMethods: ArrayList<String>): Boolean {
        for (paymentMethod in acceptedPaymentMethods) {
            paymentMethod.lowercase(Locale.getDefault()).also {
                if (it.equals("paypal", ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Takes any pending browser-switch result from the activity and passes it to the PayPal
     * client. A nonce goes to the server through onPaymentMethodNonceCreated. With no nonce, a
     * dialog appears only while a PayPal attempt is flagged, and a user cancellation shows
     * nothing. Content is shown at the end whether or not a result was found.
     */
    private fun initializePaypalBrowserSwitchRequest() {
        braintreeClient?.let {
            it.deliverBrowserSwitchResult(requireActivity())?.let { browserSwitchResult ->
                // Request code of the PayPal browser switch
                if (browserSwitchResult.requestCode == 13591) {
                    payPalClient?.onBrowserSwitchResult(browserSwitchResult) { paypalAccountNonce, error ->
                        paypalAccountNonce?.let {
                            onPaymentMethodNonceCreated(paypalAccountNonce)
                        } ?: run {
                            if (paypalInProgress) {
                                error?.let {
                                    if (error !is UserCanceledException) {
                                        showDefaultErrorDialog(
                                            getString(R.string.popup_error),
                                            getString(co.tallato.sdk.R.string.something_went_wrong)
                                        )
                                    }
                                } ?: run {
                                    showDefaultErrorDialog(
                                        getString(R.string.popup_error),
                                        getString(co.tallato.sdk.R.string.something_went_wrong)
                                    )
                                }
                            }
                        }
                    }
                    paypalInProgress = false
                }
            }
        }
        emptyStateLayout?.showContent()
    }

    /**
     * Compares against lowercase names only, so callers lowercase first; every brand listed maps
     * to the single card row.
     */
    private fun isPaymentMethodCardType(paymentMethod: String): Boolean {
        return paymentMethod == "americanexpress" ||
                paymentMethod == "cirrusdebit" ||
                paymentMethod == "dinersclub" ||
                paymentMethod == "discover" ||
                paymentMethod == "jcb" ||
                paymentMethod == "mastercard" ||
                paymentMethod == "solodebit" ||
                paymentMethod == "unionpay" ||
                paymentMethod == "visa"
    }

    /**
     * Starts PayPal vault tokenization, which leaves the app for a browser; the outcome returns
     * through onResume and initializePaypalBrowserSwitchRequest. If starting fails, the handler
     * moves to the main dispatcher before it shows the dialog and restores the content view.
     */
    private suspend fun launchPaypalWebview() {
        withContext(Dispatchers.IO) {
            val paypalRequest = PayPalVaultRequest()
            val activityContext = this@AddPaymentMethodsFragment.requireActivity()
            payPalClient?.tokenizePayPalAccount(
                activityContext,
                paypalRequest
            ) { error ->
                error?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        showDefaultErrorDialog(
                            getString(R.string.popup_error),
                            getString(co.tallato.sdk.R.string.something_went_wrong)
                        )
                        emptyStateLayout?.showContent()
                    }
                }
            }
        }
    }

    /**
     * The key comes from the tapped adapter row; any key not listed below does nothing.
     */
    private fun onClick(paymentType: String) {
        when (paymentType) {
            SUPPORTED_PAYMENT_PAYPAL -> {
                // PayPal needs the network, so an offline tap shows the connection error dialog
                // instead of the loading view.
                if (context?.isOnline()!!) {
                    CoroutineScope(Dispatchers.Main).launch {
                        emptyStateLayout?.showLoading(
                            R.drawable.box_material,
                            getString(R.string.loading)
                        )
                        // launchPaypalWebview suspends until its IO block returns, and only then
                        // is the flag set.
                        launchPaypalWebview()
                        paypalInProgress = true
                    }
                } else {
                    context?.connectionErrorDialog()
                }
            }

            SUPPORTED_PAYMENT_CARD, SUPPORTED_PAYMENT_COMMUTER_BENEFITS -> {

                // For commuter benefits the key is appended to the accepted list, so the card
                // screen, which serves both choices, receives it in "accepted_payments".
                if (paymentType == SUPPORTED_PAYMENT_COMMUTER_BENEFITS)
                    acceptedPaymentMethods?.add(paymentType)
                val addPaymentIntent =
                    Intent(activity, AddPaymentCardActivity::class.java)
                addPaymentIntent.putStringArrayListExtra(
                    "accepted_payments",
                    this@AddPaymentMethodsFragment.acceptedPaymentMethods
                )
                // Passes on the host activity's shopping-cart flag, which defaults to false.
                addPaymentIntent.putExtra(
                    "shopping_cart_intent",
                    activity!!.intent.getBooleanExtra("shopping_cart_intent", false)
                )
                // 102: add payment request
                startActivityForResult(
                    addPaymentIntent,
                    102
                )
            }

            SUPPORTED_PAYMENT_WALLET -> {
                // 102 as for a card: the wallet screen's result 800 closes this screen too.
                startActivityForResult(Intent(activity, AddWalletActivity::class.java), 102)
            }

            else -> {
                return
            }
        }
    }

    /**
     * Shows a loading state while the nonce string is posted. The outcome comes back through
     * sentNonceToServerResult, observed in onViewCreated.
     */
    private fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        emptyStateLayout?.showLoading(
            R.drawable.ic_payment_card_filled,
            R.string.payment_adding_payment_method
        )
        viewModel.sendPayPalNonceToServer(paymentMethodNonce.string)
    }

    /**
     * A null list leaves the adapter untouched. The set removes repeats and keeps insertion order.
     * For example, ["Visa", "MasterCard", "PayPal", "WalletPay", "ach"] gives [card, paypal, walletpay], plus
     * commuterbenefits when the configuration allows it. Unknown types are dropped.
     */
    private fun showSupportedPayments(paymentTypes: List<String>?) {
        if (paymentTypes != null) {
            val neededPayments = mutableSetOf<String>()
            for (paymentType in paymentTypes) {
                val supportedPayment = paymentType.lowercase(Locale.getDefault())
                when {
                    isPaymentMethodCardType(supportedPayment) -> {
                        neededPayments.add(SUPPORTED_PAYMENT_CARD)
                    }

                    supportedPayment == SUPPORTED_PAYMENT_PAYPAL || supportedPayment == SUPPORTED_PAYMENT_WALLET -> {
                        neededPayments.add(supportedPayment)
                    }

                    else -> {
                        /* DO NO SHOW UNSUPPORTED PAYMENT TYPE */
                    }
                }
            }

            // The commuter-benefits row is appended last whenever the configuration allows it,
            // even when no accepted type matched.
            if(confHelper.isCommuterBenefitsFundsAllowed)
                neededPayments.add(SUPPORTED_PAYMENT_COMMUTER_BENEFITS)

            // The set is copied into a new list and the whole list is redrawn.
            addPaymentMethodsAdapter.submitList(neededPayments.toMutableList())
            addPaymentMethodsAdapter.notifyDataSetChanged()
        }
    }



    /**
     * Handles request code 102 only. Result 700 is passed on to this activity's caller with an
     * empty intent before finishing, 800 finishes without setting a result, and any other result
     * code leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            102 -> {
                when (resultCode) {
                    700 -> {
                        activity?.setResult(700, Intent())
                        activity?.finish()
                    }

                    800 -> {
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A retained instance survives configuration changes, so the Braintree and PayPal client
        // fields are not rebuilt when the device rotates.
        setRetainInstance(true)
        // The factory builds only AddPaymentMethodsViewModel, taking it from the application
        // component; any other class throws IllegalArgumentException.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    if (modelClass == AddPaymentMethodsViewModel::class.java) {
                        @Suppress("UNCHECKED_CAST")
                        return CustomerMobileApp.appComponent.getAddPaymentMethodsViewModel() as T
                    }

                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }
        )[AddPaymentMethodsViewModel::class.java]

        acceptedPaymentMethods =
            this.activity?.intent?.getStringArrayListExtra("accepted_payments")

        val connMgr = (activity?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        connectivityLiveData = ConnectivityLiveData(connMgr)

        // Each connectivity update that reports online while no Braintree client exists asks the
        // view model for a PayPal token, provided the accepted list holds PayPal in any letter
        // case. A start without network thus fetches the token once the connection returns. The
        // loading view stays until the token observer in onViewCreated shows content.
        connectivityLiveData.observe(this) {
            acceptedPaymentMethods?.let { paymentMethods ->
                if (it!! && braintreeClient == null) {
                    if (hasPayPal(paymentMethods)) {
                        viewModel.getPayPalTokenLiveData()
                        emptyStateLayout?.showLoading(
                            R.drawable.box_material,
                            getString(R.string.loading)
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_payment_methods, container, false)
        // Kept as a field because the PayPal, click and result paths all switch it between loading
        // and content.
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout1)

        return view
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    /**
     * On return from the browser, resuming looks for a PayPal result, but only once the clients
     * exist.
     */
    override fun onResume() {
        super.onResume()
        if (braintreeClient != null) {
            initializePaypalBrowserSwitchRequest()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback receives the payment key of the tapped row.
        addPaymentMethodsAdapter = AddPaymentMethodsAdapter {
            onClick(it)
        }

        val recyclerView =
            requireView().findViewById<LinearRecyclerView>(co.tallato.R.id.recyclerViewPaymentMethods)
        recyclerView.adapter = addPaymentMethodsAdapter

        // Runs after the adapter is attached, so the filtered rows are submitted to the list that
        // is on screen.
        showSupportedPayments(acceptedPaymentMethods)

        // This test is an exact, case-sensitive match on the lowercase key, so the PayPal
        // observers are registered only when the extra holds "paypal" as written.
        if (acceptedPaymentMethods?.contains(SUPPORTED_PAYMENT_PAYPAL) == true) {
            // When the token arrives, the Braintree client and its PayPal client are created and a
            // waiting browser result is read at once, without waiting for the next onResume.
            viewModel.payPalClientToken.observe(viewLifecycleOwner) { payPalClientToken ->
                payPalClientToken?.let {
                    context?.let { context ->
                        braintreeClient = BraintreeClient(context, it)
                        payPalClient = braintreeClient?.let { braintreeClient ->
                            PayPalClient(
                                braintreeClient
                            )
                        }
                        initializePaypalBrowserSwitchRequest()
                        emptyStateLayout?.showContent()
                    }
                }
            }

            // Success is logged to analytics and finishes the activity with 108. Failure is logged
            // and changes nothing else, so the loading view from onPaymentMethodNonceCreated stays
            // on screen.
            viewModel.sentNonceToServerResult.observe(viewLifecycleOwner) {
                if (it!!) {
                    analyticsPlatformAdapter.paymentMethodAdded(
                        paymentMethodName = "paypal",
                        paymentAuthenticationMethod = "",
                        paymentMethodAddedResult = "success",
                        paymentMethodAddedFailedReason = ""
                    )
                    emptyStateLayout?.showContent()
                    // 108: PayPal payment method added
                    activity?.setResult(108, Intent())
                    activity?.finish()
                } else {
                    analyticsPlatformAdapter.paymentMethodAdded(
                        paymentMethodName = "paypal",
                        paymentAuthenticationMethod = "",
                        paymentMethodAddedResult = "failure",
                        paymentMethodAddedFailedReason = ""
                    )
                }
            }
        }
    }
}
