/*
 * Hosts the ticket details screen. It reads the "pass" and "fragment_type" intent extras and, when
 * a pass is present, puts a TicketDetailsFragment built from them into the container.
 */
package co.tallato.use_tickets

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.sdk.Pass

class TicketDetailsActivity : MasterActivity() {
    override fun getLayoutRes() = R.layout.activity_ticket_details
    override fun useHamburgerMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.ticket_details))
        val pass = intent.getParcelableExtra<Pass>("pass")
        val fragmentType = intent.getStringExtra("fragment_type")

        // When a pass is passed in, fragment_type must also be set, because it is forced non-null
        // here.
        pass?.let {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.ticket_detail_container
                            , TicketDetailsFragment.newInstance(it, fragmentType!!))
                    .commit()
        }

    }
}
