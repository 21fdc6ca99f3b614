/*
 * Activity base that injects ConfHelper, sets the subclass layout and installs the toolbar as
 * action bar with the configured up arrow and status bar color. A result for request code 110
 * becomes a launch of BuyTicketsActivity carrying a product_uuid or fare_id taken from the
 * returned extras. After that this activity finishes, whatever the result was. Its
 * MenuClickManager methods are defaults that do nothing, for subclasses to override.
 */
package co.tallato.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import co.tallato.CustomerMobileApp
import co.tallato.R.id
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.widgets.dynamicmenu.MenuClickManager

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

abstract class ToolbarActivity : BaseActivity(), MenuClickManager {

  @Inject
  lateinit var confHelper: ConfHelper

  /**
   * Return our root layout with the proper layout resource id
   * This method HAS to be overridden by all implementing Activities
   *
   * @return Resource Id of the layout to set as content view
   */
  protected abstract fun getLayoutRes(): Int

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    CustomerMobileApp.component.inject(this)
    // The toolbar and coordinator layout are looked up in this layout, so it has to be set before
    // those lookups.
    setContentView(getLayoutRes())

    setSupportActionBar(findViewById<Toolbar>(id.toolbar))
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    if (supportActionBar != null) {
      supportActionBar?.setHomeAsUpIndicator(confHelper.upArrowDrawable)
    }

    // A layout without a coordinator layout is accepted and simply skips the status bar color.
    val coordinatorLayout: CoordinatorLayout? = findViewById(id.coordinatorLayout)
    if (coordinatorLayout != null) {
      coordinatorLayout.setStatusBarBackgroundColor(confHelper.statusBarColor)
    }
  }



  open fun makeAnnouncementForTitle(title: String) {
    findViewById<Toolbar>(id.toolbar).isFocusable = true
    findViewById<Toolbar>(id.toolbar).importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    findViewById<Toolbar>(id.toolbar).announceForAccessibility(title)
  }

  override fun shouldUseTaskStack(): Boolean {
    return true
  }

  /**
   * A null title clears the action bar text, and only non-empty titles are announced to
   * accessibility services.
   */
  protected open fun setToolbarTitle(newTitle: String?) {
    if (supportActionBar != null) {
      supportActionBar?.title = newTitle ?: ""
    }
    if (newTitle != null && newTitle.isNotEmpty()) {
      makeAnnouncementForTitle(newTitle)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Timber.d("onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
    // Result of the buy tickets flow
    when(requestCode){
      110 -> {
        if(resultCode == Activity.RESULT_OK){
          Timber.d("Hacon BuyTickets Callback")

          val intent = Intent(this, BuyTicketsActivity::class.java)

          // serviceLevel takes precedence over the direct fare_id and product_uuid extras unless
          // it contains buyPass. When it mentions product_uuid, which is checked first, or
          // fare_id, it is parsed as JSON, so {"fare_id":"42"} gives fare_id 42. Otherwise the
          // whole string is passed on as product_uuid.
          if (data?.extras?.getString("serviceLevel") != null &&
              !data?.extras?.getString("serviceLevel")!!.contains("buyPass")){
            if (data?.extras?.getString("serviceLevel")!!.contains("product_uuid")){
              intent.putExtra("product_uuid",getValueFromJson("product_uuid",data?.extras?.getString("serviceLevel")))
            } else if (data?.extras?.getString("serviceLevel")!!.contains("fare_id")){
              intent.putExtra("fare_id",getValueFromJson("fare_id",data?.extras?.getString("serviceLevel")))
            } else {
              intent.putExtra(
                "product_uuid",
                data?.extras?.getString("serviceLevel")
              )
            }
          } else if (data?.extras?.getString("fare_id") != null){
            intent.putExtra("fare_id",data?.extras?.getString("fare_id"))
          } else if (data?.extras?.getString("product_uuid") != null){
            intent.putExtra("product_uuid",data?.extras?.getString("product_uuid"))
          }
          // The ticket screen is started even when no id extra was found.
          startActivity(intent)
          overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left)
          // The activity closes after the hand-off, just as it does when the flow does not return
          // RESULT_OK.
          finish()
        } else{
          finish()
        }
      }
    }
  }

  /**
   * Returns null for null input, for text that is not valid JSON and for a missing key, because
   * JSONObject and getString throw JSONException in the last two cases.
   */
  private fun getValueFromJson(key : String, data:String?): String? {
    var value: String?=null
    try {
      if(data==null)
        return null
      value = JSONObject(data).getString(key)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    return value
  }

  override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
    return false // Do nothing by default
  }

  override fun onActionSheetClicked(actionSheetString: String?) {}

  override fun onWebViewItemRequiresConnection(): Boolean {
    return false // Default behavior
  }

  override fun onLogInInitiated() {} // Do nothing with this event by default
  override fun onLogOutInitiated() {} // Do nothing with this event by default

  /**
   * Gives the menu click handling access to this activity.
   */
  override val attachedActivity: Activity get() = this
}
