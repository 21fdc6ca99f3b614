/*
 * Groups named setting types under one heading, taken from the JSON key children. It parcels them
 * with the same flag, count and inline-element layout that NotificationSettingTypes uses for its
 * permissions. A full settings tree therefore flattens into one Parcel stream that is rebuilt
 * depth first, in write order.
 */
package co.tallato.domain.model.notificationSettings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationSettings(
        @SerializedName("name") var name: String?,
        @SerializedName("children") var notificationSettingTypes: List<NotificationSettingTypes>? = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // null writes 0 alone; a list of n entries writes 1 and n before the n nested entries.
        notificationSettingTypes?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { c -> c.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettings> {

        override fun createFromParcel(parcel: Parcel): NotificationSettings {
            return parcel.run {
                NotificationSettings(
                        readString(),
                        if(readInt()==0){
                            null
                        }
                        else{
                            val size = readInt()
                            val list = ArrayList<NotificationSettingTypes>(size)
                            repeat(size) {
                                // Each nested read consumes its own name, uuid and permission list
                                // before the next entry starts.
                                list.add(NotificationSettingTypes.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                )
            }
        }

        override fun newArray(size: Int): Array<NotificationSettings?> {
            return arrayOfNulls(size)
        }
    }
}
