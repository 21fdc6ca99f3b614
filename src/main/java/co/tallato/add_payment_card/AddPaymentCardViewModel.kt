/*
 * Turns the add-card form's fields into a PostCard, wraps it in a PostPaymentMethod and hands it
 * to AddPaymentMethodV2UseCase. The caller gets back whatever LiveData the use case returns. The
 * view model itself stores nothing from the call.
 */
package co.tallato.add_payment_card

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.payments.AddPaymentMethodV2UseCase
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.model.payment_methods.PaymentMethods
import co.tallato.sdk.network_impl.BMNetwork
import co.tallato.sdk.post_body.PostCard
import co.tallato.sdk.post_body.PostPaymentMethod

/**
 * Saves a new payment card (or commuter benefits card) for the user.
 */
class AddPaymentCardViewModel(
    private val confHelper: ConfHelper,
    private val addPaymentMethodV2UseCase: AddPaymentMethodV2UseCase,
    private val bmNetwork: BMNetwork
) : BaseViewModel() {

    /**
     * Sends the card as a new payment method. The returned LiveData gets Loading, then Success
     * with the user's payment methods or Failure.
     */
    fun addCard(
        cardNumber: String,
        expirationMonth: String,
        expirationYear: String,
        cvv: String,
        zipCode: String,
        address: String,
        label: String,
        firstName: String,
        lastName: String,
        city: String,
        country: String?,
        state: String?,
        email: String,
        isCommuterBenefits: Boolean
    ): LiveData<Result<PaymentMethods?>>? {
        // The label argument becomes the card's nickname. Country and state may stay null, and
        // every other field is passed through as given, with no checks made here.
        val card = PostCard(
            number = cardNumber,
            expirationMonth = expirationMonth,
            expirationYear = expirationYear,
            cvv = cvv,
            zipCode = zipCode,
            address = address,
            nickname = label,
            firstName = firstName,
            lastName = lastName,
            city = city,
            country = country,
            state = state,
            email = email,
            isCommuterBenefits = isCommuterBenefits
        )
        // The three boolean arguments are all false and the last one is null, so the card is the
        // only object this request carries.
        val postPaymentMethod = PostPaymentMethod(false, false, false, card, null)
        // The nullable return type lets this pass on a null from the use case unchanged.
        return addPaymentMethodV2UseCase.getLiveData(
            AddPaymentMethodV2UseCase.AddPaymentMethodUseCaseValue(postPaymentMethod)
        )
    }
}
