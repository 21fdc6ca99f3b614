/*
 * Loads institutions and checks U-Pass eligibility through two use cases, exposing the results as
 * LiveData fields the screen observes. Each request launches in viewModelScope and first posts its
 * busy value to displayState. It then posts either the success data or the first error to
 * errorLiveData. Finally it posts NONE.
 */
package co.tallato.manage.upass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.tallato.domain.interactor.manage.GetInstitutionListUseCase
import co.tallato.domain.interactor.manage.UPassVerificationUseCaseValue
import co.tallato.domain.interactor.manage.VerifyUPassEligibilityUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.manage.Institution
import co.tallato.domain.model.manage.UPassEligibilityResponseData
import kotlinx.coroutines.launch

class UPassValidationViewModel constructor(
    private val getInstitutionListUseCase: GetInstitutionListUseCase,
    private val verifyUPassEligibilityUseCase: VerifyUPassEligibilityUseCase
) : ViewModel() {

    /**
     * Created on first access, so every observer and every posting coroutine works with the same
     * single instance.
     */
    val institutionList: MutableLiveData<List<Institution>> by lazy {
        MutableLiveData<List<Institution>>()
    }

    val errorLiveData: MutableLiveData<BMError> by lazy {
        MutableLiveData<BMError>()
    }

    val displayState: MutableLiveData<DisplayState> by lazy {
        MutableLiveData<DisplayState>()
    }

    val verificationStatus: MutableLiveData<UPassEligibilityResponseData> by lazy {
        MutableLiveData<UPassEligibilityResponseData>()
    }

    /**
     * Returns the launched Job; the outcome itself arrives only through the LiveData fields.
     */
    fun verifyEligibility(
        instituteId: String,
        fareMediumUuid: String,
        registrationCode: String = ""
    ) = viewModelScope.launch {
        displayState.postValue(DisplayState.VERIFYING_ELIGIBILITY)

        verifyUPassEligibilityUseCase.invoke(
            UPassVerificationUseCaseValue(instituteId, fareMediumUuid, registrationCode)
        ).let { res ->
            when (res) {
                is Result.Success -> {
                    // A success without data posts nothing, so observers see only displayState
                    // going back to NONE.
                    res.data?.let {
                        verificationStatus.postValue(it)
                    }
                }
                is Result.Failure -> {
                    errorLiveData.postValue(res.bmError.first())
                }
            }
            displayState.postValue(DisplayState.NONE)
        }
    }

    fun getInstitutionList(institutionId: Int) = viewModelScope.launch {
        displayState.postValue(DisplayState.LOADING_INSTITUTION)

        getInstitutionListUseCase.invoke(institutionId).let { res ->
            when (res) {
                is Result.Success -> {
                    res.data?.let {
                        // Publishes only the institutions field of the response, not the whole
                        // response object.
                        institutionList.postValue(it.institutions)
                    }
                }
                is Result.Failure -> {
                    errorLiveData.postValue(res.bmError.first())
                }
            }
            displayState.postValue(DisplayState.NONE)
        }
    }

    /**
     * VERIFYING_ELIGIBILITY and LOADING_INSTITUTION mark which request is running; either request
     * posts NONE after it finishes, whatever the result.
     */
    enum class DisplayState {
        LOADING_INSTITUTION,
        VERIFYING_ELIGIBILITY,
        NONE
    }
}
