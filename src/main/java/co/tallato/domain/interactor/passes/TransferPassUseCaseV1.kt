/*
 * Moves a pass between device and cloud in a coroutine and reports the progress through LiveData.
 * On success it clears the pass cache before posting. The Rx path is left empty, so getLiveData is
 * the only working entry point.
 */
package co.tallato.domain.interactor.passes

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.PassesRepository
import co.tallato.sdk.passcache.PassCacheManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * Moves a pass the way the caller asks (origin "device": onto this device, "cloud": off it to the
 * cloud), reporting Loading, then Success or Failure.
 */
class TransferPassUseCaseV1(
    repository: PassesRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<TransferPassUseCaseValue, Data, PassesRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * Each call starts its own transfer and returns a new LiveData. Calling it twice sends two
     * requests.
     */
    fun getLiveData(requestValues: TransferPassUseCaseValue): LiveData<Result<Data>> {
        val data = MediatorLiveData<Result<Data>>()
        data.postValue(Result.Loading(null))
        // GlobalScope keeps the transfer running even if nothing observes the LiveData any more.
        GlobalScope.launch {
            try {
                // Only origin "cloud" maps to 1. Any other value, including "device" or null, maps
                // to 0.
                val storageLocation = if (requestValues.origin == "cloud") 1 else 0
                val response = repository.transferPassAsync(requestValues.passUuid, storageLocation).await()
                if (hasErrors(response)) {
                    // Errors reported in the response body become a Failure, and the cache is left
                    // untouched.
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    // The pass moved, so the cached passes are stale.
                    PassCacheManager.get().evictAll()
                    // Eviction happens before the post, so an observer reacting to Success reads
                    // from an already cleared cache.
                    data.postValue(Result.Success(response.data))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // Thrown exceptions, such as network failures, are logged and posted as a
                // one-element Failure list.
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * Results come only from getLiveData.
     */
    override fun buildObservable(requestValues: TransferPassUseCaseValue?): Observable<Data> {
        // Completes at once without items, so subscribers on the Rx path get nothing.
        return Observable.empty()
    }
}
