package co.tallato.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

import androidx.browser.customtabs.CustomTabsService

/**
 * Finds the browser that serves Custom Tabs and keeps the app alive while a tab is open.
 */
object CustomTabsHelper {
    private const val STABLE_PACKAGE = "com.android.chrome"
    private const val BETA_PACKAGE = "com.chrome.beta"
    private const val DEV_PACKAGE = "com.chrome.dev"
    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"
    private const val EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE"

    private var packageNameToUse: String? = null

    /**
     * Asks the Custom Tabs browser to keep this app's [KeepAliveService] bound while the tab is
     * shown, so the app is not killed behind it.
     */
    @JvmStatic
    fun addKeepAliveExtra(context: Context, intent: Intent) {
        val keepAliveIntent = Intent().setClassName(context.packageName, KeepAliveService::class.java.name)
        intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent)
    }

    /**
     * The package of the browser to open Custom Tabs with: the default browser if it serves
     * Custom Tabs (and has no other specialised handling), else Chrome stable, beta, dev or local,
     * else any browser that serves them. Null when none does; the answer is kept once found.
     */
    @JvmStatic
    fun getPackageNameToUse(context: Context?): String? {
        packageNameToUse?.let { return it }
        context ?: return null

        val pm = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultViewHandlerPackageName = pm.resolveActivity(activityIntent, 0)?.activityInfo?.packageName

        val packagesSupportingCustomTabs = pm.queryIntentActivities(activityIntent, 0)
            .map { it.activityInfo.packageName }
            .filter { packageName ->
                val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
                pm.resolveService(serviceIntent, 0) != null
            }

        packageNameToUse = when {
            packagesSupportingCustomTabs.isEmpty() -> null
            packagesSupportingCustomTabs.size == 1 -> packagesSupportingCustomTabs[0]
            !TextUtils.isEmpty(defaultViewHandlerPackageName) &&
                !hasSpecializedHandlerIntents(context, activityIntent) &&
                packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName) -> defaultViewHandlerPackageName
            packagesSupportingCustomTabs.contains(STABLE_PACKAGE) -> STABLE_PACKAGE
            packagesSupportingCustomTabs.contains(BETA_PACKAGE) -> BETA_PACKAGE
            packagesSupportingCustomTabs.contains(DEV_PACKAGE) -> DEV_PACKAGE
            packagesSupportingCustomTabs.contains(LOCAL_PACKAGE) -> LOCAL_PACKAGE
            else -> null
        }
        return packageNameToUse
    }

    /**
     * Whether an app other than a plain browser claims this link (a handler with a specific host
     * or path), in which case the default browser is not assumed.
     */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        val handlers = context.packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        return handlers.any { resolveInfo ->
            val filter = resolveInfo.filter
            filter != null && filter.countDataAuthorities() > 0 && filter.countDataPaths() > 0 &&
                resolveInfo.activityInfo != null
        }
    }
}
