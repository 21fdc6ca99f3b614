/*
 * Binds side-drawer menu items to rows inflated from a template and colors each row's text and
 * icon with the navigation theme text color. One selection string, set through setSelectionItem,
 * decides which row is highlighted. It is compared without case with each item's action screen and
 * hyperlink. The matching row gets a translucent accent background, and the others get a selector
 * that only shows while pressed. Web view items build an intent from the SDK base account URL, add
 * a toggle extra and pass it to the base adapter's launchIntent.
 */
package co.tallato.base

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.ColorUtils

import co.tallato.R.id
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.shared.ActionUtil
import co.tallato.widgets.dynamicmenu.AbstractMenuItemAdapter
import co.tallato.widgets.dynamicmenu.MenuClickManager
import co.tallato.widgets.dynamicmenu.MenuItemDrawableLoader

/**
 * NavigationMenuAdapter renders menu items into the side-drawer,
 * Implement click events into those menu items
 */
class NavigationMenuAdapter(
    conf: ConfHelper?,
    context: Context,
    menuItems: MutableList<MenuItem>,
    menuClickManager: MenuClickManager,
    adapter: AnalyticsPlatformAdapter?
) : AbstractMenuItemAdapter<NavigationMenuAdapter.NavigationMenuItemHolder>(
    conf!!,
    context,
    menuItems,
    menuClickManager,
    adapter
) {
  /**
   * Null or empty means no row is highlighted.
   */
  private var selectionItem: String? = null

  class NavigationMenuItemHolder(itemView: View) :
      AbstractMenuItemAdapter.AbstractMenuItemHolder(itemView)

  override fun handleWebView(activity: Activity?, menuItem: MenuItem) {
    val baseUrl = TallatoSDK.SDKUtility.getBaseAccountUrl()
    /**
     * A null activity throws here, and the toggle extra is added only when an intent was built.
     */
    val intent = ActionUtil.getWebViewIntent(activity!!, menuItem, baseUrl, confHelper.isNativeLogin)?.also {
      it.putExtra("toggle", true)
    }
    launchIntent(activity, intent)
  }

  fun setSelectionItem(str: String?) {
    selectionItem = str
    // Every row is rebound because the highlight can move from any item to any other.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: NavigationMenuItemHolder,
                                position: Int,
                                menuItem: MenuItem) {

    holder.itemView.apply {
      val themeTextColor = confHelper.navigationThemePrimaryTextColor
      findViewById<TextView>(R.id.navigationItemText).apply {
        text = menuItem.title
        setTextColor(themeTextColor)
      }
      contentDescription = menuItem.title
      if (shouldSelect(selectionItem, menuItem)) {
        // An alpha of 50 out of 255 makes the accent about 20 percent opaque.
        setBackgroundColor(
            ColorUtils.setAlphaComponent(
                confHelper.navigationThemeAccentColor,
                50
            )
        )
      } else {
        // Rows that are not selected show the text color only while pressed and stay transparent
        // otherwise.
        background = makeSelector(themeTextColor)
      }
      findViewById<ImageView>(R.id.navigationItemImage).apply {
        setImageResource(MenuItemDrawableLoader.getDrawableIdRes(menuItem.selectedImage))
        imageTintList =
            ColorStateList.valueOf(themeTextColor)
      }
    }
  }

  /**
   * For example, the selection "Trips" matches an item whose action screen is "trips". An item
   * with a null action fails both comparisons and is not highlighted.
   */
  private fun shouldSelect(selection: String?, menuItem: MenuItem): Boolean {
    if (TextUtils.isEmpty(selection)) {
      return false
    } else if (selection.equals(menuItem.action?.screen, true)) {
      return true
    } else if (selection.equals(menuItem.action?.hyperlink, true)) {
      return true
    }
    return false
  }

  override fun onCreateViewHolder(parent: ViewGroup,
                                  viewType: Int): NavigationMenuItemHolder {
    val view = LayoutInflater.from(
        parent.context
    )
        .inflate(R.layout.navigation_menu_item_template, parent, false)
    return NavigationMenuItemHolder(view)
  }

  companion object {
    /**
     * States are matched from first to last, so the pressed state has to come before the wildcard,
     * which matches everything. The whole drawable is drawn at alpha 45 of 255, and leaving the
     * pressed state fades out over 400 ms.
     */
    private fun makeSelector(colorPrimary: Int): StateListDrawable {
      val res = StateListDrawable()
      res.setExitFadeDuration(400)
      res.alpha = 45
      res.addState(
          intArrayOf(android.R.attr.state_pressed),
          ColorDrawable(colorPrimary)
      )
      res.addState(StateSet.WILD_CARD, ColorDrawable(Color.TRANSPARENT))
      return res
    }
  }
}
