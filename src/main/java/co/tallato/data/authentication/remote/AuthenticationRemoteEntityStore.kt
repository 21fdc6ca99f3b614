/*
 * Declares the remote calls that the authentication repository forwards to, in two styles. The
 * first five return an Observable or Deferred without suspending, so the caller subscribes or
 * awaits to get the result. The rest are suspend functions that finish the call before returning a
 * Response. Calls taking a Map or MutableMap may alter that map, as the implementation of
 * updateUserAsync does.
 */
package co.tallato.data.authentication.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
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
import co.tallato.sdk.remote_config.ConfigPair

import kotlinx.coroutines.Deferred

import rx.Observable

interface AuthenticationRemoteEntityStore : RemoteEntityStore {
    /**
     * The Rx result is only delivered through a subscription, and the parameter is a field map
     * rather than a single code string.
     */
    fun submitVoucherCode(voucherCode: Map<String, String>): Observable<BMResponse>
    fun getUserAsync(): Deferred<ApiResponse<UserProfileData>>
    fun changePassword(params: Map<String, String>): Deferred<BMResponse>
    fun deleteAccountAsync(creditCardUuid: String): Deferred<BMResponse>
    /**
     * Values are nullable so that a field can be sent as null; the implementation turns empty
     * strings into null in place.
     */
    fun updateUserAsync(params: MutableMap<String, Any?>): Deferred<BMResponse>
    suspend fun validatePIN(request: MFAValidateRequest): Response<MFAValidateResponse>
    suspend fun signIn2FA(request: MFAValidateRequest): Response<MFAValidateResponse>
    suspend fun getMFAConfig(): Response<MFAConfigResponse>
    suspend fun setup2FA(request: MFASetupRequest): Response<MFASetupResponse>
    /**
     * Response<Any> leaves the body untyped, so callers must cast it or ignore it.
     */
    suspend fun resendVerificationCode(request: MFAValidateRequest): Response<Any>
    suspend fun update2FAConfig(pair: ConfigPair): Response<Any>
    suspend fun resetPassword(params: Map<String, String>): Response<Any>
    suspend fun resendVerificationEmail(): Response<Any>
    suspend fun changePin(changePinRequest: ChangePinRequest): Response<ChangePinData>
    suspend fun loginToVelocia(velociaLoginRequest: VelociaLoginRequest): Response<VelociaLoginData>
    suspend fun registerNewUser(signUpRequest: SignUpRequestValue): Response<Any>
    suspend fun getOauthToken(signInRequestValue: SignInRequestValue): Response<SignInResponse>
}
