/*
 * Holds a duration rule that has the same after and at fields as AbsoluteExpirationRule but is
 * identified by key instead of uuid. Gson fills it from snake_case JSON, and it moves between
 * components as a Parcelable. The private constructor and writeToParcel must agree on field order,
 * and CREATOR rebuilds instances for the framework.
 */
package co.tallato.sdk.model.orders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DurationRule(
    @SerializedName("key") var key: String,
    @SerializedName("name") var name: String,
    @SerializedName("after_value") var afterValue: Int,
    @SerializedName("after_unit") var afterUnit: Int,
    @SerializedName("at_year") var atYear: Int,
    @SerializedName("at_month") var atMonth: Int,
    @SerializedName("at_day") var atDay: Int,
    @SerializedName("at_hour") var atHour: Int,
    @SerializedName("at_minute") var atMinute: Int,
    @SerializedName("at_second") var atSecond: Int,
    @SerializedName("at_timezone") var atTimezone: String

) : Parcelable {

    /**
     * Reads key and name, the eight ints from afterValue to atSecond, then atTimezone. Each !!
     * throws NullPointerException if that string was written as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    /**
     * Any field added to the class must be written here and read in the constructor at the same
     * position. Otherwise every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeInt(afterValue)
        parcel.writeInt(afterUnit)
        parcel.writeInt(atYear)
        parcel.writeInt(atMonth)
        parcel.writeInt(atDay)
        parcel.writeInt(atHour)
        parcel.writeInt(atMinute)
        parcel.writeInt(atSecond)
        parcel.writeString(atTimezone)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework calls createFromParcel to restore a rule and newArray to allocate arrays of
     * nulls for typed array reads.
     */
    companion object CREATOR : Parcelable.Creator<DurationRule> {
        override fun createFromParcel(parcel: Parcel): DurationRule {
            return DurationRule(parcel)
        }

        override fun newArray(size: Int): Array<DurationRule?> {
            return arrayOfNulls(size)
        }
    }
}
