/*
 * Models one notification that Gson builds from the JSON keys named in SerializedName, and lets it
 * be passed between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on the same field order and encoding. The read flag is left
 * out of Gson's JSON handling but is still carried through the Parcel.
 */
package co.tallato.domain.model.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

/**
 * Only link, body, the two uuids and the two timestamps may be null; the other strings are read
 * back with !! from the Parcel.
 */
data class Notification(
    @SerializedName("id")  val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("teaser") val teaser: String,
    @SerializedName("link") val link: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("show_in_tiles") val showInTiles: Boolean,
    @SerializedName("sender_uuid") val senderUuid: String?,
    @SerializedName("recipient_uuid") val recipientUuid: String?,
    @SerializedName("time_created") val timeCreated: String?,
    @SerializedName("time_modified") val timeModified: String?,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @Transient var read: Boolean = false
) : Parcelable {

    /**
     * Writes all fourteen fields in constructor order, and writeString accepts the nullable ones
     * as they are.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(type)
            writeString(title)
            writeString(teaser)
            writeString(link)
            writeString(body)
            // Booleans are stored as ints, 1 for true and 0 for false, and read back as readInt()
            // != 0.
            writeInt(if (showInTiles) 1 else 0)
            writeString(senderUuid)
            writeString(recipientUuid)
            writeString(timeCreated)
            writeString(timeModified)
            writeString(startDate)
            writeString(endDate)
            // read is parceled even though Gson skips it, so a flag set in memory survives the
            // round trip.
            writeInt(if (read) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                with(parcel) {
                    // Arguments are positional and consumed in write order, so inserting a field
                    // on one side only shifts every later value.
                    return Notification(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString(),
                        readString(),
                        readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()!!,
                        readString()!!,
                        readInt() != 0
                    )
                }
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
