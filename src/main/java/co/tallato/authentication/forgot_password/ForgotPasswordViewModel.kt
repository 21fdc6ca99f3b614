package co.tallato.authentication.forgot_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.authentication.ResetPasswordUseCase
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import kotlinx.coroutines.launch

/**
 * The forgot password form (from the formly asset of the current language) and the reset
 * request it sends.
 */
class ForgotPasswordViewModel(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val confHelper: ConfHelper
) : BaseViewModel() {

    fun getFormly(): List<Formly> = confHelper.forgotPasswordForms

    /**
     * Asks the server to email a password reset link. The returned LiveData gets Loading, then
     * Success or Failure.
     */
    fun resetPassword(params: Map<String, String>): LiveData<Result<Any>> {
        val result = MutableLiveData<Result<Any>>(Result.Loading())
        uiScope.launch {
            result.value = resetPasswordUseCase.invoke(resetPasswordUseCase.ResetPasswordRequestValues(params))
        }
        return result
    }
}
