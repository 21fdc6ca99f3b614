/*
 * Hosts the account photo screen, with no hamburger menu: on creation it marks the settings
 * navigation item and places an AccountPhotoFragment into its fragment container.
 */
package co.tallato.userphoto

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class AccountPhotoActivity: MasterActivity() {

    override fun getLayoutRes() = R.layout.activity_user_photo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationViewCheckedItem("settings")
        replaceFragment(this, AccountPhotoFragment(), R.id.fragment)
    }

    override fun useHamburgerMenu(): Boolean {
        return false
    }

}
