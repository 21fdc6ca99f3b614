/*
 * Hosts the notification list inside the master activity layout: on create it hides the nested app
 * bar, checks the "settings" drawer item, sets the title and places a NotificationFragment that
 * slides in. An "origin" extra, when present, is passed on as the fragment's argument, which the
 * view model can read.
 */
package co.tallato.appnotification

import android.os.Bundle
import android.transition.Slide
import android.view.View
import androidx.annotation.LayoutRes
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

/**
 * Activity for displaying the list of notifications.
 */
class NotificationsActivity : MasterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity_notification's own bar is NotificationSettingsActivity's; this screen shows the master's.
        findViewById<View>(R.id.main_content).findViewById<View>(R.id.appbar).visibility = View.GONE
        setNavigationViewCheckedItem("settings")
        setToolbarTitle(R.string.screen_title_notification)
        // Null when the intent has no extras or no such key; the fragment then gets no arguments
        // at all.
        val origin: String? = intent?.extras?.getString("origin", null)
        val notificationFragment = NotificationFragment()
        notificationFragment.enterTransition = Slide()
        origin?.let {
            val bundle = Bundle()
            bundle.putString("origin", it)
            notificationFragment.arguments = bundle
        }
        replaceFragment(this, notificationFragment, R.id.fragment)
    }

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.activity_notification

    override fun useHamburgerMenu(): Boolean {
        // Defaults to false when the extra or the intent is missing.
        return intent?.getBooleanExtra("INTENT_KEY_EXTRA_SHOW_HAMBURGER_MENU", false)
            ?: false
    }
}
