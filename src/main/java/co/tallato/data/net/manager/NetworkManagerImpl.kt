package co.tallato.data.net.manager

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import timber.log.Timber

/**
 * [NetworkManager] backed by the system ConnectivityManager. While started, a network callback
 * keeps the last state the system reported; every query also reads the current active network, so
 * the answer is false as soon as either says the device is offline.
 */
class NetworkManagerImpl(application: Application) : NetworkManager {

    private val connectivityManager: ConnectivityManager? =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Last state reported by the callback; null while not started. */
    @Volatile
    private var reportedOnline: Boolean? = null

    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            reportedOnline = true
            Timber.d("Network available")
        }

        override fun onLost(network: Network) {
            reportedOnline = readActiveNetworkState()
            Timber.d("Network lost, online: %b", reportedOnline)
        }
    }

    @Synchronized
    override fun start() {
        if (registered || connectivityManager == null) return
        reportedOnline = readActiveNetworkState()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    networkCallback
                )
            }
            registered = true
        } catch (e: RuntimeException) {
            // Without the callback every query reads the active network directly.
            Timber.e(e, "Could not register the network callback")
            reportedOnline = null
        }
    }

    @Synchronized
    override fun stop() {
        if (!registered || connectivityManager == null) return
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Network callback was not registered")
        }
        registered = false
        reportedOnline = null
    }

    override fun isNetworkAvailable(): Boolean =
        reportedOnline != false && readActiveNetworkState()

    @Suppress("DEPRECATION")
    private fun readActiveNetworkState(): Boolean {
        val manager = connectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
