/*
 * Fetches one page of ticket history from the repository on a coroutine and reports it through
 * LiveData. The inherited Rx path produces nothing. getLiveData returns a new MediatorLiveData at
 * once, with Loading already posted to it. The launched coroutine later posts Success with the
 * response data, or Failure with either the response's error list or one BMError built from a
 * thrown exception.
 */
package co.tallato.domain.interactor.ticket_history

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.TicketHistoryRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * One page of the user's past passes. Reported as Loading, then Success or Failure.
 */
class TicketHistoryUseCase(
    repository: TicketHistoryRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<TicketHistoryUseCase.TicketHistoryUseCaseValue, Data, TicketHistoryRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * Each call makes a new LiveData and starts a new request. Every value is posted rather than
     * set, so it reaches observers on the main thread.
     */
    fun getLiveData(requestValues: TicketHistoryUseCaseValue): LiveData<Result<Data>> {
        val data = MediatorLiveData<Result<Data>>()
        data.postValue(Result.Loading(null))
        // GlobalScope ties the request to no lifecycle, so the request runs to its end even after
        // observers go away.
        GlobalScope.launch {
            try {
                val response = repository.getTicketHistoryAsync(requestValues.version, requestValues.passStatus, requestValues.nextPageToken).await()
                // A response that hasErrors accepts is reported as Failure, even if it also
                // carries data.
                if (hasErrors(response)) {
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    data.postValue(Result.Success(response.data))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // An exception from the request or from await becomes a single BMError; for
                // example, a socket timeout becomes code 107.
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * Results come only from getLiveData.
     */
    override fun buildObservable(requestValues: TicketHistoryUseCaseValue?): Observable<Data> {
        // An empty stream, so running this use case through the base Rx path completes without
        // emitting anything.
        return Observable.empty()
    }

    /**
     * The API version, the pass state to list and the page to read (null for the first).
     */
    class TicketHistoryUseCaseValue(val version: Int, val passStatus: String, val nextPageToken: String?) : UseCase.RequestValues
}
