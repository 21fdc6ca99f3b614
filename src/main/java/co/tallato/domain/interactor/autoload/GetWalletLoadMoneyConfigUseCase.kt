/*
 * Reads the wallet load-money configuration through the Rx-based UseCase base, which receives the
 * repository, the two schedulers and the Application.
 */
package co.tallato.domain.interactor.autoload

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.Data
import co.tallato.domain.repository.PaymentsRepository
import rx.Observable
import rx.Scheduler

/**
 * The wallet load-money configuration (limits and preset values).
 */
class GetWalletLoadMoneyConfigUseCase(
    repository: PaymentsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<GetWalletLoadMoneyConfigUseCaseValues, Data, PaymentsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * requestValues may be null and is never read, because the configuration call takes no
     * arguments. The repository Observable is returned without extra operators.
     */
    override fun buildObservable(requestValues: GetWalletLoadMoneyConfigUseCaseValues?): Observable<Data> {
        return repository.getWalletLoadMoneyConfiguration()
    }
}
