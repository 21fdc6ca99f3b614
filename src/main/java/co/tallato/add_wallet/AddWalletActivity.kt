/*
 * Shows the add-wallet screen on layout activity_add_wallet, sets its toolbar title, checks the
 * settings navigation item and answers false to useHamburgerMenu.
 */
package co.tallato.add_wallet

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class AddWalletActivity: MasterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.screen_title_add_wallet)
        setNavigationViewCheckedItem("settings")
    }

    override fun getLayoutRes() = R.layout.activity_add_wallet
    override fun useHamburgerMenu() = false
}
