/*
 * Runs the PayPal add-payment flow for a screen. It fetches a client token and then sends the
 * resulting nonce to the server, reporting each outcome through one of two LiveData fields. A
 * config flag decides whether the nonce goes to the v2 payment-method endpoint or to the
 * PayPal-account endpoint. Every request joins one CompositeSubscription, which onCleared clears.
 */
package co.tallato.addPaymentMethods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.tallato.domain.interactor.payments.AddPayPalAccountUseCase
import co.tallato.domain.interactor.payments.AddPayPalAccountUseCaseValue
import co.tallato.domain.interactor.payments.AddPaymentMethodV2UseCase
import co.tallato.domain.interactor.product.GetPayPalTokenRequestValue
import co.tallato.domain.interactor.product.order.paypal.GetPayPalTokenUseCase
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod
import co.tallato.sdk.post_body.PostPaymentMethod
import com.google.gson.JsonObject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class AddPaymentMethodsViewModel(
    private val confHelper: ConfHelper,
    private val payPalTokenUseCase: GetPayPalTokenUseCase,
    private val addPayPalAccountUseCase: AddPayPalAccountUseCase,
    private val addPaymentMethodV2UseCase: AddPaymentMethodV2UseCase
) : ViewModel() {

    /**
     * Set only when the token request succeeds; on error it keeps its previous value and the
     * failure is only logged.
     */
    val payPalClientToken = MutableLiveData<String>()
    /**
     * Becomes true when either endpoint succeeds and false on any error, so observers see one
     * result per send.
     */
    val sentNonceToServerResult = MutableLiveData<Boolean>()

    private val subscriptions = CompositeSubscription()

    /**
     * Requests the PayPal client token and posts it to [payPalClientToken].
     */
    fun getPayPalTokenLiveData() {
        val response = MutableLiveData<String>()
        // Uses setValue, so the use case must deliver on the main thread.
        subscriptions.add(
            payPalTokenUseCase.getObservable(GetPayPalTokenRequestValue())
                .subscribe(
                    { token -> payPalClientToken.value = token }, { error -> Timber.e(error) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribes pending token and add requests so their results are not posted after the
        // ViewModel is gone.
        subscriptions.clear()
    }

    fun sendPayPalNonceToServer(nonce: String) {
        // The two branches send the same nonce in different bodies. The v2 branch wraps it in a
        // BraintreePaypalPaymentMethod inside PostPaymentMethod, while the other branch sends a
        // JSON object with a braintree_payment_method_nonce field.
        if (confHelper.isV2PaymentMethodsEnabled) {
            val addPaymentMethodRequestBody = PostPaymentMethod(
                false, false, false, null,
                BraintreePaypalPaymentMethod(nonce)
            )

            val params = AddPaymentMethodV2UseCase.AddPaymentMethodUseCaseValue(addPaymentMethodRequestBody)
            // toSingle turns an observable that emits no item, or more than one, into an error,
            // which posts false.
            subscriptions.add(
                addPaymentMethodV2UseCase.getObservable(params)
                    .toSingle()
                    .subscribe(
                        { sentNonceToServerResult.value = true },
                        {
                            Timber.e(it)
                            sentNonceToServerResult.value = false
                        })
            )
        } else {
            val postBody = JsonObject()
            postBody.addProperty("braintree_payment_method_nonce", nonce)
            subscriptions.add(
                addPayPalAccountUseCase.getObservable(AddPayPalAccountUseCaseValue(postBody))
                    .toSingle()
                    .subscribe(
                        { sentNonceToServerResult.value = true },
                        {
                            Timber.e(it)
                            sentNonceToServerResult.value = false
                        })
            )
        }
    }
}
