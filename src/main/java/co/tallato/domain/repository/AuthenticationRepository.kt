/*
 * Declares the account and sign-in calls, from profile and password changes to two-factor setup,
 * sign-up and the OAuth token. The calls come in three shapes: an rx Observable, a Deferred that
 * the caller must await, and suspend functions that wrap the result in Response.
 */
package co.tallato.domain.repository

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

interface AuthenticationRepository : Repository {
    fun submitVoucherCode(params: Map<String, String>): Observable<BMResponse>

    /**
     * Returns at once; the profile arrives when the Deferred is awaited.
     */
    fun getUserAsync(): Deferred<ApiResponse<UserProfileData>>

    fun changePassword(params: Map<String, String>): Deferred<BMResponse>

    fun deleteAccountAsync(creditCardUuid: String): Deferred<BMResponse>

    /**
     * Values in this map may be null, unlike the String-only maps of changePassword and
     * resetPassword.
     */
    fun updateUserAsync(params: MutableMap<String, Any?>): Deferred<BMResponse>

    /**
     * validatePIN and signIn2FA take the same MFAValidateRequest and return the same
     * MFAValidateResponse type.
     */
    suspend fun validatePIN(request: MFAValidateRequest): Response<MFAValidateResponse>

    suspend fun signIn2FA(request: MFAValidateRequest): Response<MFAValidateResponse>

    suspend fun getMFAConfig(): Response<MFAConfigResponse>

    suspend fun setup2FA(request: MFASetupRequest): Response<MFASetupResponse>

    /**
     * Reuses MFAValidateRequest. The result is typed Response<Any>, so callers get no typed data
     * back.
     */
    suspend fun resendVerificationCode(request: MFAValidateRequest): Response<Any>

    suspend fun update2FAConfig(pair: ConfigPair): Response<Any>

    suspend fun resetPassword(params: Map<String, String>): Response<Any>

    suspend fun resentVerificationEmail(): Response<Any>

    suspend fun changePin(request: ChangePinRequest): Response<ChangePinData>

    suspend fun loginToVelocia(request: VelociaLoginRequest): Response<VelociaLoginData>

    suspend fun registerNewUser(signUpRequestValue: SignUpRequestValue): Response<Any>

    suspend fun getOauthToken(signInRequestValue: SignInRequestValue): Response<SignInResponse>
}
