/*
 * Runs a login request that carries a location, and publishes its loading state, response data or
 * first error through three LiveData that the rewards fragment observes.
 */
package co.tallato.rewards.velocia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.tallato.domain.interactor.authentication.Location
import co.tallato.domain.interactor.authentication.VelociaLoginRequest
import co.tallato.domain.interactor.rewards.VelociaLoginUseCase
import co.tallato.domain.model.authentication.VelociaLoginData
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VelociaRewardsViewModel(val velociaLoginUseCase: VelociaLoginUseCase) : ViewModel() {

    enum class DisplayState { VELOCIA_LOGIN, NONE }

    val velociaResponseData: MutableLiveData<VelociaLoginData?> by lazy {
        MutableLiveData<VelociaLoginData?>()
    }

    val displayLoading: MutableLiveData<DisplayState> by lazy {
        MutableLiveData<DisplayState>()
    }

    val errorData: MutableLiveData<BMError?> by lazy {
        MutableLiveData<BMError?>()
    }

    /**
     * VELOCIA_LOGIN is posted before the call and NONE after it, whatever the outcome, and both
     * come before the result. postValue lets these be set from any thread.
     */
    fun loginToVelocia(lat: Double, lon: Double): Job = viewModelScope.launch {
        displayLoading.postValue(DisplayState.VELOCIA_LOGIN)
        val result = velociaLoginUseCase(VelociaLoginRequest(Location(lat, lon)))
        displayLoading.postValue(DisplayState.NONE)

        when (result) {
            is Result.Success -> velociaResponseData.postValue(result.data)
            is Result.Failure -> {
                // Only the first error reaches the fragment. first() throws if the failure carries
                // an empty list.
                errorData.postValue(result.bmError.first())
            }
        }
    }
}
