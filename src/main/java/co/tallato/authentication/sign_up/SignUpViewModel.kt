/*
 * Runs a sign-up screen: it publishes the configured form fields, collects the email, password and
 * username typed into them, registers the user with device details and an optional captcha, then
 * signs the new user in. signUp builds and sends the registration parameters; on success, or on an
 * error with code 102, it calls loginUser, which requests an OAuth token with the collected
 * credentials and then logs in through the SDK. Results go out through LiveData: userData after
 * login, isEmailVerificationSent when an unverified email must be confirmed, and errorLiveData on
 * failure. Credentials must be fed through updateLoginModel, and questions through
 * setSecurityQuestions, before signUp runs. Login subscriptions are held until onCleared.
 */
package co.tallato.authentication.sign_up

import android.os.Build
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.captcha.GTCaptcha
import co.tallato.domain.interactor.authentication.GetOAuthTokenUseCase
import co.tallato.domain.interactor.authentication.RegisterNewUserUseCase
import co.tallato.domain.interactor.authentication.ResendVerificationEmailUseCase
import co.tallato.domain.model.authentication.CaptchaDetails
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.authentication.SignInRequestValue
import co.tallato.domain.model.authentication.SignUpRequestValue
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import co.tallato.sdk.data.userAccount.UserAccountRepository
import co.tallato.sdk.model.common.User
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo
import co.tallato.widgets.util.getDeviceLocale
import com.facebook.login.LoginManager
import com.google.gson.Gson
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.GregorianCalendar
import java.util.TreeMap
import rx.subscriptions.CompositeSubscription

class SignUpViewModel constructor(
        private val resendVerificationEmailUseCase: ResendVerificationEmailUseCase,
        private val registerNewUserUseCase: RegisterNewUserUseCase,
        private val getOAuthTokenUseCase: GetOAuthTokenUseCase,
        private val confHelper: ConfHelper,
        private val userAccountRepository: UserAccountRepository,
        private val gson: Gson,
        private val identifiersRepository: IdentifiersRepository)
    : BaseViewModel() {
    /**
     * Filled only by loadFormData.
     */
    val formData: MutableLiveData<List<Formly>> by lazy { MutableLiveData<List<Formly>>() }
    val isEmailVerificationSent = MutableLiveData<Boolean>()
    /**
     * Keyed by form field key; only email, password and username are written by updateLoginModel,
     * plus the captcha-skip flag that loginUser adds.
     */
    private val loginCredentials = TreeMap<String, String>()
    val userData: MutableLiveData<User> by lazy { MutableLiveData<User>() }
    /**
     * Null means none were set; a non-null list is sent with signUp, and an empty one also sets
     * the SDK flag after token retrieval.
     */
    private var securityQuestions: List<SecurityQuestionInfo>? = null
    private val subscriptions = CompositeSubscription()
    /**
     * Null until a resend finishes, then true on success or false on a failure whose first error
     * code is neither 122 nor 102.
     */
    val isEmailVerificationSuccessful = MutableLiveData<Boolean>()

    init {
        isEmailVerificationSent.value = false
        isEmailVerificationSuccessful.value = null
    }

    private fun loginUser() {
        // Stays in the map after the call; getFormattedLoginCredential reads only email and
        // password, so it is unaffected.
        loginCredentials["skip_captcha_validation"] = "true"
        uiScope.launch {
            val signInRequestValue = SignInRequestValue(loginCredentials)
            val signInUseCaseResult = getOAuthTokenUseCase.invoke(signInRequestValue)
            when (signInUseCaseResult) {
                is Result.Success -> {
                    // Only a non-null empty list sets the flag; null or a non-empty list leaves it
                    // untouched.
                    if (securityQuestions != null && securityQuestions!!.isEmpty()) {
                        TallatoSDK.SDKUtility.setIsUserUpdatedSecurityQuestions(true)
                    }
                    // If the result data or its token is null, nothing else happens and no
                    // LiveData is updated.
                    val signInResponse = signInUseCaseResult.data?.oauthToken
                    signInResponse?.run {
                        val loginSubscription = TallatoSDK.doLogin(this)
                                .map { t -> t.data }
                                .subscribe(
                                        { data ->
                                            if (data?.organizationDetails?.requiresEmailVerification != null) {
                                                if (data.organizationDetails?.requiresEmailVerification == true && data.user?.isEmailVerified == false) {
                                                    isEmailVerificationSent.value = true
                                                } else {
                                                    userData.value = data.user
                                                }
                                            } else {
                                                userData.value = data?.user
                                            }
                                        }, {
                                    errorLiveData.value = BMError.fromThrowable(it)
                                }
                                )
                        // Kept so onCleared can unsubscribe a login that is still pending.
                        subscriptions.add(loginSubscription)
                    }
                }
                is Result.Failure -> errorLiveData.value = signInUseCaseResult.bmError.first()
            }
        }
    }

    /**
     * Adds device keys to the caller's map and returns that same map.
     */
    private fun prepareQueryMap(queries: MutableMap<String, Any>): Map<String, Any> {
        // URL-encoded, so a model "A B" becomes "A+B"; if encoding fails, device_model and
        // device_nickname are both left out.
        val deviceModel: String? = try {
            URLEncoder.encode(Build.MODEL, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
        queries["device_os_version"] = Build.VERSION.RELEASE
        queries["device_os"] = "android"
        queries["osi"] = TallatoSDK.SDKUtility.getDeviceOsi()
        deviceModel?.also { queries["device_model"] = it }
        deviceModel?.also { queries["device_nickname"] = it }
        // aii is added only when the repository has a non-null value for it.
        identifiersRepository.getAttribute("aii")?.also {
            queries["aii"] = it
        }

        // add version to query map
        queries["app_version"] = TallatoSDK.SDKUtility.getAppVersion()
        return queries
    }

    fun getFormattedLoginCredential(): String {
        return "${loginCredentials["email"]}-${loginCredentials["password"]}"
    }

    fun logAccessTime() {
        userAccountRepository.insertOrUpdateLastAccessTime(GregorianCalendar())
    }

    fun resendVerificationEmail() {
        uiScope.launch {
            when (val result = resendVerificationEmailUseCase.invoke(Unit)) {
                is Result.Success -> {
                    isEmailVerificationSuccessful.value = true
                }
                is Result.Failure -> {
                    // Only the first error is examined; codes 122 and 102 go to errorLiveData and
                    // leave isEmailVerificationSuccessful unchanged.
                    when {
                        result.bmError.first().code == 122 -> errorLiveData.value = result.bmError.first()
                        result.bmError.first().code == 102 -> errorLiveData.value = result.bmError.first()
                        else -> isEmailVerificationSuccessful.value = false
                    }
                }
            }
        }
    }

    fun setSecurityQuestions(securityQuestions: List<SecurityQuestionInfo>?) {
        this.securityQuestions = securityQuestions
    }

    fun signUp(params: MutableMap<String, Any>, captchaResponse: String?) {
        uiScope.launch {
            // Every key added here and in prepareQueryMap is written into the caller's params map.
            securityQuestions?.run { params["security_questions"] = this }
            params["locale"] = application.getDeviceLocale()
                    if (captchaResponse != null) {
                        // The configured captcha id must be present whenever a captcha response is
                        // given, or the non-null assertion throws inside the coroutine.
                        val captchaId = confHelper.geetestCaptchaId!!
                        val captchaObject = GTCaptcha.getCaptchaObjectFromResponse(gson, captchaResponse)
                        val signUpCaptchaDetails = CaptchaDetails("GEETEST", captchaId, captchaObject)
                        params["captcha_details"] = signUpCaptchaDetails
                    }
                    val queryMap = prepareQueryMap(params)
                    val signUpRequestValue = SignUpRequestValue(queryMap)
                    val signUpUseCaseResult = registerNewUserUseCase.invoke(signUpRequestValue)
                    when (signUpUseCaseResult) {
                        is Result.Success -> loginUser()
                        is Result.Failure -> {
                            // Code 102 continues exactly like success, signing in with the stored
                            // credentials.
                            if (signUpUseCaseResult.bmError.first().code == 102) {
                                loginUser()
                            } else {
                                // Any other failure logs out of the Facebook login, clears
                                // userData and posts the first error.
                                LoginManager.getInstance().logOut()
                                userData.value = null
                                errorLiveData.value = signUpUseCaseResult.bmError.first()
                            }
                        }
                    }
        }
    }

    fun updateLoginModel(values: Pair<Formly, String>) {
        // Keys other than these three are ignored, and a repeated key overwrites the earlier
        // value.
        when(values.first.key) {
            "email" -> { loginCredentials[values.first.key] = values.second }
            "password" -> { loginCredentials[values.first.key] = values.second }
            "username" -> { loginCredentials[values.first.key] = values.second }
        }
    }

    fun loadFormData() {
        formData.value = confHelper.supportedFormlySignUpList
    }

    override fun onCleared() {
        // Unsubscribes pending logins so their callbacks cannot write LiveData after the view
        // model is cleared.
        subscriptions.clear()
        super.onCleared()
    }
}
