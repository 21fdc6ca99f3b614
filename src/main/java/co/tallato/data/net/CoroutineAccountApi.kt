/*
 * Declares Retrofit endpoints for accounts, sign-in, organization lookup and multi-factor
 * authentication. Each method maps to one HTTP verb and path, with request bodies serialized from
 * maps or request objects by the configured converter. Most methods are suspend functions
 * returning Response wrappers; the ones returning Deferred need a coroutine call adapter
 * registered on the Retrofit instance and must be awaited by the caller.
 */
package co.tallato.data.net

import co.tallato.domain.interactor.agency.AgencyListResponse
import co.tallato.domain.interactor.authentication.ChangePinRequest
import co.tallato.domain.interactor.authentication.VelociaLoginRequest
import co.tallato.domain.model.authentication.ChangePinData
import co.tallato.domain.model.authentication.SignInResponse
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
import co.tallato.domain.model.delete_account.OrganizationListResponse
import co.tallato.sdk.remote_config.ConfigPair
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface CoroutineAccountApi {

    /**
     * Paths begin with a slash, so Retrofit resolves each against the host root of the base URL
     * and drops any path segment the base URL has.
     */
    @GET("/users/organizations")
    suspend fun getOrganizationList(): Response<OrganizationListResponse>

    @POST("/users")
    suspend fun register(@Body registrationParams: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @POST("/users/resend_account_verification")
    suspend fun resendVerificationEmail(): Response<Any>

    @GET("/users/self")
    fun getUserAsync(): Deferred<ApiResponse<UserProfileData>>

    @POST("/users/reset_password_request")
    suspend fun resetPassword(@Body body: Map<String, String>): Response<Any>

    @PUT("/users/change_password")
    fun changePasswordAsync(@Body body: Map<String, String>): Deferred<BMResponse>

    @GET("/organizations")
    suspend fun getAgencyList(): Response<AgencyListResponse>

    @POST("/users/login")
    suspend fun getLoginOAuthToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): Response<SignInResponse>

    @POST("/third_party/velocia/users/sign_in")
    suspend fun loginToVelocia(@Body params: VelociaLoginRequest): Response<VelociaLoginData>

    @PUT("/users/update_phone_pin")
    suspend fun changePin(@Body params: ChangePinRequest): Response<ChangePinData>

    @PUT("/users")
    fun updateUserAsync(@Body params: Map<String, @JvmSuppressWildcards Any?>): Deferred<BMResponse>

    /**
     * Two account removal routes exist: this DELETE sends no body, while deleteAccountAsync posts
     * a string map to the deactivate path and returns a Deferred.
     */
    @DELETE("/users/delete")
    suspend fun deleteAccount(): Response<Any>

    @POST("/users/deactivate")
    fun deleteAccountAsync(@Body request: Map<String, String>): Deferred<BMResponse>

    @POST("/mfa/setup")
    suspend fun setup2FA(@Body params: MFASetupRequest): Response<MFASetupResponse>

    /**
     * Sign-in, validation and resend all share the MFAValidateRequest body type, so a change to
     * that class affects all three endpoints.
     */
    @POST("/mfa/signin")
    suspend fun signIn2FA(@Body params: MFAValidateRequest): Response<MFAValidateResponse>

    @POST("/mfa/validate")
    suspend fun validatePIN(@Body params: MFAValidateRequest): Response<MFAValidateResponse>

    @PUT("/mfa/resend")
    suspend fun resendVerificationCode(@Body params: MFAValidateRequest): Response<Any>

    @PUT("/mfa/user/config")
    suspend fun update2FAConfig(@Body params: ConfigPair): Response<Any>

    @GET("/mfa/otp/config")
    suspend fun getMFAConfig(): Response<MFAConfigResponse>
}
