package co.tallato.sdk.model.menu

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.common.Action
import com.google.gson.annotations.SerializedName

/**
 * One entry of a configured menu (navigation drawer, more/maps menus, settings, card options).
 * selectedImage names the icon drawable; an empty name shows no icon.
 */
data class MenuItem(
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("subtitle")
        val subtitle: String? = null,

        @SerializedName("selected_image")
        val selectedImage: String = "",

        @SerializedName("action")
        val action: Action? = null,

        @SerializedName("should_hide")
        var shouldHide: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The action is preceded by a 1/0 presence flag; CREATOR reads the fields back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(selectedImage)
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (shouldHide) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItem> = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(parcel: Parcel): MenuItem {
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val selectedImage = parcel.readString() ?: ""
                val action = if (parcel.readInt() != 0) Action.CREATOR.createFromParcel(parcel) else null
                val shouldHide = parcel.readInt() != 0
                return MenuItem(title, subtitle, selectedImage, action, shouldHide)
            }

            override fun newArray(size: Int): Array<MenuItem?> = arrayOfNulls(size)
        }
    }
}
