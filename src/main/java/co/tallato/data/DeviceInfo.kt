package co.tallato.data

import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber

/**
 * Facts about the installed app.
 */
object DeviceInfo {

    /**
     * The version name of the installed app, or "" when the package manager has none.
     */
    @JvmStatic
    fun getCurrentAppVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
            ""
        }
    }
}
