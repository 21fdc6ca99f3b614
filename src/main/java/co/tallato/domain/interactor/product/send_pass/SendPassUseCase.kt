/*
 * Sends a pass to a receiver email through a coroutine-based repository call and reports the
 * outcome as LiveData. getLiveData posts Loading, launches on GlobalScope and awaits the
 * repository's deferred result. It then posts Success with the response data or Failure with its
 * errors. The Rx path that UseCase requires completes without emitting.
 */
package co.tallato.domain.interactor.product.send_pass

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.common.Result.Failure
import co.tallato.domain.model.common.Result.Loading
import co.tallato.domain.model.common.Result.Success
import co.tallato.domain.repository.SendPassRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

class SendPassUseCase(
        repository: SendPassRepository,
        threadExecutor: Scheduler?,
        postExecutionThread: Scheduler?,
        context: Application?
) : UseCase<SendPassUseCaseValue?, Data, SendPassRepository>(repository, threadExecutor, postExecutionThread, context) {


    /**
     * Returns the LiveData before the send finishes, so observers see Loading first and then
     * exactly one Failure or Success.
     */
    fun getLiveData(requestValues: SendPassUseCaseValue): LiveData<Result<Data>> {
        val data = MediatorLiveData<Result<Data>>()
        data.postValue(Loading(null))
        GlobalScope.launch {
            try {
                val response = repository.sendPassAsync(requestValues.passUuid,
                        requestValues.receiverEmail).await()
                // Errors reported inside a returned response become a Failure with the base
                // class's error list. Thrown exceptions are handled separately below.
                if (hasErrors(response)) {
                    data.postValue(Failure(getErrorList(response)))
                } else {
                    data.postValue(Success(response.data))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // Any thrown exception, including a failed await, is reported as a single BMError
                // with code 0.
                data.postValue(Failure(arrayListOf(BMError(0, ""))))
            }
        }
        return data
    }

    /**
     * Observable.empty completes with no item, so subscribers of the UseCase flow get neither data
     * nor an error.
     */
    override fun buildObservable(value: SendPassUseCaseValue?): Observable<Data> {
        return Observable.empty()
    }


}
