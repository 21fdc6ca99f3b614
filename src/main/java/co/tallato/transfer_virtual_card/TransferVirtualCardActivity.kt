/*
 * Hosts the transfer-virtual-card screen without the hamburger menu, titles its toolbar, and lets
 * the fragment in transferVirtualCardFragment decide whether a back press leaves the screen.
 */
package co.tallato.transfer_virtual_card

import android.os.Bundle

import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class TransferVirtualCardActivity : MasterActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_transfer_virtual_card
    }

    override fun useHamburgerMenu(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.transfer_existing_virtual_card), true)
    }

    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.transferVirtualCardFragment)
        // Back is forwarded only when a fragment is present and its canGoBack returns true.
        if (currentFragment != null) {
            if ((currentFragment as TransferVirtualCardFragment).canGoBack()) {
                super.onBackPressed()
            }
        }
    }
}
