package co.tallato.authentication.change_password

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.authentication.ChangePasswordRequestValues
import co.tallato.domain.interactor.authentication.ChangePasswordUseCase
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper

/**
 * The change password form (from the formly asset of the current language) and its submission.
 */
class ChangePasswordViewModel(
    private val confHelper: ConfHelper,
    private val changePasswordUseCase: ChangePasswordUseCase
) : BaseViewModel() {

    fun getFormly(): List<Formly> = confHelper.changePasswordForms

    /**
     * Sends the form values, keyed by formly key. The result is true when the server accepted
     * the new password.
     */
    fun changePassword(params: Map<String, String>): LiveData<Result<Boolean>> =
        changePasswordUseCase.getLiveData(ChangePasswordRequestValues(params))
}
