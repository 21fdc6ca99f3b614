/*
 * PassEvent holds one weighted pass event, built from an API JSON object or restored from an
 * Android Parcel. The JSON constructor parses the nested rules and event, reads the attributes
 * through Gson, and turns date strings into Calendar objects with ApiUtility. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with an int flag before each
 * nullable nested object. Instances sort by weight, highest first.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.Api.ApiUtility
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.Calendar
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class PassEvent(
    val expiration: String?,
    val duration_expiration: String?,
    val time_modified: String?,
    var uuid: String,
    var attributes: ArrayList<Attribute> = ArrayList(),
    @SerializedName("expiration_rule")
    var expirationRule: TimeBasedRule? = null,
    var expirationCalendarObj: Calendar?,
    @SerializedName("duration_rule")
    var durationRule: TimeBasedRule?,
    var weight: Int = 0,
    var durationExpirationCalendarObj: Calendar?,
    var event: Event?,
    var timeModifiedCalendarObj: Calendar?
) : Parcelable, Comparable<PassEvent> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassEvent> = object : Parcelable.Creator<PassEvent> {
            // Reads fields in exactly the order writeToParcel writes them; reading one field out
            // of place would shift every value after it.
            override fun createFromParcel(parcel: Parcel): PassEvent {
                val expiration = parcel.readString()
                val duration_expiration = parcel.readString()
                val time_modified = parcel.readString()
                // writeToParcel always writes the non-null uuid, so a parcel from this class never
                // makes this assertion throw.
                val uuid = parcel.readString()!!
                val attributeSize = parcel.readInt()
                val attributes = ArrayList<Attribute>(attributeSize)
                for(i in 0 until attributeSize) {
                    attributes.add(Attribute.CREATOR.createFromParcel(parcel))
                }
                var expirationRule: TimeBasedRule? = null
                // A flag of 0 means the writer had no rule and wrote no rule data after the flag;
                // any other value means a TimeBasedRule follows.
                val hasExpirationRule = parcel.readInt()
                if(hasExpirationRule != 0) {
                    expirationRule = TimeBasedRule.CREATOR.createFromParcel(parcel)
                }
                // The Calendar can come back null, because writeToParcel also writes null
                // Calendars through writeSerializable.
                val expirationCalendarObj = parcel.readSerializable() as Calendar?
                var durationRule: TimeBasedRule? = null
                val hasDurationRule = parcel.readInt()
                if(hasDurationRule != 0) {
                    durationRule = TimeBasedRule.CREATOR.createFromParcel(parcel)
                }
                val weight = parcel.readInt()
                val durationExpirationCalendarObj = parcel.readSerializable() as Calendar?
                var event: Event? = null
                val hasEvent = parcel.readInt()
                if(hasEvent != 0) {
                    event = Event.CREATOR.createFromParcel(parcel)
                }
                val timeModifiedCalendarObj = parcel.readSerializable() as Calendar?
                return PassEvent(expiration, duration_expiration, time_modified, uuid, attributes, expirationRule,
                    expirationCalendarObj, durationRule, weight, durationExpirationCalendarObj, event,
                    timeModifiedCalendarObj)
            }

            override fun newArray(size: Int): Array<PassEvent?> {
                return arrayOfNulls(size)
            }
        }

        @Throws(JSONException::class, IOException::class)
        @JvmStatic
        fun createListFromJson(jsonArray: JSONArray): ArrayList<PassEvent> {
            val passEvents: ArrayList<PassEvent> = ArrayList()
            val len = jsonArray.length()
            // The length guard keeps the do-while loop from asking for index 0 of an empty array,
            // so an empty array gives an empty list.
            if (len > 0) {
                var i = 0
                do {
                    // Each element must be a JSON object; otherwise getJSONObject throws a
                    // JSONException and no list is returned.
                    val passEvent = PassEvent(jsonArray.getJSONObject(i))
                    passEvents.add(passEvent)
                } while (++i < len)
            }
            return passEvents
        }
        @JvmStatic
        fun getUuidCsvFromArray(passEvents: ArrayList<PassEvent>): String {
            // A comma goes in only once the string holds something, so uuids "a", "b" and "c" give
            // "a,b,c", and an empty list gives an empty string.
            var uuidCsv = ""
            for(passEvent in passEvents) {
                uuidCsv = "$uuidCsv${if(uuidCsv.isEmpty()) "" else ","}${passEvent.uuid}"
            }
            return uuidCsv
        }
    }

    /**
     * The keys uuid, attributes, expiration_rule, duration_rule, weight, duration_expiration and
     * event must be present, or the get calls throw JSONException; expiration and time_modified
     * are read with optString. The raw expiration, duration_expiration and time_modified strings
     * keep the empty values passed here, and only the Calendar fields receive parsed dates.
     */
    constructor(jsonPassEventObj: JSONObject) : this("", "", "", "", ArrayList<Attribute>(), null, null, null, 0, null, null, null) {
        uuid = jsonPassEventObj.getString("uuid")
        attributes = ArrayList()
        val jsonAttributeArray = jsonPassEventObj.getJSONArray("attributes")
        attributes = Gson().fromJson(jsonAttributeArray.toString(), object : TypeToken<ArrayList<Attribute>>() {}.type)
        // The rule object must exist but may be empty; when it is empty, expirationRule stays
        // null.
        if (jsonPassEventObj.getJSONObject("expiration_rule").length() > 0) {
            val oExpirationRule = jsonPassEventObj.getJSONObject("expiration_rule")
            expirationRule = TimeBasedRule(oExpirationRule)
        }
        expirationCalendarObj = ApiUtility.getCalendarFromS(jsonPassEventObj.optString("expiration"))
        // This works the same way as expiration_rule: an empty duration_rule object leaves
        // durationRule null.
        if (jsonPassEventObj.getJSONObject("duration_rule").length() > 0) {
            val oDurationRule = jsonPassEventObj.getJSONObject("duration_rule")
            durationRule = TimeBasedRule(oDurationRule)
        }
        weight = jsonPassEventObj.getInt("weight")
        durationExpirationCalendarObj = ApiUtility.getCalendarFromS(jsonPassEventObj.getString("duration_expiration"))
        val jsonEventObj = jsonPassEventObj.getJSONObject("event")
        event = Event(jsonEventObj)
        timeModifiedCalendarObj = ApiUtility.getCalendarFromS(jsonPassEventObj.optString("time_modified"))
    }

    /**
     * Sorting is by descending weight: for weights 5 and 2 this returns 2 - 5 = -3, so the
     * weight-5 event comes first.
     */
    override fun compareTo(other: PassEvent): Int {
        return other.weight - weight
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(expiration)
        out.writeString(duration_expiration)
        out.writeString(time_modified)
        out.writeString(uuid)
        out.writeInt(attributes.size)
        for(attribute in attributes) {
            attribute.writeToParcel(out, flags)
        }
        // This writes a 1 flag and then the rule's own data, or only a 0 flag when the rule is
        // null, which matches the check in createFromParcel.
        expirationRule.let {
            if(it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        // writeSerializable accepts null here, so a missing Calendar is written without a separate
        // flag.
        expirationCalendarObj.let {
            out.writeSerializable(it)
        }
        durationRule.let {
            if(it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(weight)
        durationExpirationCalendarObj.let {
            out.writeSerializable(it)
        }
        event.let {
            if(it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        timeModifiedCalendarObj.let {
            out.writeSerializable(it)
        }
    }
}
