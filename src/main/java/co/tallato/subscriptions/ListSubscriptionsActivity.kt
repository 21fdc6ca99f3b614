/*
 * Shows the subscriptions screen inside the MasterActivity shell, with the "subscriptions"
 * navigation item checked and no hamburger menu.
 */
package co.tallato.subscriptions

import android.os.Bundle

import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class ListSubscriptionsActivity : MasterActivity() {

    /**
     * Null until onCreate runs, then the title read from the intent, or empty if there is none.
     */
    var screenTitle: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNavigationViewCheckedItem("subscriptions")

        val intent = intent
        val title = intent?.extras?.getString("title") ?: ""
        screenTitle = title
        setToolbarTitle(title, true)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_subscriptions
    }

    override fun useHamburgerMenu(): Boolean = false
}
