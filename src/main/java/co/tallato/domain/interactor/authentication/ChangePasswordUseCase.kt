/*
 * Runs a password change in a coroutine and reports the outcome through a LiveData that first
 * holds Loading, then either Success with the server's success flag or Failure with an error list.
 * Callers must use getLiveData, because buildObservable yields an empty Observable. Error
 * responses go through hasErrors and getErrorList. Thrown exceptions become one fixed error.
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

class ChangePasswordUseCase(repository: AuthenticationRepository?, threadSchedular: Scheduler?, postExecuitonSchedular: Scheduler?, application: Application?) : UseCase<ChangePasswordRequestValues, Boolean, AuthenticationRepository>(repository, threadSchedular, postExecuitonSchedular, application) {

    fun getLiveData(request: ChangePasswordRequestValues?): LiveData<Result<Boolean>> {
        val data: MediatorLiveData<Result<Boolean>> = MediatorLiveData<Result<Boolean>>()
        // postValue may be called from any thread, but if a later post arrives before the main
        // thread applies this one, observers see only the later value.
        data.postValue(Result.Loading())
        // GlobalScope is not tied to any lifecycle, so the request keeps running after the
        // observer goes away.
        GlobalScope.launch {
            try {
                // A null request fails here and is reported as the generic error below.
                val response = repository.changePassword(request!!.params).await()
                if (!hasErrors(response)) {

                    data.postValue(Result.Success(response.data.success))
                } else {
                    data.postValue(Result.Failure(getErrorList(response)))
                }
            } catch (e: Throwable) {
                Timber.e(e.message)
                // The exception's message reaches only the log; observers get a fixed error with
                // code 0.
                data.postValue(Result.Failure(arrayListOf(BMError(0, ""))))
            }

        }
        return data
    }

    /**
     * This completes at once with no items, so the Rx path of UseCase does no work for this class.
     */
    override fun buildObservable(requestValues: ChangePasswordRequestValues?): Observable<Boolean> {
        return Observable.empty<Boolean>()
    }

}
