/*
 * Fetches the current user's profile and saves the user to the local user database before
 * publishing the profile through a LiveData. The LiveData moves from Loading to Success, or to
 * Failure with either the response's own errors or a list built from a caught exception. The
 * request values are never read, and buildObservable is empty, so getLiveData is the only working
 * path.
 */
package co.tallato.domain.interactor.authentication

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.ApiResponse
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.common.api_response_data.UserProfileData
import co.tallato.domain.repository.AuthenticationRepository
import co.tallato.sdk.UserInfoDatabaseManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

class GetUser(repository: AuthenticationRepository, threadScheduler: Scheduler, postExecutionScheduler: Scheduler, val application: Application) : UseCase<GetOAuthTokenUseCase.SignInRequestValues, UserProfileData, AuthenticationRepository>(repository, threadScheduler, postExecutionScheduler, application) {

    fun getLiveData(requestValues: GetOAuthTokenUseCase.SignInRequestValues?): LiveData<Result<UserProfileData>> {
        val data: MediatorLiveData<Result<UserProfileData>> = MediatorLiveData<Result<UserProfileData>>()
            data.postValue(Result.Loading())
            GlobalScope.launch {
                try {
                    // No request values are sent; the profile comes from the repository call
                    // alone.
                    val response: ApiResponse<UserProfileData> = repository.getUserAsync().await()
                    if (!response.hasErrors()) {
                        // When data is null with no errors, nothing more is posted, so observers
                        // keep the Loading state.
                        response.data?.let {
                           // The top-level enrollment status is copied onto the user before
                           // saving, and null becomes 0, so the stored user always has a value.
                           it.user.mfaEnrollmentStatus = it.mfaEnrollmentStatus ?: 0
                            // Saving happens before Success is posted, so an observer that reacts
                            // to Success can read the user from the database.
                            UserInfoDatabaseManager.getInstance(application.applicationContext).saveUser(it.user)
                            data.postValue(Result.Success(response.data))
                        }

                    } else {
                        data.postValue(Result.Failure(response.errors))
                    }
                } catch (e: Exception) {
                    Timber.e(e.message)
                    data.postValue(Result.Failure(getErrorsList(e)))
                }

            }


        return data
    }

    /**
     * This returns an empty Observable, so this class does its work only through getLiveData.
     */
    override fun buildObservable(requestValues: GetOAuthTokenUseCase.SignInRequestValues): Observable<UserProfileData> {
        return Observable.empty<UserProfileData>()
    }

}
