/*
 * Gson model holding two lists of menu groups, one for signed-in users and one for signed-out
 * users; both default to empty lists but are nullable, so readers must handle null.
 */
package co.tallato.sdk.model.settings

import co.tallato.sdk.model.menu.MenuGroup
import com.google.gson.annotations.SerializedName

data class SettingsList(
        @field:SerializedName("signed_in_menu_groups")
        val signedInMenuGroups: List<MenuGroup>? = ArrayList(),
        @field:SerializedName("signed_out_menu_groups")
        val signedOutMenuGroups: List<MenuGroup>? = ArrayList()
)
