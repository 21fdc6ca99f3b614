/*
 * Sends a user update, then reloads the profile, saves its user to the local user database and
 * reports the outcome as LiveData. getLiveData posts Loading at once. A background coroutine then
 * runs the update and the reload in that order and posts one Success or Failure. buildObservable
 * returns an empty stream.
 */
package co.tallato.domain.interactor.authentication

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.common.api_response_data.UserProfileData
import co.tallato.domain.repository.AuthenticationRepository
import co.tallato.sdk.UserInfoDatabaseManager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import rx.Observable
import rx.Scheduler

class UpdateUser(
    repository: AuthenticationRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    val application: Application
) : UseCase<UpdateUserRequestValues, UserProfileData, AuthenticationRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {

    /**
     * Returns before any network work, so observers first see Loading and get data only on a later
     * Success.
     */
    fun getLiveData(requestValues: UpdateUserRequestValues): LiveData<Result<UserProfileData>> {
        val liveData = MutableLiveData<Result<UserProfileData>>()
        liveData.postValue(Result.Loading(null))

        GlobalScope.launch {
            try {
                // The update must succeed before the reload, so the saved user holds the server's
                // state after the change.
                val updateResponse = repository.updateUserAsync(requestValues.params as MutableMap<String, Any?>).await()

                if(hasErrors(updateResponse)){
                    liveData.postValue(Result.Failure(updateResponse.errors))
                    return@launch
                }

                val response = repository.getUserAsync().await()

                if (response.errors.isNotEmpty()) {
                    liveData.postValue(Result.Failure(response.errors))
                    return@launch
                }

                // If data is null or of another type, this line throws and the catch turns it into
                // Failure.
                val userProfile = response.data as UserProfileData

                // Copies the profile-level status onto the user before saving: null becomes 0,
                // while 2 stays 2.
                userProfile.user.mfaEnrollmentStatus = userProfile.mfaEnrollmentStatus ?: 0

                val dbManager = UserInfoDatabaseManager.getInstance(application.applicationContext)
                dbManager.saveUser(userProfile.user)

                liveData.postValue(Result.Success(response.data))
            } catch (e: Exception) {
                // Any exception from either call, the cast or the save ends here.
                liveData.postValue(Result.Failure(getErrorsList(e)))
            }
        }

        return liveData
    }

    override fun buildObservable(values: UpdateUserRequestValues?): Observable<UserProfileData> {
        return Observable.empty()
    }

}
