/*
 * Shows the more-info layout and, after the base setup, checks either the "maps_menu" or the
 * "more_menu" navigation entry, chosen by the "is_map_type_menu" intent flag, which defaults to
 * false.
 */
package co.tallato.menu

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class MenuActivity : MasterActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_more_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("is_map_type_menu", false)) {
            setNavigationViewCheckedItem("maps_menu")
        } else {
            setNavigationViewCheckedItem("more_menu")
        }
    }
}
