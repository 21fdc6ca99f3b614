/*
 * Holds an expiration rule that Gson reads from snake_case JSON keys and that Android components
 * pass around as a Parcelable. The private Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. CREATOR is the entry point the framework calls to rebuild
 * instances from a Parcel.
 */
package co.tallato.sdk.model.orders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AbsoluteExpirationRule(
    @SerializedName("uuid") var uuid: String,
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
     * Reads two strings, then eight ints, then one string, matching the write order. Each !!
     * throws NullPointerException if the parcel held null for that string.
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
     * The field order here must match the constructor above. Adding or reordering a field in only
     * one place shifts every later value, so an int could be read as a string or a wrong int used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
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
     * Kotlin exposes the companion named CREATOR as the static field the framework looks up when
     * unparcelling. newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<AbsoluteExpirationRule> {
        override fun createFromParcel(parcel: Parcel): AbsoluteExpirationRule {
            return AbsoluteExpirationRule(parcel)
        }

        override fun newArray(size: Int): Array<AbsoluteExpirationRule?> {
            return arrayOfNulls(size)
        }
    }

}
