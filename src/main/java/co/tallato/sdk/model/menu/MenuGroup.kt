/*
 * Parcels a titled menu group as header, footer and item count, then writes each MenuItem inline
 * with its own writeToParcel; CREATOR reads back in the same order. Items carry no class name or
 * null marker, so the MenuGroup and MenuItem layouts must change together.
 */
package co.tallato.sdk.model.menu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A titled group of menu items with an optional footer.
 */
data class MenuGroup(
        @SerializedName("header")
        val header: String? = null,

        @SerializedName("footer")
        val footer: String? = null,

        @SerializedName("menu_items")
        val menuItems: List<MenuItem> = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The item count goes before the items, which write themselves inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(footer)
        parcel.writeInt(menuItems.size)
        for (menuItem in menuItems) {
            menuItem.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuGroup> = object : Parcelable.Creator<MenuGroup> {
            override fun createFromParcel(parcel: Parcel): MenuGroup {
                val header = parcel.readString()
                val footer = parcel.readString()
                // The count written before the items sizes the list; with 3, the loop reads three
                // MenuItems back to back.
                val size = parcel.readInt()
                val menuItems = ArrayList<MenuItem>(size)
                for (i in 0 until size) {
                    // MenuItem.CREATOR is called directly because no class name was written; each
                    // call consumes exactly one item's fields.
                    menuItems.add(MenuItem.CREATOR.createFromParcel(parcel))
                }
                return MenuGroup(header, footer, menuItems)
            }

            override fun newArray(size: Int): Array<MenuGroup?> = arrayOfNulls(size)
        }
    }
}
