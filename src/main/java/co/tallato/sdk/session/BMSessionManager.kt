package co.tallato.sdk.session

import android.content.Context
import co.tallato.sdk.di.SdkComponent
import co.tallato.sdk.model.config.Conf
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Ends the user's session on the accounts server.
 */
class BMSessionManager(
    private val context: Context,
    private val oauthToken: String?,
    private val conf: Conf?,
    sdkComponent: SdkComponent
) {
    @Inject
    lateinit var sdkService: SessionService

    init {
        sdkComponent.inject(this)
    }

    /**
     * Asks the server to end the session, then runs onLoggedOut on the main thread. The local
     * logout happens whatever the server answers, also when it cannot be reached.
     */
    fun logout(onLoggedOut: Runnable) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = sdkService.logout("Bearer $oauthToken")
                response.errorIfAny?.let { Timber.w("logout: %s", it.message) }
            } catch (e: Exception) {
                Timber.w(e, "logout")
            }
            withContext(Dispatchers.Main) { onLoggedOut.run() }
        }
    }
}
