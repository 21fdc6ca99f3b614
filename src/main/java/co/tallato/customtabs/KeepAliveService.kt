package co.tallato.customtabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Service that only hands out a shared, empty binder to whoever binds to it.
 */
class KeepAliveService : Service() {
    /**
     * @return The binder.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    companion object {
        /**
         * One binder lives in the companion, so every bind to every instance gets the same object.
         */
        private val binder = Binder()
    }
}
