/*
 * Describes one named setting type, identified by uuid, and its list of permission entries, and
 * parcels them by nesting NotificationPermission's own encoding. The list is written as a presence
 * flag, a count, then each permission inline. createFromParcel reads the same sequence back.
 */
package co.tallato.domain.model.notificationSettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationSettingTypes(
        @SerializedName("name") var name: String?,
        @SerializedName("uuid") var uuid: String?,
        @SerializedName("notification_permissions") var notificationPermissions: List<NotificationPermission>? = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uuid)
        // A null list writes a single 0; a list of two writes 1, 2, then both permissions; an
        // empty list writes 1, 0, so it stays distinct from null.
        notificationPermissions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each element appends its own fields to the same parcel, so no separator or
            // per-element length is written.
            it.forEach { c -> c.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettingTypes> {

        override fun createFromParcel(parcel: Parcel): NotificationSettingTypes {
            return parcel.run {
                NotificationSettingTypes(
                        readString(),
                        readString(),
                        if(readInt()==0){
                            null
                        }
                        else{
                            // size is the count written after the presence flag; it sets the
                            // list's capacity and how many elements are read.
                            val size = readInt()
                            val list = ArrayList<NotificationPermission>(size)
                            repeat(size) {
                                // Reading straight from the shared parcel relies on each
                                // permission consuming exactly the string and ints it wrote.
                                list.add(NotificationPermission.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                )
            }
        }

        override fun newArray(size: Int): Array<NotificationSettingTypes?> {
            return arrayOfNulls(size)
        }
    }
}
