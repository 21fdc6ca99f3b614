/*
 * Parses a template's uuid and start and end times from an API JSON object and passes the template
 * between Android components as a Parcelable. createListFromJson turns an array into templates one
 * element at a time. The parcel writer and CREATOR share a fixed order: start time, end time,
 * uuid.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable

import co.tallato.sdk.Api.ApiUtility

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

data class V3Template(
        var time_start: Calendar? = null,
        var time_end: Calendar? = null,
        var uuid: String? = null
) : Parcelable {

    /**
     * All three keys are required; getString throws JSONException when one is missing.
     */
    constructor(jsonObject: JSONObject) : this() {
        time_start = ApiUtility.getCalendarFromS(jsonObject.getString("time_start"))
        time_end = ApiUtility.getCalendarFromS(jsonObject.getString("time_end"))
        uuid = jsonObject.getString("uuid")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(time_start)
        out.writeSerializable(time_end)
        out.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<V3Template> = object : Parcelable.Creator<V3Template> {

            override fun createFromParcel(parcel: Parcel): V3Template {
                // Kotlin evaluates arguments left to right, so the two Calendars and the uuid are
                // read in the order writeToParcel wrote them.
                return V3Template(parcel.readSerializable() as Calendar?, parcel.readSerializable() as Calendar?,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<V3Template?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun createListFromJson(jsonArray: JSONArray?): ArrayList<V3Template> {
            val list = ArrayList<V3Template>()

            if (jsonArray != null) {
                var i = 0

                while (i < jsonArray.length()) {

                    list.add(V3Template(jsonArray.getJSONObject(i)))
                    i++
                }
            }

            return list
        }
    }
}
