/*
 * Drives sign-in. It builds a request map from the entered credentials plus device and app fields,
 * adds captcha details when a captcha response is given, and asks the token use case for an OAuth
 * token. Depending on the response, it then either posts MFA launch data or logs in through the
 * SDK with that token. Results reach the UI only through the LiveData fields: loading state,
 * invalid credentials, errors, email confirmation and the signed-in user. Coroutine work runs in
 * uiScope, while the SDK login is an Rx subscription kept in a CompositeSubscription until
 * onCleared.
 */
package co.tallato.authentication.signin

import android.os.Build
import androidx.lifecycle.MutableLiveData
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity
import co.tallato.base.BaseViewModel
import co.tallato.captcha.GTCaptcha
import co.tallato.domain.interactor.authentication.GetOAuthTokenUseCase
import co.tallato.domain.interactor.authentication.ResendVerificationEmailUseCase
import co.tallato.domain.interactor.notification.GetNotificationsUseCase
import co.tallato.domain.model.authentication.CaptchaDetails
import co.tallato.domain.model.authentication.SignInRequestValue
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import co.tallato.sdk.data.userAccount.UserAccountRepository
import co.tallato.sdk.model.common.User
import com.google.gson.Gson
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URLEncoder
import java.util.Calendar
import java.util.GregorianCalendar
import rx.subscriptions.CompositeSubscription

class SignInViewModel(
        private val getNotificationsUseCase: GetNotificationsUseCase,
        private val resendVerificationEmailUseCase: ResendVerificationEmailUseCase,
        private val oAuthTokenUseCase: GetOAuthTokenUseCase,
        private val identifiersRepository: IdentifiersRepository,
        private val userAccountRepository: UserAccountRepository,
        private val confHelper: ConfHelper,
        private val gson: Gson
) : BaseViewModel() {

    /**
     * Each stream is created on first access, so the UI and the view model share one instance per
     * view model.
     */
    val unreadNotificationLiveData by lazy { MutableLiveData<Int>() }
    val resendVerificationLiveData by lazy { MutableLiveData<Int>() }
    val emailConfirmationLiveData by lazy { MutableLiveData<Unit>() }
    val signInSuccessLiveData by lazy { MutableLiveData<User?>() }
    val invalidUserNamePasswordLiveData by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val mfaLaunchLiveData by lazy { MutableLiveData<MFALaunchData>() }

    /**
     * Holds the Rx login subscriptions started by signIn so they can be dropped together when the
     * view model is cleared.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCleared() {
        // clear() unsubscribes every held subscription but leaves the composite usable, unlike
        // unsubscribe().
        subscriptions.clear()
        super.onCleared()
    }

    /**
     * Shows the loader and requests a token. A 401 failure becomes the invalid-credentials flag,
     * and any other failure goes to errorLiveData.
     */
    fun getOauthToken(
        firstName: String?,
        email: String?,
        password: String?,
        authType: String?,
        authToken: String?,
        captchaResponse: String?
    ) = uiScope.launch {
        loadingLiveData.value = true

        // toMutableMap copies the prepared map so the captcha entries can be added below.
        val queryMap = buildQueryMap(
            firstName,
            email,
            password,
            authType,
            authToken
        ).toMutableMap()

        // Captcha fields are sent only when a response exists. A configured geetest id is required
        // here, because the !! throws when it is null.
        captchaResponse?.let {
            val captchaId = confHelper.geetestCaptchaId!!
            val geetestObject = GTCaptcha.getCaptchaObjectFromResponse(gson, it)
            val captchaDetails = CaptchaDetails(
                "GEETEST",
                captchaId,
                geetestObject,
            )
            queryMap["captcha_details"] = captchaDetails
            // The map holds Any values, so the details go in as an object while the flag goes in
            // as the string "false".
            queryMap["skip_captcha_validation"] = false.toString()
        }

        when (val result = oAuthTokenUseCase(SignInRequestValue(queryMap))) {
            is Result.Success -> {
                result.data?.let { signInResponse ->
                    val mfaAvailability = signInResponse.mfaEnrollmentStatus
                    // MFA starts only when the feature is enabled and the enrollment status is
                    // exactly 1. A status of 0 or null falls through and signs in directly with
                    // the token. Missing mobile or uuid values become empty strings.
                    if (confHelper.isMultiFactorAuthEnabled && mfaAvailability == 1) {
                        mfaLaunchLiveData.postValue(MFALaunchData(
                            MultiFactorAuthenticationActivity.MFAStages.VERIFICATION,
                            signInResponse.mfaConfig.verificationKey,
                            signInResponse.user?.mobile ?: "",
                            signInResponse.user?.uuid ?: "",
                        ))
                    } else {
                        // A success without a token stops the progress indicator.
                        signInResponse.oauthToken?.let { signIn(it, signInResponse.mfaEnrollmentStatus ?: 0) }
                            ?: run { loadingLiveData.value = false }
                    }
                } ?: run { loadingLiveData.value = false }
            }
            is Result.Failure -> {
                loadingLiveData.value = false
                // Only the first error is inspected; first() throws if the failure carries an
                // empty list.
                val error = result.bmError.first()
                when (error.code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        invalidUserNamePasswordLiveData.value = true
                    }
                    else -> {
                        errorLiveData.value = error
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Null arguments are left out of the map entirely. For example, a login with authType and
     * authToken but no password sends no password key.
     */
    private fun buildQueryMap(
        firstName: String?,
        email: String?,
        password: String?,
        authType: String?,
        authToken: String?
    ): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            addIfNotNullValue("first_name", firstName)
            addIfNotNullValue("email", email)
            addIfNotNullValue("login_type", authType)
            addIfNotNullValue("password", password)
            addIfNotNullValue("access_token", authToken)
        }.prepareQueryMap()
    }

    /**
     * Prepares query to get the ouath token with some default values
     *
     * @return [@link Map]
     */
    private fun MutableMap<String, Any>.prepareQueryMap(): Map<String, Any> {

        // URL-encodes the device model, so a model such as "Pixel 7" becomes "Pixel+7". If
        // encoding fails, both model keys are omitted.
        val deviceModel = try {
            URLEncoder.encode(Build.MODEL, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
        val osVersion = android.os.Build.VERSION.RELEASE
        put("device_os_version", osVersion)
        put("device_os", "android")

        //device osi
        put("osi", TallatoSDK.SDKUtility.getDeviceOsi())

        // The same encoded model fills both device_model and device_nickname.
        deviceModel?.let {
            put("device_model", it)
        }

        deviceModel?.let {
            put("device_nickname", it)
        }

        //get aii
        identifiersRepository.getAttribute("aii")?.let {
            put("aii", it)
        }

        put("app_version", TallatoSDK.SDKUtility.getAppVersion())
        put("client_id", TallatoSDK.SDKUtility.getClientId())

        // device_time is added only when the timestamp conversion gives a non-null value.
        val deviceTS = ApiUtility.getSFromCalendar(Calendar.getInstance())
        deviceTS?.let {
            put("device_time", it)
        }
        // Returns the receiver itself after adding the default device and app fields.
        return this
    }

    private fun MutableMap<String, Any>.addIfNotNullValue(key: String, value: String?) =
        apply { value?.let { put(key, it) } }


    fun clearLiveData() {
        // postValue queues the reset, so it can be called from any thread and takes effect
        // asynchronously.
        errorLiveData.postValue(null)
        invalidUserNamePasswordLiveData.postValue(false)
    }

    fun loadNotification() = uiScope.launch {
        when (val result = getNotificationsUseCase(Unit)) {
            is Result.Success -> {
                // Counts entries whose read flag is false; null data or a null list gives 0.
                // Failures leave the count unchanged.
                unreadNotificationLiveData.value =
                    result.data?.notifications?.count { !it.read } ?: 0
            }
        }
    }

    fun logAccessTime() = uiScope.launch {
        userAccountRepository.insertOrUpdateLastAccessTime(GregorianCalendar())
    }

    /**
     * Either outcome hides the loader and posts a string resource id for the message to show.
     */
    fun resendVerificationEmail() = uiScope.launch {
        loadingLiveData.value = true
        when (val result = resendVerificationEmailUseCase(Unit)) {
            is Result.Success -> {
                loadingLiveData.value = false
                resendVerificationLiveData.value = R.string.msg_verification_email_sent
            }

            is Result.Failure -> {
                loadingLiveData.value = false
                resendVerificationLiveData.value = R.string.msg_problem_sending_verification_email
            }
        }
    }

    fun setProgressBarVisibility(isVisible: Boolean) {
        loadingLiveData.value = isVisible
    }

    /**
     * Logs in through the SDK with the token. It shows email confirmation when verification is
     * required, and otherwise publishes the user.
     */
    fun signIn(
        oauthToken: String,
        mfaEnrollmentStatus: Int?
    ) = uiScope.launch {
        loadingLiveData.value = true
        // A null data payload makes the !! throw inside map, which the error callback below
        // receives.
        val loginSubscription = TallatoSDK.doLogin(oauthToken).map { it.data!! }?.subscribe(
            { data ->
                val requiresVerification = data.organizationDetails?.requiresEmailVerification == true
                        && data.user?.isEmailVerified == false
                if (requiresVerification) {
                    loadingLiveData.value = false
                    emailConfirmationLiveData.value = Unit
                } else {
                    // Stores the enrollment status on the user before publishing it; null becomes
                    // 0.
                    data.user?.mfaEnrollmentStatus = mfaEnrollmentStatus ?: 0
                    signInSuccessLiveData.value = data.user
                }
            },
            { error ->
                loadingLiveData.value = false
                // Wraps the Rx throwable in the app's error model for the shared error stream.
                errorLiveData.value = BMError.fromThrowable(error)
            }
        )
        // Registered in the composite so onCleared unsubscribes a login still in flight.
        loginSubscription?.let { subscriptions.add(it) }
    }

    /**
     * Carries what the MFA screen needs. Unset fields default to empty strings.
     */
    data class MFALaunchData(
        val purpose: MultiFactorAuthenticationActivity.MFAStages,
        val verificationKey: String = "",
        val mobileNumber: String = "",
        val userUuid: String = "",
    )
}
