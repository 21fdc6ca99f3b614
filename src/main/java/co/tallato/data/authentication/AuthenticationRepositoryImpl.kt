/*
 * Implements the authentication repository by forwarding every call straight to the remote store
 * held by RepositoryImpl, with no caching, mapping or use of the local store or network manager in
 * this class. Members that don't suspend return the store's Observable or Deferred unchanged, so
 * the caller subscribes or awaits to get the result. The suspend members return whatever Response
 * the store produces, and their types are inferred from it.
 */
package co.tallato.data.authentication

import co.tallato.data.RepositoryImpl
import co.tallato.data.authentication.local.AuthenticationLocalEntityStore
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.interactor.authentication.ChangePinRequest
import co.tallato.domain.interactor.authentication.VelociaLoginRequest
import co.tallato.domain.model.authentication.SignInRequestValue
import co.tallato.domain.model.authentication.SignUpRequestValue
import co.tallato.domain.model.authentication.mfa.MFASetupRequest
import co.tallato.domain.model.authentication.mfa.MFAValidateRequest
import co.tallato.domain.model.common.ApiResponse
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.api_response_data.UserProfileData
import co.tallato.domain.repository.AuthenticationRepository
import co.tallato.sdk.remote_config.ConfigPair

import kotlinx.coroutines.Deferred

import rx.Observable

/**
 * The three constructor arguments are only handed to RepositoryImpl; the remoteStore property read
 * below comes from that base class.
 */
class AuthenticationRepositoryImpl(networkManager: NetworkManager, remoteStore: AuthenticationRemoteEntityStore, localStore: AuthenticationLocalEntityStore) :
        RepositoryImpl<AuthenticationRemoteEntityStore, AuthenticationLocalEntityStore>(networkManager, remoteStore, localStore), AuthenticationRepository {

    override fun submitVoucherCode(params: Map<String, String>): Observable<BMResponse> {
        // The !! means each method throws NullPointerException if the base class holds no remote
        // store at call time, before any request is made.
        return this.remoteStore!!.submitVoucherCode(params)
    }

    override fun getUserAsync(): Deferred<ApiResponse<UserProfileData>> {
        return this.remoteStore!!.getUserAsync()
    }

    override fun changePassword(params: Map<String, String>): Deferred<BMResponse> {
        return this.remoteStore!!.changePassword(params)
    }

    override fun deleteAccountAsync(creditCardUuid: String): Deferred<BMResponse> {
        return this.remoteStore!!.deleteAccountAsync(creditCardUuid)
    }

    override fun updateUserAsync(params: MutableMap<String, Any?>): Deferred<BMResponse> {
        return this.remoteStore!!.updateUserAsync(params)
    }

    /**
     * These expression-bodied overrides take their return types from the store, for example
     * Response<MFAValidateResponse> here, so changing a store signature changes the repository's
     * signature too.
     */
    override suspend fun validatePIN(request: MFAValidateRequest) = this.remoteStore!!.validatePIN(request)

    override suspend fun signIn2FA(request: MFAValidateRequest) = this.remoteStore!!.signIn2FA(request)

    override suspend fun getMFAConfig() = this.remoteStore!!.getMFAConfig()

    override suspend fun setup2FA(request: MFASetupRequest) = this.remoteStore!!.setup2FA(request)

    override suspend fun resendVerificationCode(request: MFAValidateRequest) = this.remoteStore!!.resendVerificationCode(request)

    override suspend fun update2FAConfig(pair: ConfigPair) = this.remoteStore!!.update2FAConfig(pair)

    override suspend fun resetPassword(params: Map<String, String>) = this.remoteStore!!.resetPassword(params)

    /**
     * The repository member is named resentVerificationEmail but forwards to the store's
     * resendVerificationEmail.
     */
    override suspend fun resentVerificationEmail() = this.remoteStore!!.resendVerificationEmail()

    override suspend fun changePin(request: ChangePinRequest) = this.remoteStore!!.changePin(request)

    override suspend fun loginToVelocia(request: VelociaLoginRequest) = this.remoteStore!!.loginToVelocia(request)
    override suspend fun registerNewUser(signUpRequestValue: SignUpRequestValue) =
            this.remoteStore!!.registerNewUser(signUpRequestValue)

    /**
     * The sign-in value is passed unchanged; the store adds the device fields to its params map.
     */
    override suspend fun getOauthToken(signInRequestValue: SignInRequestValue) =
            this.remoteStore!!.getOauthToken(signInRequestValue)
}
