/*
 * Represents one applied store filter as eight strings that Gson binds to the JSON names in the
 * annotations. The filter is Parcelable so it can travel between Android components. writeToParcel
 * emits the fields in declaration order, and CREATOR reads them back in that exact order. Adding
 * or reordering a field therefore means changing both sides together.
 */
package co.tallato.domain.model.store.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppliedFilter(
        @SerializedName("filter_uuid") val filterUuid: String,
        @SerializedName("filter_value") val filterValue: String,
        @SerializedName("uuid") val uuid: String,
        @SerializedName("value") val value: String,
        @SerializedName("type") val type: String,
        @SerializedName("short_name") val shortName: String,
        @SerializedName("long_name") val longName: String,
        @SerializedName("key") val key: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppliedFilter>
                = object : Parcelable.Creator<AppliedFilter> {
            override fun createFromParcel(parcel: Parcel): AppliedFilter {
                // The reads are positional: the n-th readString fills the n-th constructor
                // parameter, mirroring writeToParcel. Any null string makes !! throw.
                return AppliedFilter(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AppliedFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Filter.writeToParcel also calls this for each nested element, so this layout is part of
     * Filter's parcel format.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(filterUuid)
            this.writeString(filterValue)
            this.writeString(uuid)
            this.writeString(value)
            this.writeString(type)
            this.writeString(shortName)
            this.writeString(longName)
            this.writeString(key)
        }
    }

}
