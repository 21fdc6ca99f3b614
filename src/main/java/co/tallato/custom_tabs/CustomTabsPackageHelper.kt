package co.tallato.custom_tabs

import android.app.Activity

/**
 * Which browser package to bind for Custom Tabs; the same choice the links are opened with.
 */
object CustomTabsPackageHelper {
    @JvmStatic
    fun getPackageNameToUse(activity: Activity?): String? =
        co.tallato.customtabs.CustomTabsHelper.getPackageNameToUse(activity)
}
