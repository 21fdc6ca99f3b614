/*
 * Removes a PayPal account through the legacy payment API. It passes the request's token to the
 * repository and returns its Data stream.
 */
package co.tallato.domain.interactor.payments

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.Data
import co.tallato.domain.repository.PaymentsRepository
import rx.Observable
import rx.Scheduler

/**
 * Removes a PayPal account (legacy payment API).
 */
class DeletePayPalAccountUseCase(
    repository: PaymentsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<DeletePayPalAccountUseCaseValue, Data, PaymentsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: DeletePayPalAccountUseCaseValue): Observable<Data> {
        // The token is the only input, and the repository's stream is returned without mapping.
        // Scheduling is left to the UseCase base class, which receives the two schedulers from the
        // constructor.
        return repository.deletePayPalAccount(requestValues.payPalToken)
    }
}
