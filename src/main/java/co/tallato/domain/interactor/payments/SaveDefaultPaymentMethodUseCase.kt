/*
 * Saves a chosen payment method as the default by passing a payment UUID and a request body to the
 * payments repository. The repository, both schedulers and the application go straight to the
 * UseCase base class. buildObservable only builds the repository call.
 */
package co.tallato.domain.interactor.payments

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.PaymentsRepository
import co.tallato.sdk.post_body.PutDefaultPaymentMethod
import rx.Observable
import rx.Scheduler

/**
 * This class will save Default Payment Method
 */
class SaveDefaultPaymentMethodUseCase(
    repository: PaymentsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<SaveDefaultPaymentMethodUseCase.SaveDefaultPaymentMethodUseCaseValue, BMResponse, PaymentsRepository>(
    repository,
    threadScheduler,
    postExecutionScheduler,
    application
) {

    /**
     * The repository's Observable is returned unchanged, so its BMResponse and any error reach the
     * subscriber as they are.
     */
    override fun buildObservable(requestValues: SaveDefaultPaymentMethodUseCaseValue): Observable<BMResponse> {
        val repository = repository
        return repository.saveDefaultPaymentMethod(
            requestValues.paymentUUID,
            requestValues.putDefaultPaymentMethod
        )
    }

    /**
     * Carries the inputs of one save: the payment UUID, which goes first to the repository, and
     * the body sent with it.
     */
    class SaveDefaultPaymentMethodUseCaseValue(
        val paymentUUID: String,
        val putDefaultPaymentMethod: PutDefaultPaymentMethod
    ) : UseCase.RequestValues
}
