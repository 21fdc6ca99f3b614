/*
 * Records whether one notification method is allowed, as read by Gson and sent through a Parcel.
 * Because allow is nullable, the parcel writes a presence flag before its value.
 */
package co.tallato.domain.model.notificationSettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationPermission(
        @SerializedName("method") var method: String?,
        @SerializedName("allow") var allow: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        // A set value takes two ints and a null takes one: false writes 1 then 0, true writes 1
        // then 1, and null writes only 0.
        allow?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationPermission> {
        override fun createFromParcel(parcel: Parcel): NotificationPermission {
            return parcel.run {
                NotificationPermission(
                        readString(),
                        if (readInt() == 0) null else readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<NotificationPermission?> {
            return arrayOfNulls(size)
        }
    }
}
