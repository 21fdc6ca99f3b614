package co.tallato.sdk.model.navigationitems

import co.tallato.sdk.model.menu.MenuItem
import com.google.gson.annotations.SerializedName

/**
 * The drawer menu asset navigation_<lang>.json.
 */
data class NavigationItems(
        @field:SerializedName("navigation_items")
        val navigationItems: List<MenuItem>? = ArrayList()
)
