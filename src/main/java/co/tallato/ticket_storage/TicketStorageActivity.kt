/*
 * Screen that puts TicketStorageFragment into its container when it is created. It marks the
 * settings navigation item and turns off the hamburger menu.
 */
package co.tallato.ticket_storage

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class TicketStorageActivity : MasterActivity() {

    override fun getLayoutRes() = R.layout.activity_ticket_storage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationViewCheckedItem("settings")
        replaceFragment(this, TicketStorageFragment.newInstance(), R.id.ticket_storage_container)
    }

    override fun useHamburgerMenu() = false
}
