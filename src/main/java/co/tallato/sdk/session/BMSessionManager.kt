package co.tallato.sdk.session

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
     * logout happens whatever the server answers, also when it cannot be reached; then the local
     * "ACTION_LOGOUT_API_CALL_COMPLETED" broadcast tells the screens waiting on it (drawer, settings).
     */
    fun logout(onLoggedOut: Runnable) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = sdkService.logout("Bearer $oauthToken")
                response.errorIfAny?.let { Timber.w("logout: %s", it.message) }
            } catch (e: Exception) {
                Timber.w(e, "logout")
            }
            withContext(Dispatchers.Main) {
                onLoggedOut.run()
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_LOGOUT_API_CALL_COMPLETED"))
            }
        }
    }
}
