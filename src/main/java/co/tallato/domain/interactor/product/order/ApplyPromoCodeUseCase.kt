/*
 * Applies a promo code through the product repository and reduces each response to its offer
 * serve. The schedulers and application are passed straight to the UseCase base class.
 */
package co.tallato.domain.interactor.product.order

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.order.OfferServe
import co.tallato.domain.repository.ProductRepository
import rx.Observable
import rx.Scheduler

/**
 * Applies a promo code and maps the response to its offer serve.
 */
class ApplyPromoCodeUseCase(repository: ProductRepository, threadScheduler: Scheduler,
                            postExecutionScheduler: Scheduler, application: Application) :
        UseCase<ApplyPromoCodeRequestValues?, OfferServe, ProductRepository>(repository, threadScheduler,
                postExecutionScheduler, application) {

    /**
     * Null values are not rejected here, so null is passed to applyPromoCode. Each emitted
     * response becomes its data's offerServe.
     */
    override fun buildObservable(values: ApplyPromoCodeRequestValues?): Observable<OfferServe> {
        val repository = repository
        return repository.applyPromoCode(values?.applyPromoCode).map { response -> response.data.offerServe }
    }
}
