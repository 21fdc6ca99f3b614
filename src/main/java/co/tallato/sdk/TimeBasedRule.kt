package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject

/**
 * A rule that turns a start time into an end time (a pass event's duration or expiration):
 * afterValue units are added first (afterUnit is a java.util.Calendar field, e.g. 12 = MINUTE),
 * then each "at" field above -1 is set, in atTimezone. For example after 1 day (5) at 03:00 gives
 * the next day at 03:00.
 */
data class TimeBasedRule(
    @SerializedName("after_value") var afterValue: Int = 0,
    @SerializedName("after_unit") var afterUnit: Int = -1,
    @SerializedName("at_year") var atYear: Int = -1,
    @SerializedName("at_month") var atMonth: Int = -1,
    @SerializedName("at_day") var atDay: Int = -1,
    @SerializedName("at_hour") var atHour: Int = -1,
    @SerializedName("at_minute") var atMinute: Int = -1,
    @SerializedName("at_second") var atSecond: Int = -1,
    @SerializedName("at_timezone") var atTimezone: String? = null
) : Parcelable {

    constructor(jsonObject: JSONObject) : this(
        jsonObject.optInt("after_value", 0),
        jsonObject.optInt("after_unit", -1),
        jsonObject.optInt("at_year", -1),
        jsonObject.optInt("at_month", -1),
        jsonObject.optInt("at_day", -1),
        jsonObject.optInt("at_hour", -1),
        jsonObject.optInt("at_minute", -1),
        jsonObject.optInt("at_second", -1),
        if (jsonObject.isNull("at_timezone")) null else jsonObject.optString("at_timezone")
    )

    /**
     * The end time for a start time; the start is not changed. at_month counts from 1.
     */
    fun apply(start: Calendar): Calendar {
        val end = start.clone() as Calendar
        atTimezone?.let { if (it.isNotEmpty()) end.timeZone = TimeZone.getTimeZone(it) }
        if (afterUnit > -1 && afterValue != 0) {
            end.add(afterUnit, afterValue)
        }
        if (atYear > -1) end.set(Calendar.YEAR, atYear)
        if (atMonth > -1) end.set(Calendar.MONTH, atMonth - 1)
        if (atDay > -1) end.set(Calendar.DATE, atDay)
        if (atHour > -1) end.set(Calendar.HOUR_OF_DAY, atHour)
        if (atMinute > -1) end.set(Calendar.MINUTE, atMinute)
        if (atSecond > -1) end.set(Calendar.SECOND, atSecond)
        end.timeInMillis
        return end
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(afterValue)
        out.writeInt(afterUnit)
        out.writeInt(atYear)
        out.writeInt(atMonth)
        out.writeInt(atDay)
        out.writeInt(atHour)
        out.writeInt(atMinute)
        out.writeInt(atSecond)
        out.writeString(atTimezone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeBasedRule> = object : Parcelable.Creator<TimeBasedRule> {
            override fun createFromParcel(parcel: Parcel) = TimeBasedRule(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<TimeBasedRule?> = arrayOfNulls(size)
        }
    }
}
