/*
 * Creates a stored-value wallet in a coroutine and posts Loading, then Success with the server's
 * Data or Failure, through LiveData. The Rx path is left empty, so getLiveData is the only way to
 * create a wallet here.
 */
package co.tallato.domain.interactor.payments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.PaymentsRepository
import co.tallato.sdk.model.payment_methods.Wallet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * Creates a stored-value wallet, reported as Loading, then Success or Failure.
 */
class CreateWalletUseCase(
    repository: PaymentsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<CreateWalletUseCase.CreateWalletUseCaseValue, Data, PaymentsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * Each call sends its own create request and returns a new LiveData, so repeated calls may
     * create repeated wallets if the server allows it.
     */
    fun getLiveData(requestValues: CreateWalletUseCaseValue): LiveData<Result<Data>> {
        val data = MediatorLiveData<Result<Data>>()
        data.postValue(Result.Loading(null))
        // GlobalScope lets the request finish even after the screen stops observing.
        GlobalScope.launch {
            try {
                val response = repository.createWalletAsync(requestValues.wallet).await()
                // Errors reported in the response body are collected by getErrorList into a
                // Failure.
                if (hasErrors(response)) {
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    // The raw Data is posted unchanged.
                    data.postValue(Result.Success(response.data))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // Thrown exceptions are logged and become a one-element Failure list.
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * Results come only from getLiveData.
     */
    override fun buildObservable(requestValues: CreateWalletUseCaseValue?): Observable<Data> {
        // Completes at once without items, so subscribing on the Rx path creates no wallet.
        return Observable.empty()
    }

    /**
     * The wallet to create.
     */
    class CreateWalletUseCaseValue(val wallet: Wallet) : UseCase.RequestValues
}
