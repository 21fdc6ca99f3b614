/*
 * Shows the purchase history layout without a hamburger menu, highlighting the settings navigation
 * item.
 */
package co.tallato.purchase_history

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class OrderHistoryActivity : MasterActivity() {
    var title = ""
        private set

    override fun getLayoutRes(): Int = R.layout.activity_purchase_history

    override fun useHamburgerMenu() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationViewCheckedItem("settings")
        // The title comes from the launching intent's "title" extra, and is empty when the extras
        // or the key are missing.
        title = intent.extras?.getString("title") ?: ""
        setToolbarTitle(title)
    }
}
