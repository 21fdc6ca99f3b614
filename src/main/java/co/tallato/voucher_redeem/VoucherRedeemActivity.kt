/*
 * Hosts the voucher redeem layout with the settings item checked in the navigation view and no
 * hamburger menu.
 */
package co.tallato.voucher_redeem

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class VoucherRedeemActivity : MasterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationViewCheckedItem("settings")
    }

    override fun getLayoutRes() = R.layout.activity_voucher_redeem

    override fun useHamburgerMenu(): Boolean = false
}
