/*
 * Binds menu groups and their items into recycled rows. This class creates and binds the group
 * rows, showing header and footer text only when they are present. Item rows come from the adapter
 * built in createMenuItemAdapter, which the base group adapter obtains through that override. Item
 * rows switch between a single-title layout and a title-plus-subtitle layout, and they show an
 * icon tinted with the theme's primary text colour unless the image name contains "color". Both
 * injected helpers are filled from the application component during construction.
 */
package co.tallato.menu

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.tallato.CustomerMobileApp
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
import kotlinx.android.synthetic.main.more_info_menu_group_item_template.view.*
import kotlinx.android.synthetic.main.more_info_menu_item_template.view.*

class MenuAdapter(context: Context, menuClickManager: MenuClickManager) : AbstractMenuGroupAdapter<MenuAdapter.MoreInfoMenuGroupHolder, MenuAdapter.MoreInfoMenuItemHolder>(context, menuClickManager) {

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    @Inject
    lateinit var confHelper: ConfHelper

    // Fills both lateinit fields above. The item adapter built in createMenuItemAdapter needs
    // confHelper and analyticsPlatformAdapter, so it must not be created before this block runs.
    init {
        CustomerMobileApp.component.inject(this)
    }

    // Builds an anonymous item adapter over the given items and passes it the same confHelper,
    // click manager and analytics adapter, so clicks on items reach the MenuClickManager given to
    // this adapter.
    override fun createMenuItemAdapter(context: Context, menuClickManager: MenuClickManager, menuItems: List<MenuItem>): AbstractMenuItemAdapter<MoreInfoMenuItemHolder> {
        return object : AbstractMenuItemAdapter<MoreInfoMenuItemHolder>(confHelper, context, menuItems, menuClickManager, analyticsPlatformAdapter) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreInfoMenuItemHolder {
                return MoreInfoMenuItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.more_info_menu_item_template, parent, false))
            }

            /**
             * Every branch sets the visibility of each title view and the icon, because a recycled
             * row can still hold the state of the item it showed before.
             */
            override fun onBindViewHolder(holder: MoreInfoMenuItemHolder, position: Int, menuItem: MenuItem) {
                with(holder.itemView) {
                    contentDescription = menuItem.title
                    // A null or empty subtitle uses the single-title view. For example, a subtitle
                    // of "" hides both double-title views and puts only the title into
                    // moreInfoMenuItemSingleTitle.
                    if (menuItem.subtitle?.isNotEmpty() == true) {
                        moreInfoMenuItemSingleTitle.hide()
                        moreInfoMenuItemDoubleTitle.show()
                        moreInfoMenuItemDoubleSubTitle.show()
                        moreInfoMenuItemDoubleTitle.text = menuItem.title
                        moreInfoMenuItemDoubleSubTitle.text = menuItem.subtitle
                    } else {
                        moreInfoMenuItemDoubleTitle.hide()
                        moreInfoMenuItemDoubleSubTitle.hide()
                        moreInfoMenuItemSingleTitle.show()
                        moreInfoMenuItemSingleTitle.text = menuItem.title
                    }
                    if (menuItem.selectedImage.isNotEmpty()) {
                        moreInfoMenuItemIcon.show()
                        moreInfoMenuItemIcon.setImageDrawable(context.getDrawable(MenuItemDrawableLoader.getDrawableIdRes(menuItem.selectedImage)))
                        // Clearing the tint first stops a tint from an earlier bind of this row
                        // from carrying over to a "color" image, which skips the next assignment.
                        moreInfoMenuItemIcon.imageTintList = null
                        // Images named with "color" keep their own colours
                        if (!menuItem.selectedImage.contains("color"))
                            moreInfoMenuItemIcon.imageTintList = ColorStateList.valueOf(confHelper.dataThemePrimaryTextColor)
                    } else {
                        moreInfoMenuItemIcon.hide()
                    }
                }
            }
        }
    }

    // Header and footer are handled separately, so a group can show either one, both or neither; a
    // null or empty string hides its view.
    override fun onBindViewHolder(holder: MoreInfoMenuGroupHolder, position: Int, menuGroup: MenuGroup) {
        with(holder.itemView) {
            if (menuGroup.header.isNullOrEmpty().not()) {
                menuGroupHeaderTextView.show()
                menuGroupHeaderTextView.text = menuGroup.header
            } else {
                menuGroupHeaderTextView.hide()
            }
            if (menuGroup.footer.isNullOrEmpty().not()) {
                menuGroupFooterTextView.show()
                menuGroupFooterTextView.text = menuGroup.footer
            } else {
                menuGroupFooterTextView.hide()
            }
            // This is set even when the header is null or empty, so a group without a header gets
            // no useful description.
            contentDescription = menuGroup.header
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreInfoMenuGroupHolder {
        return MoreInfoMenuGroupHolder(LayoutInflater.from(parent.context).inflate(R.layout.more_info_menu_group_item_template, parent, false))
    }

    class MoreInfoMenuItemHolder(itemView: View) : AbstractMenuItemAdapter.AbstractMenuItemHolder(itemView)
    class MoreInfoMenuGroupHolder(itemView: View) : AbstractMenuGroupAdapter.AbstractMenuGroupHolder(itemView)

}
