/*
 * Holds a fare medium's stored value, its fares and its transfer time, passed through a Parcel.
 * Each Fare is written and read with Fare's own parcel methods.
 */
package co.tallato.domain.model.fare_medium.fare_contents

import android.os.Parcel
import android.os.Parcelable
import co.tallato.domain.model.fare_medium.fares.Fare

/**
 * What a fare medium holds: its stored value, its fares and its transfer time.
 */
data class FareMediumContents(
    val storedValue: String?,
    val fares: List<Fare>,
    val transferTime: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storedValue)
        // The size is written first so createFromParcel knows how many Fare records to read. For
        // example, size 2 is followed by two Fare records and then transferTime.
        parcel.writeInt(fares.size)
        fares.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(transferTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FareMediumContents> {
        /**
         * Reads storedValue, then the count and that many Fares, then transferTime, in the order
         * writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): FareMediumContents = FareMediumContents(
            parcel.readString(),
            List(parcel.readInt()) { Fare.CREATOR.createFromParcel(parcel) },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FareMediumContents?> = arrayOfNulls(size)
    }
}
