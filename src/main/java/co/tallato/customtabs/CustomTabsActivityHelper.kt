package co.tallato.customtabs

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

/**
 * Helper class for Custom Tabs.
 */
class CustomTabsActivityHelper {
    /**
     * To be used as a fallback to open the Uri when Custom Tabs is not available.
     */
    interface CustomTabFallback {
        fun openUri(activity: Context?, uri: Uri?)
    }

    companion object {
        /**
         * Opens the URL on a Custom Tab if possible.
         *
         * @param activity        The host activity.
         * @param customTabsIntent a CustomTabsIntent to be used if Custom Tabs is available.
         * @param uri      the Uri to be opened.
         * @param fallback a CustomTabFallback to be used if Custom Tabs is not available.
         */
        fun openCustomTab(
                activity: Context?, customTabsIntent: CustomTabsIntent,
                uri: String?, fallback: CustomTabFallback?,
        ) {
            // PDFs not already on Google Drive/Docs go to the fallback through the Drive viewer
            val packageName = CustomTabsHelper.getPackageNameToUse(activity)
            var _uri: Uri? = null
            var isPDF = false
            if (uri != null) {
                if (uri.endsWith(".pdf") && !uri.contains("drive.google.com") && !uri.contains("docs.google.com")) {
                    isPDF = true
                    val url = "https://drive.google.com/viewerng/viewer?embedded=true&url=${Uri.encode(uri)}"
                    _uri = Uri.parse(url)
                } else {
                    _uri = Uri.parse(uri)
                }
            }
            // A PDF always takes the fallback, even when a provider exists. A null fallback opens
            // nothing.
            if (packageName == null || isPDF) {
                fallback?.openUri(activity, _uri)
            } else {
                // Pinning the package sends the launch to the provider picked above.
                customTabsIntent.intent.setPackage(packageName)
                // This path requires a non-null activity and uri.
                customTabsIntent.launchUrl(activity!!, _uri!!)
            }
        }
    }
}
