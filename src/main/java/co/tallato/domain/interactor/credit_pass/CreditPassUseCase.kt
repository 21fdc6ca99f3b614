/*
 * Credits passes through CreditPassRepository. getLiveData starts a coroutine, awaits the
 * repository's deferred result, judges it with hasErrors and getErrorList, and posts the outcome
 * to LiveData. On success it also empties the pass cache before posting. buildObservable returns
 * an empty Observable, so nothing flows through the Rx path.
 */
package co.tallato.domain.interactor.credit_pass

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.credit_pass.CreditPassRequest
import co.tallato.domain.repository.CreditPassRepository
import co.tallato.sdk.passcache.PassCacheManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * Credits passes to the user (from a deep link), reporting Loading, then Success or Failure.
 */
class CreditPassUseCase(
    repository: CreditPassRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<CreditPassUseCase.CreditPassUseCaseValue, Data, CreditPassRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * Returns the LiveData at once. The request runs in GlobalScope, so it is not cancelled when
     * the observer goes away, and each call starts a separate request.
     */
    fun getLiveData(requestValues: CreditPassUseCaseValue): LiveData<Result<Data>> {
        val data = MediatorLiveData<Result<Data>>()
        // postValue is used throughout because the coroutine posts from a background thread. If
        // the result is posted before the main thread handles Loading, observers see only the
        // result.
        data.postValue(Result.Loading(null))
        GlobalScope.launch {
            try {
                val response = repository.creditPassAsync(requestValues.creditPassRequest, requestValues.token).await()
                // A response with errors becomes a Failure carrying its error list, and the pass
                // cache is left alone in that case.
                if (hasErrors(response)) {
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    // New passes were added, so the cached passes are stale.
                    PassCacheManager.get().evictAll()
                    data.postValue(Result.Success(response.data))
                }
            } catch (e: Exception) {
                // Any exception from the call or from await is logged and reported as a
                // one-element Failure list.
                Timber.e(e.message)
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * Results come only from getLiveData.
     */
    override fun buildObservable(requestValues: CreditPassUseCaseValue?): Observable<Data> {
        return Observable.empty()
    }

    /**
     * What to credit, and the token the deep link carried.
     */
    class CreditPassUseCaseValue(val creditPassRequest: CreditPassRequest, val token: String) : UseCase.RequestValues
}
