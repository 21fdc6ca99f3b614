/*
 * Binds settings menu groups into a list. Each group row shows a header and an optional footer.
 * The base class obtains a nested adapter for a group's items from createMenuItemAdapter. Item
 * rows switch between a single-title layout and a title-plus-subtitle layout. They also show an
 * icon looked up by name, tinted with the theme's primary text color unless the name contains
 * "color". Injection in init fills confHelper and analyticsPlatformAdapter, which the item adapter
 * hands to its base class.
 */
package co.tallato.settings.menu

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.tallato.CustomerMobileApp
import co.tallato.R.id
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.menu.MenuGroup
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.widgets.dynamicmenu.AbstractMenuGroupAdapter
import co.tallato.widgets.dynamicmenu.AbstractMenuItemAdapter
import co.tallato.widgets.dynamicmenu.MenuClickManager
import co.tallato.widgets.dynamicmenu.MenuItemDrawableLoader
import co.tallato.sdk.hide
import co.tallato.sdk.show
import javax.inject.Inject

class SettingsMenuAdapter(context: Context, menuClickManager: MenuClickManager) : AbstractMenuGroupAdapter<SettingsMenuAdapter.SettingMenuGroupHolder, SettingsMenuAdapter.SettingsMenuItemHolder>(context, menuClickManager) {

    @Inject
    lateinit var confHelper: ConfHelper

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    /**
     * Both holders add nothing to their base holder classes.
     */
    class SettingsMenuItemHolder(itemView: View) : AbstractMenuItemAdapter.AbstractMenuItemHolder(itemView)

    class SettingMenuGroupHolder(itemView: View) : AbstractMenuGroupHolder(itemView)

    init {
        /**
         * Fills the two lateinit fields; reading them before this runs throws
         * UninitializedPropertyAccessException.
         */
        CustomerMobileApp.component.inject(this)
    }

    /**
     * Returns an anonymous item adapter for one group's items, sharing this adapter's confHelper
     * and analyticsPlatformAdapter.
     */
    override fun createMenuItemAdapter(context: Context, menuClickManager: MenuClickManager, menuItems: List<MenuItem>): AbstractMenuItemAdapter<SettingsMenuItemHolder> {
        return object:AbstractMenuItemAdapter<SettingsMenuItemHolder> (confHelper,context,menuItems, menuClickManager, analyticsPlatformAdapter){
            override fun onBindViewHolder(holder: SettingsMenuAdapter.SettingsMenuItemHolder, position: Int, menuItem: MenuItem) {
                holder.itemView.apply {
                    // Uses the title whichever layout is shown below.
                    contentDescription = menuItem.title
                    // Both branches set visibility on all three text views, so a reused row never
                    // keeps the layout of its previous item. A subtitle of null or "" counts as
                    // absent and uses the single title.
                    if (!menuItem.subtitle.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.settingsMenuItemSingleTitle).visibility = View.GONE
                        findViewById<TextView>(R.id.settingsMenuItemDoubleTitle).show()
                        findViewById<TextView>(R.id.settingsMenuItemDoubleSubTitle).show()
                        findViewById<TextView>(R.id.settingsMenuItemDoubleTitle).text = menuItem.title
                        findViewById<TextView>(R.id.settingsMenuItemDoubleSubTitle).text = menuItem.subtitle
                    } else {
                        findViewById<TextView>(R.id.settingsMenuItemDoubleTitle).hide()
                        findViewById<TextView>(R.id.settingsMenuItemDoubleSubTitle).hide()
                        findViewById<TextView>(R.id.settingsMenuItemSingleTitle).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.settingsMenuItemSingleTitle).text = menuItem.title
                    }

                    // The icon view is made visible or gone on every bind, for the same reuse
                    // reason.
                    if (!menuItem.selectedImage.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.settingsMenuItemIcon).visibility = View.VISIBLE
                        // If the name lookup throws, the trace is printed and binding continues.
                        try {
                            findViewById<ImageView>(R.id.settingsMenuItemIcon).setImageResource(MenuItemDrawableLoader.getDrawableIdRes(menuItem.selectedImage))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A name such as "ic_color_bus" stays untinted, while "ic_bus" gets the
                        // theme tint. Setting null clears a tint left from a reused row.
                        if (menuItem.selectedImage.contains("color").not()) {
                            findViewById<ImageView>(R.id.settingsMenuItemIcon)
                                    .imageTintList = ColorStateList.valueOf(confHelper.dataThemePrimaryTextColor)
                        } else {
                            findViewById<ImageView>(R.id.settingsMenuItemIcon).imageTintList = null
                        }
                    } else {
                        findViewById<ImageView>(R.id.settingsMenuItemIcon)
                                .visibility = View.GONE
                    }

                }
            }

            /**
             * Inflated with attachToRoot false; the list attaches the row itself.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsMenuAdapter.SettingsMenuItemHolder {
                return SettingsMenuItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_menu_item_template, parent, false))
            }
        }

    }

    /**
     * The header is always set. The footer is shown only when it is non-null and non-empty, and
     * hidden otherwise, so a reused row drops a stale footer.
     */
    override fun onBindViewHolder(holder: SettingMenuGroupHolder, position: Int, menuGroup: MenuGroup) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.menuGroupHeader).text = menuGroup.header
            if (!menuGroup.footer.isNullOrEmpty()) {
                findViewById<TextView>(R.id.menuGroupFooterTextView).show()
                findViewById<TextView>(R.id.menuGroupFooterTextView).text = menuGroup.footer
            } else {
                findViewById<TextView>(R.id.menuGroupFooterTextView).hide()
            }

            contentDescription = menuGroup.header
        }
    }

    /**
     * Inflates the group row template, which holds the header and footer views bound above.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingMenuGroupHolder {
        return SettingMenuGroupHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_menu_group_item_template, parent, false))
    }

}
