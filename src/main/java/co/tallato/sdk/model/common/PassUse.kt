/*
 * Parcels the three string fields in declaration order, and CREATOR reads them back in that same
 * order. Each read uses !!, so a null string in the parcel makes createFromParcel throw.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents a use of a pass
 *
 * @property uuid Identifier
 * @property timeUsed Time the pass was used
 * @property expiration Expiration date/time
 */
data class PassUse(
	@SerializedName("uuid")
	val uuid: String,
	@SerializedName("time_used")
	var timeUsed: String,
	@SerializedName("expiration")
	var expiration: String
): Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PassUse> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                PassUse(
                        uuid = readString()!!,
                        timeUsed = readString()!!,
                        expiration = readString()!!
                )
            }

            override fun newArray(size: Int): Array<PassUse?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the reads in CREATOR, because a Parcel stores values by position, not
     * by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(uuid)
        writeString(timeUsed)
        writeString(expiration)
    }


}
