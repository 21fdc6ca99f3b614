/*
 * Holds a flat list of selectable options and carries it across Android Parcels. Writing stores a
 * count and then each option's fields inline. The creator reads that count and rebuilds the same
 * number of options in the same order.
 */
package co.tallato.domain.model.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectData(
    @SerializedName("allOptions")
    var allOptions: MutableList<SelectOption> = mutableListOf()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many options to read. An empty list
        // writes just 0 and reads back as an empty list.
        parcel.writeInt(allOptions.size)
        allOptions.iterator().forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SelectData> {
        override fun createFromParcel(parcel: Parcel): SelectData {
            val size = parcel.readInt()
            val allOptions: MutableList<SelectOption> = ArrayList(size)
            for (i in 0 until size) {
                allOptions.add(SelectOption.CREATOR.createFromParcel(parcel))
            }
            return SelectData(allOptions)
        }

        override fun newArray(size: Int): Array<SelectData?> {
            return arrayOfNulls(size)
        }
    }
}
