/*
 * Wraps one Itinerary as filter attributes, mapped from JSON key itinerary, and parcels it by
 * writing the itinerary's fields inline.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FilterAttributes(
    @SerializedName("itinerary") val itinerary: Itinerary
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No marker is written, so createFromParcel relies on Itinerary.CREATOR consuming exactly
        // what this call writes.
        itinerary.writeToParcel(out, flags)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<FilterAttributes> {
            override fun createFromParcel(parcel: Parcel): FilterAttributes {
                return FilterAttributes(Itinerary.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FilterAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

}
