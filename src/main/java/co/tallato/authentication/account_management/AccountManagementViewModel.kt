package co.tallato.authentication.account_management

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.captcha.GTCaptcha
import co.tallato.domain.interactor.authentication.GetUser
import co.tallato.domain.interactor.authentication.UpdateUser
import co.tallato.domain.interactor.authentication.UpdateUserRequestValues
import co.tallato.domain.model.authentication.CaptchaDetails
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.common.api_response_data.UserProfileData
import co.tallato.helpers.ConfHelper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The profile form (from the formly asset of the current language), the signed-in user that
 * fills it, and the profile update.
 */
class AccountManagementViewModel(
    private val confHelper: ConfHelper,
    private val updateUser: UpdateUser,
    private val getUser: GetUser,
    private val gson: Gson
) : BaseViewModel() {

    /**
     * The form is read from the assets off the main thread.
     */
    suspend fun getFormly(): List<Formly> = withContext(Dispatchers.IO) {
        confHelper.accountManagementForms
    }

    fun getUser(): LiveData<Result<UserProfileData>> = getUser.getLiveData(null)

    /**
     * Sends the changed profile values. A captcha response, when the profile captcha was shown,
     * is sent along as GeeTest captcha details.
     */
    fun updateUser(params: MutableMap<String, Any>, captchaResponse: String?): LiveData<Result<UserProfileData>> {
        captchaResponse?.let {
            val captchaId = confHelper.geetestCaptchaId!!
            val captchaObject = GTCaptcha.getCaptchaObjectFromResponse(gson, it)
            params["captcha_details"] = CaptchaDetails("GEETEST", captchaId, captchaObject)
            params["skip_captcha_validation"] = false.toString()
        }
        return updateUser.getLiveData(UpdateUserRequestValues(params))
    }
}
