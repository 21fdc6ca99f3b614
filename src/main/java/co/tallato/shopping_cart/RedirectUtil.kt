/*
 * Classifies what would open a URI by comparing the package that resolves a view intent for it
 * with the system package and with the default browser's package.
 */
package co.tallato.shopping_cart

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlin.jvm.JvmStatic

object RedirectUtil {

    data class ResolveResult(val resolveType: ResolveType)

    enum class ResolveType {
        SYSTEM_COMPONENT,
        DEFAULT_BROWSER,
        APPLICATION,
        UNKNOWN
    }

    @JvmStatic
    fun determineResolveResult(context: Context, uri: Uri?): ResolveResult {
        val resolveIntent = Intent(Intent.ACTION_VIEW, uri)
        // A bare http URI resolved with MATCH_DEFAULT_ONLY gives the default browser's package,
        // the reference for the third check below.
        val defaultBrowserTestIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))

        val pm = context.packageManager

        val appResolveInfo = pm.resolveActivity(resolveIntent, 0)
        val defaultBrowserResolveInfo = pm.resolveActivity(defaultBrowserTestIntent, PackageManager.MATCH_DEFAULT_ONLY)

        val appPackageName = appResolveInfo?.activityInfo?.packageName

        // The checks run in order, so a URI with no handler gives UNKNOWN before any package is
        // compared.
        return when {
            appPackageName == null -> ResolveResult(ResolveType.UNKNOWN)
            appPackageName == "android" -> ResolveResult(ResolveType.SYSTEM_COMPONENT)
            appPackageName == defaultBrowserResolveInfo?.activityInfo?.packageName -> ResolveResult(ResolveType.DEFAULT_BROWSER)
            else -> ResolveResult(ResolveType.APPLICATION)
        }
    }

}
