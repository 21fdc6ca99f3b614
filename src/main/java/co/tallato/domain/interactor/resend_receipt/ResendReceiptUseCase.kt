/*
 * Asks the repository to resend the receipt for one order UUID and reports the outcome as
 * LiveData. Loading is posted at once. A GlobalScope coroutine then awaits the request and posts a
 * single Success carrying response.data, or a Failure.
 */
package co.tallato.domain.interactor.resend_receipt

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.ResendReceiptRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

class ResendReceiptUseCase(repository: ResendReceiptRepository,
                           observeScheduler: Scheduler?,
                           subscribeScheduler: Scheduler?, application: Application?) : UseCase<ResendReceiptUseCaseValue, Data, ResendReceiptRepository>
(repository, observeScheduler, subscribeScheduler, application) {

    fun getLiveData(requestValue: ResendReceiptUseCaseValue): LiveData<Result<Data>> {
        val x: MediatorLiveData<Result<Data>> = MediatorLiveData()
        x.postValue(Result.Loading(null))

        GlobalScope.launch {
            try {
                val response: BMResponse = repository.resendReceiptAsync(requestValue.orderUUID).await()

                // Errors reported inside a response, as detected by hasErrors, produce a Failure
                // with the list from getErrorList instead of Success.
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

    /**
     * Returns an Observable that completes without items, so the Rx path of the base class yields
     * nothing for this use case.
     */
    override fun buildObservable(value: ResendReceiptUseCaseValue): Observable<Data> {
        return Observable.empty()
    }

}
