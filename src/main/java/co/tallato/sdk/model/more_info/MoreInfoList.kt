package co.tallato.sdk.model.more_info

import co.tallato.sdk.model.menu.MenuGroup
import com.google.gson.annotations.SerializedName

/**
 * A menu asset (more menu, maps menu, fare-medium card details). The signed-in and signed-out
 * groups win over the plain groups when present.
 */
data class MoreInfoList(
        @field:SerializedName("menu_groups")
        val menuGroups: List<MenuGroup>? = ArrayList(),
        @field:SerializedName("signed_in_menu_groups")
        val signedInMenuGroups: List<MenuGroup>? = ArrayList(),
        @field:SerializedName("signed_out_menu_groups")
        val signedOutMenuGroups: List<MenuGroup>? = ArrayList()
)
