package co.tallato.domain.interactor.product.order

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.Data
import co.tallato.domain.repository.ProductRepository
import rx.Observable
import rx.Scheduler

/**
 * Creates the order of a checkout (POST the order); emits the response data with the order's
 * uuid. Public so that the checkout use cases can chain it.
 */
class CreateOrderUseCase(
    repository: ProductRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<PurchaseRequestValues, Data, ProductRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    public override fun buildObservable(requestValues: PurchaseRequestValues): Observable<Data> {
        return repository.createOrder(requestValues.purchaseData.createOrder, null).map { it.data }
    }
}
