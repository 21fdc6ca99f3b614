/*
 * Names one sort rule, a key name and an order string, bound by Gson and parcelled as those two
 * strings in that order.
 */
package co.tallato.domain.model.store.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Sort(
        @SerializedName("key_name") val keyName: String,
        @SerializedName("order") val order: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sort>
                = object : Parcelable.Creator<Sort> {
            override fun createFromParcel(parcel: Parcel): Sort {
                // The read order must match writeToParcel, because Filter's parcel embeds these
                // two strings right after its sort count.
                return Sort(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Sort?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(keyName)
            this.writeString(order)
        }
    }

}
