/*
 * Builds V3 records from API JSON objects and passes them between Android components as
 * Parcelables. The secondary constructor parses one object, and createListFromJson applies it to
 * each element of an array. writeToParcel and CREATOR must keep the same field order so that a
 * parcel round trip rebuilds an equal record. The companion's CSV helpers flatten a record's
 * lists, or a list of records' uuids, into comma-joined strings.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable

import co.tallato.sdk.Api.ApiUtility

import com.google.gson.annotations.SerializedName

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

data class V3(
        val time_start: String?,
        val time_end: String?,
        @SerializedName("uuid")
        var uuid: String,
        var timeStartCalendarObj: Calendar? = null,
        var timeEndCalendarObj: Calendar? = null,
        @SerializedName("animation_images")
        var animationImageUuids: ArrayList<String> = ArrayList<String>(),
        @SerializedName("animation_directions")
        var animationDirections: ArrayList<Int> = ArrayList<Int>(),
        @SerializedName("colors")
        var colors: ArrayList<String> = ArrayList<String>(),
        @SerializedName("text_color")
        var v3TextColor: V3TextColor?
) : Parcelable {

    /**
     * Starts from placeholder values and then overwrites each var from JSON. time_start and
     * time_end are vals, so they keep the empty strings passed here, and only the Calendar fields
     * receive the parsed times. A missing required key makes org.json throw JSONException.
     */
    constructor(jsonObject: JSONObject) : this("", "", "", null, null, ArrayList<String>(), ArrayList<Int>(), ArrayList<String>(), null) {
        uuid = jsonObject.getString("uuid")
        timeStartCalendarObj = ApiUtility.getCalendarFromS(jsonObject.getString("time_start"))
        timeEndCalendarObj = ApiUtility.getCalendarFromS(jsonObject.getString("time_end"))

        var jsonArray:JSONArray = jsonObject.getJSONArray("animation_images")
        var i = 0
        animationImageUuids = ArrayList<String>(jsonArray.length())
        while (i < jsonArray.length()) {
            // Image uuids are deduplicated in first-seen order, so ["a","b","a"] becomes
            // ["a","b"]; the directions and colors below keep duplicates.
            if (!animationImageUuids.contains(jsonArray.getString(i))) {
                animationImageUuids.add(jsonArray.getString(i))
            }
            i++
        }

        jsonArray = jsonObject.getJSONArray("animation_directions")
        i = 0
        animationDirections = ArrayList<Int>(jsonArray.length())
        while (i < jsonArray.length()) {
            animationDirections.add(jsonArray.getInt(i))
            i++
        }

        jsonArray = jsonObject.getJSONArray("colors")
        i = 0
        colors = ArrayList<String>(jsonArray.length())
        while (i < jsonArray.length()) {
            colors.add(jsonArray.getString(i))
            i++
        }

        // If the key is absent, or its value is not an object so optJSONObject returns null,
        // v3TextColor stays null. If it is an object, header, center and footer are all required.
        if (jsonObject.has("text_color")) {
            val jsonTextObject = jsonObject.optJSONObject("text_color");
            jsonTextObject?.let {
                val headerColor = jsonTextObject.getString("header")
                val centerColor = jsonTextObject.getString("center")
                val footerColor = jsonTextObject.getString("footer")
                v3TextColor = V3TextColor(headerColor, centerColor, footerColor)
            }

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is a contract with createFromParcel; adding or reordering a write without
     * the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(time_start)
        out.writeString(time_end)
        out.writeString(uuid)
        out.writeSerializable(timeStartCalendarObj)
        out.writeSerializable(timeEndCalendarObj)
        out.writeStringList(animationImageUuids)
        // Directions are written as a count followed by each Int, and createFromParcel uses that
        // count to size its loop.
        out.writeInt(animationDirections.size)
        for(direction in animationDirections) {
            out.writeInt(direction)
        }

        out.writeStringList(colors)

        // A leading flag tells whether a text color follows
        if (v3TextColor == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            v3TextColor?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<V3> = object : Parcelable.Creator<V3> {
            override fun createFromParcel(parcel: Parcel): V3 {
                val time_start = parcel.readString()
                val time_end = parcel.readString()
                // uuid is non-null in the constructor, so a null string in the parcel throws here.
                val uuid = parcel.readString()!!
                val timeStartCalendarObj = parcel.readSerializable() as Calendar?
                val timeEndCalendarObj = parcel.readSerializable() as Calendar?
                val animationImageUuids = parcel.createStringArrayList()!!
                val animationDirectionsSize: Int = parcel.readInt()
                val animationDirections = ArrayList<Int>(animationDirectionsSize)
                // With a count of 0 the range 0..-1 is empty and no ints are read.
                for (i in 0..animationDirectionsSize - 1) {
                    animationDirections.add(parcel.readInt())
                }
                val colors = parcel.createStringArrayList()!!

                val hasv3TextColor = parcel.readInt()
                var v3TextColor : V3TextColor? = null
                // Any nonzero flag means writeToParcel followed it with the text color's own
                // fields, which V3TextColor.CREATOR reads next.
                if (hasv3TextColor != 0){
                    v3TextColor = V3TextColor.CREATOR.createFromParcel(parcel)
                }
                return V3(time_start, time_end, uuid, timeStartCalendarObj, timeEndCalendarObj, animationImageUuids, animationDirections, colors, v3TextColor)
            }

            override fun newArray(size: Int): Array<V3?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null array yields an empty list. Otherwise each element must be a JSON object, and any
         * element that fails to parse throws out of the loop, so no list is returned.
         */
        @JvmStatic
        fun createListFromJson(jsonArray: JSONArray?): ArrayList<V3> {
            var v3List = ArrayList<V3>()

            if (jsonArray != null) {
                var i = 0

                while (i < jsonArray.length()){
                    v3List.add(V3(jsonArray.getJSONObject(i)))
                    i++
                }
            }

            return v3List
        }

        /**
         * Joins with commas and no leading or trailing separator: directions [1, 3] give "1,3",
         * and an empty list gives "". The next three helpers build their strings the same way.
         */
        @JvmStatic
        fun getAnimationDirectionsCsv(v3: V3): String {
            var result = ""

            for (direction in v3.animationDirections) {
                result += (if (result.length == 0) "" else ",") + direction
            }

            return result
        }

        @JvmStatic
        fun getAnimationImageUuidsCsv(v3: V3): String {
            var result = ""

            for (uuid in v3.animationImageUuids) {
                result += (if (result.length == 0) "" else ",") + uuid
            }

            return result
        }

        @JvmStatic
        fun getColorsCsv(v3: V3):String {
            var result = ""

            for (color in v3.colors) {
                result += (if (result.length == 0) "" else ",") + color
            }

            return result
        }

        /**
         * Joins each record's uuid in list order, so two records with uuids u1 and u2 give
         * "u1,u2".
         */
        @JvmStatic
        fun getUuidCsvFromArray(v3s: ArrayList<V3>): String {
            var result = ""

            for (v3 in v3s) {
                result += (if (result.length == 0) "" else ",") + v3.uuid
            }

            return result
        }
    }
}
