/*
 * Builds Google Pay requests around one PaymentsClient held by the instance. makePaymentClient
 * must run first with a non-null Context, because getGooglePayReadyTask casts the client's result
 * to a Task and a missing client yields null, which that cast rejects. The environment is fixed
 * when the client is made. getPaymentDataRequest needs no client and only assembles a card payment
 * request tokenized through a payment gateway.
 */
package co.tallato.shopping_cart

import android.content.Context
import co.tallato.nywaterway.BuildConfig
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

class GooglePayUtil {
    /**
     * Stays null until makePaymentClient gets a context, and only this class can set it.
     */
    var paymentClient: PaymentsClient? = null
        private set
    /**
     * This is a getter, so each read builds a fresh list of the six networks.
     */
    private val allCardNetworks
        get() = listOf(
                WalletConstants.CARD_NETWORK_VISA,
                WalletConstants.CARD_NETWORK_AMEX,
                WalletConstants.CARD_NETWORK_MASTERCARD,
                WalletConstants.CARD_NETWORK_JCB,
                WalletConstants.CARD_NETWORK_DISCOVER,
                WalletConstants.CARD_NETWORK_INTERAC
        )


    fun getGooglePayReadyTask(): Task<Boolean> {

        val request = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build()

        return paymentClient?.isReadyToPay(request) as Task<Boolean>
    }

    /**
     * totalPrice, currencyCode, gateway and gatewayMerchantId are unwrapped with !!, so a null one
     * throws NullPointerException while the request is built.
     */
    fun getPaymentDataRequest(
            totalPrice: String?,
            currencyCode: String?,
            allowedCardNetworks: List<String>?,
            gatewayMerchantId: String?,
            gateway: String?): PaymentDataRequest {

        val paymentDataRequestBuilder = PaymentDataRequest.newBuilder()


        return paymentDataRequestBuilder
                .setTransactionInfo(
                        TransactionInfo.newBuilder()
                                .setTotalPriceStatus(TransactionInfo.TOTAL_PRICE_STATUS_FINAL)
                                .setTotalPrice(totalPrice!!)
                                .setCurrencyCode(currencyCode!!)
                                .build()
                )
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .setCardRequirements(
                        CardRequirements.newBuilder()
                                .addAllowedCardNetworks(allCardNetworks)
                                .build()
                )
                .setPaymentMethodTokenizationParameters(
                        PaymentMethodTokenizationParameters.newBuilder()
                                .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                                .addParameter("gateway", gateway!!)
                                .addParameter("gatewayMerchantId", gatewayMerchantId!!)
                                .build()
                )

                .build()
    }

    fun makePaymentClient(context: Context?) {
        // Only the "release" build type uses production; any other build type, such as debug, uses
        // the test environment.
        val environment = if (BuildConfig.BUILD_TYPE == "release") {
            WalletConstants.ENVIRONMENT_PRODUCTION
        } else {
            WalletConstants.ENVIRONMENT_TEST
        }

        // A null context sets the client to null, dropping any client made earlier.
        paymentClient = context?.let { Wallet.getPaymentsClient(it, Wallet.WalletOptions.Builder().setEnvironment(environment).build()) }
    }
}
