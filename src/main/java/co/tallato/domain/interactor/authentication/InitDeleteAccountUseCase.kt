/*
 * Starts account deletion in a coroutine and reports the outcome through a LiveData that goes from
 * Loading to Success with the server's success flag, or to Failure. Error responses go through
 * hasErrors and getErrorList. A thrown exception becomes one BMError built from it, so its detail
 * reaches observers. This differs from ChangePasswordUseCase, which posts a fixed error. Only
 * getLiveData does work, because buildObservable yields an empty Observable.
 */
package co.tallato.domain.interactor.authentication

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.AuthenticationRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

class InitDeleteAccountUseCase(repository: AuthenticationRepository, threadScheduler: Scheduler, postExecutionScheduler: Scheduler, application: Application) : UseCase<DeleteAccountUseCaseRequestValue, Boolean, AuthenticationRepository>(repository, threadScheduler, postExecutionScheduler, application) {
    fun getLiveData(request: DeleteAccountUseCaseRequestValue?): LiveData<Result<Boolean>> {
        val data: MediatorLiveData<Result<Boolean>> = MediatorLiveData<Result<Boolean>>()
        // Loading is posted from the caller's thread before the coroutine starts, so observers see
        // it first unless a later post replaces it.
        data.postValue(Result.Loading())
        GlobalScope.launch {
            try {
                // Only creditCardUuid is sent; a null request fails here and is reported as a Failure.
                val response = repository.deleteAccountAsync(request!!.creditCardUuid).await()
                if (!hasErrors(response)) {
                    // Success carries only the boolean flag, not the rest of the response data.
                    data.postValue(Result.Success(response.data.success))
                } else {
                    data.postValue(Result.Failure(getErrorList(response)))
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable.message)
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(throwable))))
            }

        }

        return data
    }

    /**
     * This completes at once with no items.
     */
    override fun buildObservable(requestValues: DeleteAccountUseCaseRequestValue): Observable<Boolean> {
        return Observable.empty<Boolean>()
    }

}
