package co.tallato.custom_tabs

import android.app.Activity
import android.content.ComponentName

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Helper class for Custom Tabs.
 */
class CustomTabsHelper {
    private var session: CustomTabsSession? = null
    private var client: CustomTabsClient? = null
    private var serviceConnection: CustomTabsServiceConnection? = null

    /**
     * Binds the Activity to the Custom Tabs Service.
     * @param activity activity
     */
    fun bindCustomTabsService(activity: Activity?) {
        // An existing client means a connection is already live, so binding again is skipped.
        if (client != null) return
        // With no Custom Tabs provider installed there is nothing to bind to.
        val packageName = CustomTabsPackageHelper.getPackageNameToUse(activity) ?: run {
            return
        }
        serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                    name: ComponentName, client: CustomTabsClient,
            ) {
                this@CustomTabsHelper.client = client
                // Warm-up is requested as soon as the client arrives, with flags 0.
                this@CustomTabsHelper.client!!.warmup(0L)
                // The session is created eagerly here, so later callers get it without waiting.
                getSession()
            }

            override fun onBindingDied(name: ComponentName) {
                // Clearing the client lets the next bind call bind again and makes getSession
                // return null.
                client = null
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
            }
        }
        // With a null activity the connection object is built but nothing is bound.
        if (activity != null) {
            CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection!!)
        }
    }

    /**
     * @return the current [CustomTabsSession], created on first use once the client is connected.
     */
    fun getSession(): CustomTabsSession? {
        // Without a client any old session is dropped rather than handed out.
        if (client == null) {
            session = null
        } else if (session == null) {
            session = client!!.newSession(null)
        }
        return session
    }

    /**
     * Unbinds the Activity from the Custom Tabs Service.
     * @param activity the activity that is connected to the service.
     */
    fun unbindCustomTabsService(activity: Activity) {
        if (serviceConnection == null) return
        activity.unbindService(serviceConnection!!)
        // Resetting both lets a later bind start a fresh connection and session.
        client = null
        session = null
    }
}
