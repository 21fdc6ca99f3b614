package co.tallato.domain.interactor.product.order

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.ProductRepository
import rx.Observable
import rx.Scheduler

/**
 * Pays a created order; emits the server's response (its errors and payment data). Public so that
 * the checkout use cases can chain it.
 */
class MakePaymentUseCase(
    repository: ProductRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<MakePaymentRequestValues, BMResponse, ProductRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    public override fun buildObservable(requestValues: MakePaymentRequestValues): Observable<BMResponse> {
        return repository.makePayment(requestValues.orderUuid, requestValues.order, null)
    }
}
