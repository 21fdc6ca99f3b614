/*
 * Fetches a Braintree client token for starting a PayPal payment, mapping the repository's
 * response down to just the token string.
 */
package co.tallato.domain.interactor.product.order.paypal

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.product.GetPayPalTokenRequestValue
import co.tallato.domain.repository.ProductRepository
import rx.Observable
import rx.Scheduler

/**
 * A Braintree client token, to start a PayPal payment.
 */
class GetPayPalTokenUseCase(
    repository: ProductRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<GetPayPalTokenRequestValue, String, ProductRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: GetPayPalTokenRequestValue?): Observable<String> {
        // The request value is never read, so null is accepted. Of the response, only
        // brainTreeClientToken is kept, taken from its data.
        return repository.getPayPalToken().map { it.data.brainTreeClientToken }
    }
}
