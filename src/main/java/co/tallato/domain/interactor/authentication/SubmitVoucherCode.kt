package co.tallato.domain.interactor.authentication

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.repository.AuthenticationRepository
import co.tallato.sdk.passcache.PassCacheManager
import rx.Observable
import rx.Scheduler

/**
 * Redeems a voucher (offer) code entered in the voucher code form.
 */
class SubmitVoucherCode(
    repository: AuthenticationRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<SubmitVoucherCodeRequestValues, BMResponse, AuthenticationRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: SubmitVoucherCodeRequestValues): Observable<BMResponse> {
        // A redeemed code may add passes, so the cached passes are dropped once it succeeds.
        return repository.submitVoucherCode(requestValues.formlyModel)
            .doOnNext { response -> if (!hasErrors(response)) PassCacheManager.get().evictAll() }
    }
}
