/*
 * Performs the authentication calls over the account coroutine API, except voucher submission,
 * which uses the Overture Rx API with the shared error-handling transformer. Most methods pass
 * their arguments through unchanged. Three reshape the request map in place first: getOauthToken
 * merges device and app fields from prepareQueryMap into the sign-in params, while updateUserAsync
 * and registerNewUser replace empty string values with null. Because these edits land on the
 * caller's own map, a map reused after a call still carries the changes.
 */
package co.tallato.data.authentication.remote

import android.app.Application
import android.os.Build
import android.text.TextUtils

import co.tallato.data.net.AccountRestApi
import co.tallato.data.net.CoroutineAccountApi
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.AccountRestApiStore
import co.tallato.domain.interactor.authentication.ChangePinRequest
import co.tallato.domain.interactor.authentication.VelociaLoginRequest
import co.tallato.domain.model.authentication.ChangePinData
import co.tallato.domain.model.authentication.SignInRequestValue
import co.tallato.domain.model.authentication.SignInResponse
import co.tallato.domain.model.authentication.SignUpRequestValue
import co.tallato.domain.model.authentication.VelociaLoginData
import co.tallato.domain.model.authentication.mfa.MFAConfigResponse
import co.tallato.domain.model.authentication.mfa.MFASetupRequest
import co.tallato.domain.model.authentication.mfa.MFASetupResponse
import co.tallato.domain.model.authentication.mfa.MFAValidateRequest
import co.tallato.domain.model.authentication.mfa.MFAValidateResponse
import co.tallato.domain.model.common.ApiResponse
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.common.api_response_data.UserProfileData
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import co.tallato.sdk.remote_config.ConfigPair

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar
import java.util.HashMap

import kotlinx.coroutines.Deferred

import rx.Observable

/**
 * Remote store for authentication and account calls, backed by the account and Overture REST APIs.
 */
class AuthenticationRemoteEntityStoreImpl(accountRestApi: AccountRestApi,
                                          overtureRestApi: OvertureRestApi,
                                          private val application: Application,
                                          coroutineAccountApi: CoroutineAccountApi,
                                          coroutineOvertureApi: CoroutineOvertureApi,
                                          private val identifiersRepository: IdentifiersRepository) :
        AccountRestApiStore(application, accountRestApi, overtureRestApi, coroutineAccountApi, coroutineOvertureApi),
        AuthenticationRemoteEntityStore {

    /**
     * Writes device, OS, app and client fields into the given map and returns that same instance,
     * overwriting any existing keys with the same names. Example: a Build.MODEL of "Pixel 7" is
     * sent as "Pixel+7" in both device_model and device_nickname.
     */
    private fun prepareQueryMap(queryMap: MutableMap<String, Any?>): MutableMap<String, Any?> {
        var model = ""
        // UTF-8 is a charset every JVM must support, so the catch is not expected to run; if it
        // did, model would stay an empty string.
        try {
            model = URLEncoder.encode(Build.MODEL, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val deviceOSVersion = Build.VERSION.RELEASE
        queryMap["device_os_version"] = deviceOSVersion
        queryMap["device_os"] = "android"

        val osi = TallatoSDK.SDKUtility.getDeviceOsi()
        queryMap["osi"] = osi
        queryMap["device_model"] = model
        queryMap["device_nickname"] = model

        // aii is set only when the identifiers repository returns a non-null value; otherwise any
        // aii already in the map is left as it is.
        identifiersRepository.getAttribute("aii")?.let {
            queryMap["aii"] = it
        }

        val appVersion = TallatoSDK.SDKUtility.getAppVersion()
        queryMap["app_version"] = appVersion
        queryMap["client_id"] = TallatoSDK.SDKUtility.getClientId()

        // device_time is likewise added only when the conversion yields a non-null value.
        val deviceTimestamp = ApiUtility.getSFromCalendar(Calendar.getInstance())
        deviceTimestamp?.let { queryMap["device_time"] = it }

        return queryMap
    }

    override fun submitVoucherCode(voucherCode: Map<String, String>): Observable<BMResponse> {
        // The inherited errorHandlingTransformer is composed onto the Observable, so errors reach
        // the subscriber through it.
        return this.overtureRestApi
                .postVoucherCode(voucherCode)
                .compose(errorHandlingTransformer)
    }


    /**
     * The device fields are added to the request's own map.
     */
    override suspend fun getOauthToken(signInRequestValue: SignInRequestValue): Response<SignInResponse> =
            this.coroutineAccountApi.getLoginOAuthToken(prepareQueryMap(signInRequestValue.params as MutableMap<String, Any?>))

    /**
     * Returns the Deferred without awaiting it; the request's outcome surfaces when the caller
     * awaits.
     */
    override fun getUserAsync(): Deferred<ApiResponse<UserProfileData>> {
        return this.coroutineAccountApi.getUserAsync()
    }

    override fun changePassword(params: Map<String, String>): Deferred<BMResponse> {
        return this.coroutineAccountApi.changePasswordAsync(params)
    }

    override fun deleteAccountAsync(creditCardUuid: String): Deferred<BMResponse> {
        // The uuid is wrapped in a one-entry map under credit_card_uuid, sized 1 because nothing
        // else is added.
        val params = HashMap<String, String>(1)
        params["credit_card_uuid"] = creditCardUuid
        return this.coroutineAccountApi.deleteAccountAsync(params)
    }

    override fun updateUserAsync(params: MutableMap<String, Any?>): Deferred<BMResponse> {
        // Empty string values are sent as null
        val iterator = params.entries.iterator()
        // Iterating the entries and calling setValue changes values without adding or removing
        // keys, so the loop does not trigger ConcurrentModificationException. Example:
        // {first_name="", age=3} becomes {first_name=null, age=3}; null and non-String values are
        // left untouched.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value is String && TextUtils.isEmpty(entry.value as String))
                entry.setValue(null)

        }

        // The map sent is the caller's own map, with the substitutions already applied.
        return this.coroutineAccountApi.updateUserAsync(params)
    }

    override suspend fun validatePIN(request: MFAValidateRequest): Response<MFAValidateResponse> {
        return this.coroutineAccountApi.validatePIN(request)
    }

    override suspend fun signIn2FA(request: MFAValidateRequest): Response<MFAValidateResponse> {
        return this.coroutineAccountApi.signIn2FA(request)
    }

    override suspend fun getMFAConfig(): Response<MFAConfigResponse> {
        return this.coroutineAccountApi.getMFAConfig()
    }

    override suspend fun setup2FA(request: MFASetupRequest): Response<MFASetupResponse> {
        return this.coroutineAccountApi.setup2FA(request)
    }

    override suspend fun resendVerificationCode(request: MFAValidateRequest): Response<Any> {
        return this.coroutineAccountApi.resendVerificationCode(request)
    }

    override suspend fun update2FAConfig(pair: ConfigPair): Response<Any> {
        return this.coroutineAccountApi.update2FAConfig(pair)
    }

    override suspend fun resetPassword(params: Map<String, String>): Response<Any> {
        return this.coroutineAccountApi.resetPassword(params)
    }

    override suspend fun resendVerificationEmail(): Response<Any> {
        return this.coroutineAccountApi.resendVerificationEmail()
    }

    override suspend fun changePin(changePinRequest: ChangePinRequest): Response<ChangePinData> {
        return this.coroutineAccountApi.changePin(changePinRequest)
    }

    override suspend fun loginToVelocia(velociaLoginRequest: VelociaLoginRequest): Response<VelociaLoginData> {
        return this.coroutineAccountApi.loginToVelocia(velociaLoginRequest)
    }

    override suspend fun registerNewUser(signUpRequest: SignUpRequestValue): Response<Any> {
        // Empty string values are sent as null
        for (entry in (signUpRequest.params as MutableMap<String, Any?>).entries) {
            // This is the same substitution as in updateUserAsync, done with a for loop over the
            // cast map. The cast requires params to be mutable at runtime, because setValue on a
            // read-only map implementation throws UnsupportedOperationException.
            if (entry.value is String && TextUtils.isEmpty(entry.value as String))
                entry.setValue(null)
        }
        // params is the same object edited above, so the substituted nulls are what get sent.
        return this.coroutineAccountApi.register(signUpRequest.params!!)
    }
}
