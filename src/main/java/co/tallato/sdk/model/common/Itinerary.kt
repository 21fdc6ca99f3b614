/*
 * Pairs an origin and a destination, each a Names, mapped from JSON keys origin and destination,
 * and parcels both by delegating to Names.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Itinerary(
    @SerializedName("origin")
    val origin: Names,
    @SerializedName("destination")
    var destination: Names
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        origin.writeToParcel(out, flags)
        destination.writeToParcel(out, flags)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<Itinerary> {
            override fun createFromParcel(parcel: Parcel): Itinerary {
                // Kotlin evaluates arguments left to right, so the first Names read is origin and
                // the second destination, matching the write order.
                return Itinerary(Names.CREATOR.createFromParcel(parcel), Names.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Itinerary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
