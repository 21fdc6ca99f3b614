/*
 * Drives a multi-factor authentication flow by running six use cases (get config, update config,
 * setup, validate PIN, resend code, sign-in) in viewModelScope coroutines and reporting each
 * outcome through LiveData. Each action first posts a DisplayState, then posts either a one-shot
 * success Event or the first BMError to an error LiveData. setupMFA stores mobileNumber and
 * verificationKey, which validateCode, requestResendCode and signInMFA later send, so setup has to
 * run before them. getUserId chooses between the stored uuid and the SDK user based on
 * launchPurpose, so setUserUuid and launchPurpose should be set before any verification call.
 */
package co.tallato.authentication.mfa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity.MFAStages
import co.tallato.domain.interactor.authentication.mfa.MFAGetConfigUseCase
import co.tallato.domain.interactor.authentication.mfa.MFAResendCodeUseCase
import co.tallato.domain.interactor.authentication.mfa.MFASetupUseCase
import co.tallato.domain.interactor.authentication.mfa.MFASignInUseCase
import co.tallato.domain.interactor.authentication.mfa.MFAUpdateConfigUseCase
import co.tallato.domain.interactor.authentication.mfa.MFAValidatePINUseCase
import co.tallato.domain.model.authentication.mfa.MFAConfig
import co.tallato.domain.model.authentication.mfa.MFASetupRequest
import co.tallato.domain.model.authentication.mfa.MFAValidateRequest
import co.tallato.domain.model.authentication.mfa.SMSConfig
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.remote_config.ConfigPair
import kotlinx.coroutines.launch

class MultiFactorAuthenticationViewModel(
    private val getConfigUseCase: MFAGetConfigUseCase,
    private val updateConfigUseCase: MFAUpdateConfigUseCase,
    private val setupUseCase: MFASetupUseCase,
    private val validatePinUseCase: MFAValidatePINUseCase,
    private val resendCodeUseCase: MFAResendCodeUseCase,
    private val signInUseCase: MFASignInUseCase
) : ViewModel() {

    /**
     * Assigned only in getMFAConfig, and only when the result holds at least one OTP config;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mfaConfig: MFAConfig
    var exitState: Int = 0
    var launchPurpose = MFAStages.STATUS
    var authToken: String = ""
    var verificationKey: String = ""
    var mobileNumber: String = ""

    private var userUuid: String = ""
    /**
     * The US and Canada both use "+1", but ISDCodes.equals also compares country name and code, so
     * the two entries stay distinct.
     */
    val supportedCountryCodes = listOf(ISDCodes("United States", "US", "+1"),
        ISDCodes("Canada", "CA", "+1"), ISDCodes("India", "IN", "+91"))
    /**
     * Read from the SDK once, on first access, and cached for the life of this view model.
     */
    val user by lazy {
        TallatoSDK.SDKUtility.getUserInfo()
    }
    val mfaEnrollmentStatus by lazy {
        // Falls back to 0 when there is no stored user.
        user?.mfaEnrollmentStatus ?: 0

    }
    val navigationState by lazy {
        MutableLiveData<MFAStages>()
    }
    /**
     * enrolmentErrorData receives updateConfig failures and setupErrorData receives setupMFA
     * failures; validationErrorData is shared by validateCode, requestResendCode and signInMFA.
     */
    val enrolmentErrorData by lazy {
        MutableLiveData<Event<BMError>>()
    }
    val setupErrorData by lazy {
        MutableLiveData<Event<BMError>>()
    }
    val validationErrorData by lazy {
        MutableLiveData<Event<BMError>>()
    }
    val errorData by lazy {
        MutableLiveData<Event<BMError>>()
    }
    val displayState by lazy {
        MutableLiveData<DisplayState>()
    }
    val updateConfigStatus by lazy {
        MutableLiveData<Event<Boolean>>()
    }
    val getConfigStatus by lazy {
        MutableLiveData<SMSConfig?>()
    }
    val pinRequestStatus by lazy {
        MutableLiveData<Event<Boolean>>()
    }
    val resendCodeStatus by lazy {
        MutableLiveData<Event<Boolean>>()
    }
    val validationStatus by lazy {
        MutableLiveData<Event<Boolean>>()

    }
    val signInStatus by lazy {
        MutableLiveData<Event<String>>()
    }

    fun setUserUuid(userUuid: String) {
        this.userUuid = userUuid
    }

    // During sign-in verification the user is not yet stored locally, so the passed uuid is used.
    fun getUserId() = if (launchPurpose == MFAStages.VERIFICATION) userUuid else user?.uuid

    // Wraps a value so observers can consume it only once.
    open class Event<out T>(private val content: T) {

        /**
         * Set by the first read of contentIfNotHandled; peekContent ignores it.
         */
        private var handled = false

        fun peekContent(): T = content


        /**
         * The first read returns the content and marks it handled, and every later read returns
         * null, so a reposted observer does not act twice on the same event.
         */
        val contentIfNotHandled: T?
            get() = if (handled) {
                null
            } else {
                handled = true
                content
            }
    }

    /**
     * On failure only errorData is posted, and displayState keeps GETTING_CONFIG.
     */
    fun getMFAConfig() = viewModelScope.launch {
        displayState.postValue(DisplayState.GETTING_CONFIG)
        when (val result = getConfigUseCase.invoke(Unit)) {
            is Result.Success -> {
                // When data is null or otpConfigs is empty, mfaConfig stays unset and
                // getConfigStatus gets nothing.
                result.data?.let { data ->
                    if (data.otpConfigs.isNotEmpty()) {
                        mfaConfig = data.otpConfigs.first()
                        getConfigStatus.postValue(mfaConfig.config)
                    }
                }
                displayState.postValue(DisplayState.NONE)
            }
            is Result.Failure -> {
                // Only the first error in the list is reported, and the same applies to every
                // failure branch below.
                errorData.postValue(Event(result.bmError.first()))
            }
        }
    }

    fun updateConfig(configPair: ConfigPair) = viewModelScope.launch {
        displayState.postValue(DisplayState.UPDATING_CONFIG)
        when (val result = updateConfigUseCase.invoke(configPair)) {
            is Result.Success -> {
                updateConfigStatus.postValue(Event(true))
            }
            is Result.Failure -> {
                enrolmentErrorData.postValue(Event(result.bmError.first()))
            }
        }
    }

    fun setupMFA(mobile: String, shouldEnroll: Boolean) = viewModelScope.launch {
        // Stored before the request is made, so it keeps the number even if setup fails;
        // validateCode later sends it.
        mobileNumber = mobile
        displayState.postValue(DisplayState.SETUP_MFA)
        val result = setupUseCase.invoke(MFASetupRequest(mobile, shouldEnroll))
        when (result) {
            is Result.Success -> {
                // The key is kept for validateCode, requestResendCode and signInMFA, and
                // pinRequestStatus fires only when the response carries data.
                result.data?.let { data ->
                    verificationKey = data.verificationKey
                    pinRequestStatus.postValue(Event(true))
                }
            }
            is Result.Failure -> {
                setupErrorData.postValue(Event(result.bmError.first()))
            }
        }
    }

    fun validateCode(code: String) = viewModelScope.launch {
        displayState.postValue(DisplayState.VALIDATE_CODE)
        // The fourth argument is false only for a stored user whose mfaEnrollmentStatus is 1; with
        // no user, or with status 0, it is true.
        val request = MFAValidateRequest(
            verificationKey, code, getUserId(), !(user != null && user?.mfaEnrollmentStatus == 1),
            mobileNumber)
        val result = validatePinUseCase.invoke(request)
        when (result) {
            is Result.Success -> {
                validationStatus.postValue(Event(true))
            }
            is Result.Failure -> {
                validationErrorData.postValue(Event(result.bmError.first()))
            }
        }
    }

    fun requestResendCode() = viewModelScope.launch {
        displayState.postValue(DisplayState.RESEND_CODE_REQUEST)
        // Reuses the validate request with an empty code and the flag set to true, and leaves out
        // the mobile number.
        val result = resendCodeUseCase.invoke(MFAValidateRequest(verificationKey, "", getUserId(), true))
        when (result) {
            is Result.Success -> {
                // A success with null data posts nothing, so observers get no signal either way.
                result.data?.let {
                    resendCodeStatus.postValue(Event(true))
                }
            }
            is Result.Failure -> {
                validationErrorData.postValue(Event(result.bmError.first()))
            }
        }
    }

    fun signInMFA(code: String) = viewModelScope.launch {
        // Posts VALIDATE_CODE, the same state that validateCode uses.
        displayState.postValue(DisplayState.VALIDATE_CODE)
        val request = MFAValidateRequest(verificationKey, code, getUserId(), true)
        val result = signInUseCase.invoke(request)
        when (result) {
            is Result.Success -> {
                // A token is emitted only when both data and authToken are non-null; otherwise no
                // LiveData is posted.
                result.data?.let { data ->
                    data.authToken?.let { token ->
                        signInStatus.postValue(Event(token))
                    }
                }
            }
            is Result.Failure -> {
                validationErrorData.postValue(Event(result.bmError.first()))
            }
        }
    }

    /**
     * toString gives the country code and the dial code, for example "CA +1".
     */
    class ISDCodes(private val countryName: String, private val countryCode: String, val isdCode: String) {
        override fun toString(): String {
            return "$countryCode $isdCode"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ISDCodes) return false

            if (countryName != other.countryName) return false
            if (countryCode != other.countryCode) return false
            if (isdCode != other.isdCode) return false

            return true
        }

        /**
         * Combines the same three fields that equals compares, using the multiplier 31, so equal
         * instances hash alike.
         */
        override fun hashCode(): Int {
            var result = countryName.hashCode()
            result = 31 * result + countryCode.hashCode()
            result = 31 * result + isdCode.hashCode()
            return result
        }
    }

    /**
     * Each action posts its state when it starts; getMFAConfig is the only action here that posts
     * NONE, and only after a successful fetch.
     */
    enum class DisplayState {
        UPDATING_CONFIG,
        SETUP_MFA,
        GETTING_CONFIG,
        RESEND_CODE_REQUEST,
        VALIDATE_CODE,
        MFA_SIGN_IN,
        NONE
    }
}
