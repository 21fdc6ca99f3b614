/*
 * Starts a Stripe payment of a created order. It reuses MakePaymentUseCase by calling that use
 * case's buildObservable directly, then maps the server's answer into the pair the Stripe step
 * needs: the client secret and the publishable key.
 */
package co.tallato.domain.interactor.product.order.stripe

import android.app.Application
import co.tallato.domain.error.TallatoException
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.product.order.MakePaymentRequestValues
import co.tallato.domain.interactor.product.order.MakePaymentUseCase
import co.tallato.domain.repository.ProductRepository
import rx.Observable
import rx.Scheduler

/**
 * Starts a Stripe payment of a created order: the server answers with the payment's client
 * secret, which the Stripe SDK confirms with the organization's publishable key.
 */
class GetStripeSecretKeyUseCase(
    repository: ProductRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application,
    private val makePaymentUseCase: MakePaymentUseCase
) : UseCase<MakePaymentRequestValues, GetStripeSecretKeyUseCase.ReturnValue, ProductRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: MakePaymentRequestValues): Observable<ReturnValue> {
        // An error response becomes an exception thrown inside map, so subscribers get it through
        // onError. Only the first error in the list is used.
        return makePaymentUseCase.buildObservable(requestValues).map { response ->
            if (hasErrors(response)) {
                throw TallatoException.fromError(response.errors[0])
            }
            // The secret is read from the client_secret entry of the payment data and is null when
            // the payment data is absent. The public key comes from the request's purchaseData,
            // not from the server.
            ReturnValue(
                response.data.payment?.get("client_secret"),
                requestValues.purchaseData.stripePublicKey
            )
        }
    }

    /**
     * Both fields may be null.
     */
    class ReturnValue(@JvmField val secretKey: String?, @JvmField val publicKey: String?)
}
