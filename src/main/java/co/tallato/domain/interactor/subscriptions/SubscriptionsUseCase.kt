/*
 * Reads either the user's subscriptions or the auto renewals of one fare medium, and reports the
 * outcome as LiveData. getLiveData posts Loading, then awaits the repository's deferred call on a
 * coroutine. It then posts either Success with the response data or Failure with a list of errors.
 * buildObservable returns an empty stream, so the Rx path of UseCase emits nothing.
 */
package co.tallato.domain.interactor.subscriptions

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.SubscriptionsRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * The user's subscriptions, or the auto renewals of one fare medium. Reported as Loading, then Success or Failure.
 */
class SubscriptionsUseCase(
    repository: SubscriptionsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<SubscriptionsUseCase.SubscriptionsUseCaseValue, Data, SubscriptionsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    fun getLiveData(requestValues: SubscriptionsUseCaseValue): LiveData<Result<Data>> {
        val data = MediatorLiveData<Result<Data>>()
        // postValue keeps only the latest pending value, so a fast result can replace Loading
        // before observers see it.
        data.postValue(Result.Loading(null))
        // A GlobalScope coroutine is not tied to any observer's lifecycle, so the request runs to
        // its end even when nobody is watching.
        GlobalScope.launch {
            try {
                // fareMediaId is passed on even when null, and the repository picks the list by
                // it. await rethrows a failure of the call into the catch below.
                val response = repository.getSubscriptionsAsync(requestValues.fareMediaId).await()
                // A response with errors becomes a Failure carrying the server's error list. A
                // thrown exception becomes a Failure with one error built from that exception.
                if (hasErrors(response)) {
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    data.postValue(Result.Success(response.data))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * Results come only from getLiveData.
     */
    override fun buildObservable(requestValues: SubscriptionsUseCaseValue?): Observable<Data> {
        // The stream completes at once without emitting anything.
        return Observable.empty()
    }

    /**
     * With a fare medium id, that card's auto renewals; without, the user's subscriptions.
     */
    class SubscriptionsUseCaseValue(val fareMediaId: String?) : UseCase.RequestValues
}
