/*
 * Removes one of the user's stored payment methods. The nested request value holds the method's
 * uuid, and buildObservable hands that uuid to the repository and returns its stream as is.
 */
package co.tallato.domain.interactor.payments

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.PaymentsRepository
import rx.Observable
import rx.Scheduler

/**
 * Removes a payment method (v2 payment methods API).
 */
class DeletePaymentMethodUseCase(
    repository: PaymentsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<DeletePaymentMethodUseCase.DeletePaymentMethodUseCaseValue, BMResponse, PaymentsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: DeletePaymentMethodUseCaseValue): Observable<BMResponse> {
        // The uuid is passed on with no check here, so the repository's response decides what an
        // empty or unknown uuid yields.
        return repository.deletePaymentMethod(requestValues.paymentMethodUuid)
    }

    /**
     * The payment method to remove.
     */
    class DeletePaymentMethodUseCaseValue(val paymentMethodUuid: String) : UseCase.RequestValues
}
