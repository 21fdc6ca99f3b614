/*
 * Cancels a subscription and reports the outcome as LiveData. getLiveData does all the work: it
 * posts Loading, then awaits the repository's deferred call on a coroutine. It then posts either
 * Success with the response data or Failure with a list of errors. buildObservable returns an
 * empty stream, so running this use case through the Rx path of UseCase emits nothing.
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
import com.google.gson.JsonObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * Cancels one subscription (or one auto renewal of a fare medium). Reported as Loading, then Success or Failure.
 */
class CancelSubscriptionsUseCase(
    repository: SubscriptionsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<CancelSubscriptionsUseCase.CancelSubscriptionsUseCaseValue, Data, SubscriptionsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    fun getLiveData(requestValues: CancelSubscriptionsUseCaseValue): LiveData<Result<Data>> {
        val data = MediatorLiveData<Result<Data>>()
        // postValue keeps only the latest pending value, so a fast result can replace Loading
        // before observers see it.
        data.postValue(Result.Loading(null))
        // A GlobalScope coroutine is not tied to any observer's lifecycle, so the request runs to
        // its end even if nobody is watching the LiveData any more.
        GlobalScope.launch {
            try {
                // await rethrows a failure of the deferred call, which is caught below.
                val response = repository.cancelSubscriptionAsync(requestValues.subscriptionUuid, requestValues.body).await()
                // A response that arrived with errors becomes a Failure carrying the server's
                // error list. A thrown exception becomes a Failure with one error built from that
                // exception.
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
    override fun buildObservable(requestValues: CancelSubscriptionsUseCaseValue?): Observable<Data> {
        // The stream completes at once without emitting, so subscribers get neither data nor an
        // error.
        return Observable.empty()
    }

    /**
     * The subscription and the change sent for it.
     */
    class CancelSubscriptionsUseCaseValue(val subscriptionUuid: String, val body: JsonObject) : UseCase.RequestValues
}
