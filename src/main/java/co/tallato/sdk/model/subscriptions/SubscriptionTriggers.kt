/*
 * Remaining uses and remaining time, given as a unit string and a numeric value, for a
 * subscription, all nullable, mapped by Gson and carried as a Parcel; the reader must take flags
 * and values in exactly the order they were written.
 */
package co.tallato.sdk.model.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubscriptionTriggers(
        @Expose
        @SerializedName("uses_remaining")
        var usesRemaining: Int?,
        @Expose
        @SerializedName("time_remaining_unit")
        var timeRemainingUnit: String?,
        @Expose
        @SerializedName("time_remaining_value")
        var timeRemainingValue: Int?
) : Parcelable {

    override fun describeContents() = 0

    // Nullable ints are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For usesRemaining = 5 this writes 1 then 5; for null it writes only 0, so the next field
        // starts right after the flag.
        usesRemaining.let {
            if (usesRemaining == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it!!)
            }
        }
        out.writeString(timeRemainingUnit)
        timeRemainingValue.let {
            if (timeRemainingValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionTriggers> = object : Parcelable.Creator<SubscriptionTriggers> {
            // Arguments are evaluated left to right, so each flag is read before its value; a
            // parcel of 1, 5, "days", 0 yields usesRemaining 5, unit days and value null.
            override fun createFromParcel(source: Parcel): SubscriptionTriggers = SubscriptionTriggers(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null
            )
            override fun newArray(size: Int): Array<SubscriptionTriggers?> = arrayOfNulls(size)
        }
    }
}
