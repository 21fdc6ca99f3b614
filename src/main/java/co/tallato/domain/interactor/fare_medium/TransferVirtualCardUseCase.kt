/*
 * Transfers a virtual card for a fare medium and reports progress through LiveData instead of the
 * Rx pipeline. getLiveData posts Loading, then runs a coroutine that awaits the repository call
 * and posts Failure with the response's errors, Success with its success flag, or a generic
 * Failure if anything throws. buildObservable returns an empty Observable, so the base class's Rx
 * path yields no values here.
 */
package co.tallato.domain.interactor.fare_medium

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.FareMediumRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import rx.Observable
import rx.Scheduler

import timber.log.Timber

class TransferVirtualCardUseCase(repository: FareMediumRepository,
                                           threadScheduler: Scheduler,
                                           postExecutionScheduler: Scheduler,
                                           application: Application) :
        UseCase<FareMediumRequestValues, Boolean, FareMediumRepository>
        (repository, threadScheduler, postExecutionScheduler, application) {

    fun getLiveData(fareMediumRequestValues: FareMediumRequestValues): LiveData<Result<Boolean>> {
        val transferResponse = MediatorLiveData<Result<Boolean>>()
        // Loading is posted before the request starts; postValue is used throughout because the
        // coroutine posts from a background thread.
        transferResponse.postValue(Result.Loading(null))
        GlobalScope.launch {
            try {
                val response = repository.transferVirtualCardAsync(fareMediumRequestValues.fareMediumUuid).await()
                if (hasErrors(response)) {
                    val errorList = getErrorList(response)
                    transferResponse.postValue(Result.Failure(errorList))
                    // Leaving the coroutine here keeps Success from being posted after Failure.
                    return@launch
                }
                transferResponse.postValue(Result.Success(response.data.success))
            } catch (e: Exception) {
                Timber.e(e.message)
                // Any exception, including one thrown by await, becomes a single BMError with code
                // 0; the exception itself is only logged.
                transferResponse.postValue(Result.Failure(arrayListOf(BMError(0, ""))))
            }
        }
        // Returned at once, while the results arrive later.
        return transferResponse
    }

    override fun buildObservable(fareMediumRequestValues: FareMediumRequestValues): Observable<Boolean> {
        return Observable.empty()
    }
}
