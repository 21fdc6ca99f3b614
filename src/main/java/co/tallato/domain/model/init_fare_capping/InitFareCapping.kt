/*
 * Models one fare cap with its progress values and two lists of service levels, and parcels it by
 * hand. The scalar fields go first, then the counting list and then the free-ride list.
 * writeLevels frames each list and readLevels reads it back in the same order.
 */
package co.tallato.domain.model.init_fare_capping

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A fare cap of a fare medium: its name, validity, progress and service levels.
 */
data class InitFareCapping(
    @SerializedName("name") val name: String? = null,
    @SerializedName("valid_to") val validTo: String? = null,
    @SerializedName("percentage_value") val percentageValue: Float? = null,
    @SerializedName("missing_value") val missingValue: Int? = null,
    @SerializedName("counting_service_level") var countingServiceLevel: MutableList<FareServiceLevel>? = null,
    @SerializedName("free_ride_service_level") var freeRideServiceLevel: MutableList<FareServiceLevel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(validTo)
        // writeValue keeps a type tag, so a null percentageValue or missingValue survives the
        // round trip.
        parcel.writeValue(percentageValue)
        parcel.writeValue(missingValue)
        writeLevels(parcel, countingServiceLevel, flags)
        writeLevels(parcel, freeRideServiceLevel, flags)
    }

    /**
     * Writes a presence flag and then the size and each level. A null list gives [0], an empty
     * list gives [1, 0] and a two-item list gives [1, 2, level, level].
     */
    private fun writeLevels(parcel: Parcel, levels: List<FareServiceLevel>?, flags: Int) {
        levels?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { level -> level.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InitFareCapping> {
        /**
         * Mirrors writeLevels. Flag 0 yields null. Otherwise the next int sizes a new list, which
         * is filled by reading that many levels, so [1, 0] gives an empty list rather than null.
         */
        private fun readLevels(parcel: Parcel): MutableList<FareServiceLevel>? =
            if (parcel.readInt() == 0) null
            else MutableList(parcel.readInt()) { FareServiceLevel.CREATOR.createFromParcel(parcel) }

        override fun createFromParcel(parcel: Parcel): InitFareCapping = InitFareCapping(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Float::class.java.classLoader) as Float?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            readLevels(parcel),
            readLevels(parcel)
        )

        override fun newArray(size: Int): Array<InitFareCapping?> = arrayOfNulls(size)
    }
}
