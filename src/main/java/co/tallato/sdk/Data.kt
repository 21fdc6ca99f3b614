/*
 * Pairs a raw string with a start Calendar, and builds lists of these from JSON arrays.
 * createListFromJson passes each array element to the JSONObject constructor. The Parcelable form
 * writes raw and then the Calendar as a Serializable, and CREATOR reads them back in that order.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable

import co.tallato.sdk.Api.ApiUtility

import com.google.gson.annotations.SerializedName

import java.util.Calendar

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class Data(

        @SerializedName("raw")
        var raw: String?,

        @SerializedName("start")
        var startDate: Calendar?) : Parcelable {

    constructor(jsonObject: JSONObject): this("", null) {
        // optString returns an empty string rather than throwing when a key is missing.
        raw = jsonObject.optString("raw")
        val dateStr = jsonObject.optString("start")
        startDate = ApiUtility.getCalendarFromS(dateStr)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeString(raw);
        dest.writeSerializable(startDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            // A null Calendar is written by writeSerializable and read back as null, which the
            // nullable cast accepts.
            override fun createFromParcel(parcel: Parcel) =
                    Data(
                            parcel.readString(),
                            parcel.readSerializable() as Calendar?
                    )

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun createListFromJson(jsonArray: JSONArray): List<Data> {
            val list = arrayListOf<Data>()
            val count = jsonArray.length()
            // The guard keeps the do-while from calling getJSONObject(0) on an empty array, so an
            // empty array gives an empty list.
            if (count > 0) {
                var i = 0
                do {
                    // A malformed entry is skipped; the remaining entries are still read
                    var data: Data? = null
                    try {
                        data = Data(jsonArray.getJSONObject(i))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    data?.let {
                        list.add(it)
                    }
                    i++
                } while (i < count)
            }
            return list
        }
    }
}
