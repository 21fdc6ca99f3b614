/*
 * Callbacks through which the menu adapter reports clicks and sign-in events to its host and reads
 * the host's activity and preferences.
 */
package co.tallato.widgets.dynamicmenu

import android.app.Activity
import co.tallato.sdk.model.menu.MenuItem

interface MenuClickManager {
    val attachedActivity: Activity?

    fun onMenuItemClicked(menuItem: MenuItem): Boolean
    fun onLogOutInitiated()
    fun onWebViewItemRequiresConnection(): Boolean
    fun onLogInInitiated()
    fun shouldUseTaskStack(): Boolean
    fun onActionSheetClicked(actionSheet: String?)
}
