/*
 * Fetches the user's virtual cards in a coroutine and reports them through LiveData as Loading,
 * then Success or Failure. The Rx path of the UseCase base is left empty, so getLiveData is the
 * only way to get cards. Each call starts a new fetch and returns a new LiveData.
 */
package co.tallato.domain.interactor.fare_medium

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.repository.FareMediumRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * The user's virtual cards, e.g. to pick one to transfer to this device.
 */
class GetAllVirtualCardsUseCase(
    repository: FareMediumRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<UseCase.EmptyRequestValues, List<FareMedium>, FareMediumRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * Posts Loading, then Success with the cards or Failure.
     */
    fun getLiveData(): LiveData<Result<List<FareMedium>>> {
        // A new MediatorLiveData is made per call, so observers of an earlier call never see this
        // fetch's results.
        val data = MediatorLiveData<Result<List<FareMedium>>>()
        data.postValue(Result.Loading(null))
        // GlobalScope ties the fetch to no lifecycle, so it runs to the end even when nothing
        // observes the LiveData any more.
        GlobalScope.launch {
            try {
                val response = repository.getAllVirtualCardsAsync().await()
                // Errors reported in the response body become a Failure with getErrorList's list.
                // Thrown exceptions are handled separately below.
                if (hasErrors(response)) {
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    // A null card list counts as success with no cards, so observers get an empty
                    // list, never null.
                    data.postValue(Result.Success(response.data.fareMediums ?: emptyList()))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // Any exception from the call or from await, such as a network failure, is logged
                // and turned into a one-element Failure list.
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * Results come only from getLiveData.
     */
    override fun buildObservable(requestValues: UseCase.EmptyRequestValues?): Observable<List<FareMedium>> {
        // Completes at once without items or an error, so a subscriber on the Rx path simply gets
        // nothing.
        return Observable.empty()
    }
}
