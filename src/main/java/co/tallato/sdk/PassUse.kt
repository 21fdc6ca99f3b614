/*
 * Models one use of a pass, built either from a JSON object or array or restored from a Parcel
 * when passed between Android components. The JSON path fills only uuid and the two Calendar
 * fields, parsed by ApiUtility.getCalendarFromS. The parcel path carries all five fields, so
 * writeToParcel and CREATOR must keep the same field order.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.Api.ApiUtility
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class PassUse(
    var uuid: String?,
    @field:SerializedName("time_used") var timeUsed: String? = null,
    var timeUsedCalendarObj: Calendar? = null,
    @field:SerializedName("expiration") var expiration: String? = null,
    var expirationCalendarObj: Calendar? = null
) : Parcelable {

    // Only the uuid and the parsed calendars are taken from the JSON; the raw strings stay empty.
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this("", "", null, "", null) {
        // getString throws JSONException when "uuid" is absent, so the whole object fails instead
        // of leaving uuid unset.
        uuid = jsonObject.getString("uuid")
        // Absent keys leave the calendars null; for example {"uuid":"x"} yields null for both
        // timeUsedCalendarObj and expirationCalendarObj.
        if (jsonObject.has("time_used")) {
            timeUsedCalendarObj = ApiUtility.getCalendarFromS(jsonObject.getString("time_used"))
        }
        if (jsonObject.has("expiration")) {
            expirationCalendarObj = ApiUtility.getCalendarFromS(jsonObject.getString("expiration"))
        }
    }

    /**
     * Write order is string, string, serializable, string, serializable; createFromParcel reads in
     * exactly this order, and any reordering would put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(timeUsed)
        parcel.writeSerializable(timeUsedCalendarObj)
        parcel.writeString(expiration)
        parcel.writeSerializable(expirationCalendarObj)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassUse> = object : Parcelable.Creator<PassUse> {
            // Reads mirror writeToParcel; the nullable Calendar casts let a null calendar survive
            // the round trip.
            override fun createFromParcel(parcel: Parcel) = PassUse(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Calendar?,
                parcel.readString(),
                parcel.readSerializable() as Calendar?
            )

            override fun newArray(size: Int): Array<PassUse?> = arrayOfNulls(size)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun createListFromJson(jsonArray: JSONArray?): ArrayList<PassUse> {
            // A null array gives an empty list. One malformed element throws JSONException, and
            // the partly built list is dropped.
            val passUses = ArrayList<PassUse>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    passUses.add(PassUse(jsonObject))
                }
            }
            return passUses
        }
    }
}
