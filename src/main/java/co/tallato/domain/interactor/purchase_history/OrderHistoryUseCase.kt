/*
 * Fetches one page of order receipts through the repository and delivers the outcome as LiveData.
 * getLiveData posts Loading at once, then starts a GlobalScope coroutine that awaits the
 * repository's deferred call and posts a single Success or Failure.
 */
package co.tallato.domain.interactor.purchase_history

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.OrderHistoryRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

class OrderHistoryUseCase(repository: OrderHistoryRepository,
                          observeScheduler: Scheduler?,
                          subscribeScheduler: Scheduler?, application: Application?) : UseCase<OrderHistoryUseCaseValue, Data, OrderHistoryRepository>
(repository, observeScheduler, subscribeScheduler, application) {

    fun getLiveData(requestValue: OrderHistoryUseCaseValue): LiveData<Result<Data>> {
        // Each call creates its own MediatorLiveData, so separate requests never share a stream.
        val x: MediatorLiveData<Result<Data>> = MediatorLiveData()
        // postValue is used because later results are posted from the coroutine's thread. Pending
        // posts are coalesced, so if the result arrives before the main thread runs, observers may
        // see only the result and never Loading.
        x.postValue(Result.Loading(null))

        GlobalScope.launch {
            try {
                val response: BMResponse = repository.getReceiptsAsync(
                        requestValue.perPage,
                        requestValue.pageNo,
                        requestValue.sortBy,
                        requestValue.order).await()

                if (hasErrors(response)) {
                    val list = getErrorList(response)
                    x.postValue(Result.Failure(list))
                } else {
                    x.postValue(Result.Success(response.data))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                x.postValue(Result.Failure(arrayListOf(BMError(0, ""))))
            }
        }
        return x
    }

    override fun buildObservable(value: OrderHistoryUseCaseValue): Observable<Data> {
        return Observable.empty()
    }
}
