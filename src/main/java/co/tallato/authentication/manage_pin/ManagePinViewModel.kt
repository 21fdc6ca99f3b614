/*
 * Submits a PIN change through the injected use case on the UI scope, raising a loading flag
 * before the call and clearing it after. The outcome then goes to one of three lazily created
 * LiveData: true on success, or an error on failure.
 */
package co.tallato.authentication.manage_pin

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.authentication.ChangePinRequest
import co.tallato.domain.interactor.authentication.ChangePinUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import kotlinx.coroutines.launch

class ManagePinViewModel(val changePinUseCase: ChangePinUseCase) : BaseViewModel() {

    val resultData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val displayLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val errorData: MutableLiveData<BMError> by lazy { MutableLiveData<BMError>() }

    fun changePin(
        pin: String,
        confirmPin: String
    ) = uiScope.launch {

        displayLoading.postValue(true)

        val result = changePinUseCase(
            ChangePinRequest(
                pin = pin,
                confirmPin = confirmPin
            )
        )

        displayLoading.postValue(false)
        if (result is Result.Success) {
            resultData.postValue(true)
        } else if (result is Result.Failure) {
            // Only the first entry of the failure's error list reaches observers. A result that is
            // neither Success nor Failure posts nothing beyond clearing the loading flag.
            errorData.postValue(result.bmError.first())
        }
    }

}
