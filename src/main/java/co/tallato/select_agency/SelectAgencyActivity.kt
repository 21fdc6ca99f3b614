/*
 * Hosts SelectAgencyFragment under the agency-selection title. The
 * INTENT_KEY_EXTRA_SHOW_HAMBURGER_MENU extra controls whether the hamburger menu is used and
 * whether Back opens the exit dialog instead of closing.
 */
package co.tallato.select_agency

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class SelectAgencyActivity : MasterActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_select_agency
    }

    private var showHamburgerMenu = false

    override fun useHamburgerMenu() = showHamburgerMenu

    override fun onBackPressed() {
        if (showHamburgerMenu) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so useHamburgerMenu already reflects the extra while the
        // base setup runs.
        showHamburgerMenu = intent.getBooleanExtra("INTENT_KEY_EXTRA_SHOW_HAMBURGER_MENU", false)
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.select_agency_select_agency))
        replaceFragment(this, SelectAgencyFragment(), R.id.container)
    }

}
