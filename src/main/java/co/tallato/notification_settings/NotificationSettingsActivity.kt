/*
 * Shows NotificationSettingsFragment inside the toolbar layout, sliding it in. The toolbar title
 * comes from the optional "title" intent extra and is empty if that extra is missing.
 */
package co.tallato.notification_settings

import android.os.Bundle
import android.transition.Slide
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class NotificationSettingsActivity: ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.extras?.getString("title") ?: ""
        setToolbarTitle(title)
        val settings = NotificationSettingsFragment()
        settings.enterTransition = Slide()
        replaceFragment(this, settings, R.id.fragment)
    }

    override fun getLayoutRes(): Int{
        return R.layout.activity_notification
    }
}
