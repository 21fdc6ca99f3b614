/*
 * Shows the shopping cart screen and decides where Back goes from two intent extras read in
 * onCreate. If the screen was opened from the trip planner, Back relaunches that planner's
 * activity, loaded by class name, in a fresh task. If it was opened from a deep link, Back opens
 * the ticket store and finishes. Otherwise Back behaves normally.
 */
package co.tallato.shopping_cart_new

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.ToolbarActivity
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.widgets.dynamicmenu.MenuClickManager
import co.tallato.widgets.util.Util

class NewShoppingCartActivity : ToolbarActivity() {

    private var openedFromHacon = false
    private var openedFromDeepLink = false

    private fun startHaconActivity(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 110 has no handling, because onActivityResult only calls the superclass.
        startActivityForResult(intent, 110)
    }

    private fun startHaconTripPlannerScreen() {

        val haconIntent = Intent()
        try {
            // The class and method lookups by name throw if the classes are absent. The catch
            // below then prints the error, and Back leaves the activity open.
            haconIntent.setClass(this, Class.forName("co.tallato.hacon.HaconActivity"))
            val menuProviderClass = Class.forName("co.tallato.hacon.MenuProvider")
            val menuProviderMethod = menuProviderClass.getMethod("getInstance", Int::class.javaObjectType, ConfHelper::class.java, MenuClickManager::class.java, AnalyticsPlatformAdapter::class.java)


            // This activity serves as the MenuClickManager argument, and the drawer width comes
            // from the action bar height. The returned menu must be Parcelable to travel as an
            // intent extra.
            val ft = menuProviderClass.cast(menuProviderMethod.invoke(null, Util.navigationDrawerWidth(Util.getActionBarHeight(this)), confHelper, this, analyticsPlatformAdapter)) as Parcelable

            haconIntent.putExtra("de.hafas.app.menu.drawer", ft)
            haconIntent.action = "de.hafas.android.ACTION_SHOW_CONNECTION"
            startHaconActivity(haconIntent)
        } catch(e: Exception) {
            e.printStackTrace()
        }

    }

    private fun startStoreScreen() {
        startActivity(Intent(this, BuyTicketsActivity::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The trip-planner flag wins when both extras are true.
        if (openedFromHacon) {
            startHaconTripPlannerScreen()
        } else if (openedFromDeepLink) {
            startStoreScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.screen_title_shopping_cart))
        openedFromHacon = intent.getBooleanExtra("fromHacon", false)
        openedFromDeepLink = intent.getBooleanExtra("fromDeepLink", false)
    }

    override fun getLayoutRes(): Int = R.layout.activity_new_shopping_cart
}
