package co.tallato.customtabs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import co.tallato.custom_tabs.WebViewActivity

/**
 * Opens the link in the app's own [WebViewActivity] when no browser serves Custom Tabs.
 */
class WebViewFallback : CustomTabsActivityHelper.CustomTabFallback {
    override fun openUri(activity: Context?, uri: Uri?) {
        activity ?: return
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra(WebViewActivity.extraUrlKey, uri?.toString())
        if (activity !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }
}
