package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The event a pass event admits to (a trip, a venue). It carries the V3 animations valid over
 * time and the visual pass templates of the event.
 */
data class Event(
    var uuid: String,
    var shortName: String?,
    var venueName: String?,
    var v3s: ArrayList<V3> = ArrayList(),
    var v3Templates: ArrayList<V3Template> = ArrayList()
) : Parcelable {

    /**
     * uuid is required; the names and both lists are optional.
     */
    constructor(jsonObject: JSONObject) : this("", null, null) {
        uuid = jsonObject.getString("uuid")
        shortName = if (jsonObject.isNull("short_name")) null else jsonObject.optString("short_name")
        venueName = if (jsonObject.isNull("venue_name")) null else jsonObject.optString("venue_name")
        v3s = V3.createListFromJson(jsonObject.optJSONArray("v3"))
        v3Templates = V3Template.createListFromJson(jsonObject.optJSONArray("v3_templates"))
    }

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR: uuid, names, then each list behind its count.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(shortName)
        out.writeString(venueName)
        out.writeInt(v3s.size)
        for (v3 in v3s) {
            v3.writeToParcel(out, flags)
        }
        out.writeInt(v3Templates.size)
        for (template in v3Templates) {
            template.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                val uuid = parcel.readString() ?: ""
                val shortName = parcel.readString()
                val venueName = parcel.readString()
                val v3Count = parcel.readInt()
                val v3s = ArrayList<V3>(v3Count)
                for (i in 0 until v3Count) {
                    v3s.add(V3.CREATOR.createFromParcel(parcel))
                }
                val templateCount = parcel.readInt()
                val templates = ArrayList<V3Template>(templateCount)
                for (i in 0 until templateCount) {
                    templates.add(V3Template.CREATOR.createFromParcel(parcel))
                }
                return Event(uuid, shortName, venueName, v3s, templates)
            }

            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }
    }
}
