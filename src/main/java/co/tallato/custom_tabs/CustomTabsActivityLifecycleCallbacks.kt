package co.tallato.custom_tabs

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps each started activity bound to the Custom Tabs service (warm-up and a session ready), and
 * unbinds it when the activity stops, so links open quickly.
 */
class CustomTabsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private val helpers = HashMap<Activity, CustomTabsHelper>()

    override fun onActivityStarted(activity: Activity) {
        helpers.getOrPut(activity) { CustomTabsHelper() }.bindCustomTabsService(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        helpers.remove(activity)?.unbindCustomTabsService(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
