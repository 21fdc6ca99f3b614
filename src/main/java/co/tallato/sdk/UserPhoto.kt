/*
 * Describes a user photo as parsed by Gson, with snake_case JSON keys mapped to camelCase fields,
 * and flattens it into a Parcel field by field, nesting an optional Reviewer behind a presence
 * flag. The creator reads the values back in exactly the write order.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPhoto(

        var uuid: String,
        var data: String,
        @SerializedName("time_created") var timeCreated: String?,
        var status: String,
        var reviewer: Reviewer?,
        @SerializedName("time_reviewed") var timeReviewed: String?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(data)
        dest.writeString(timeCreated)
        dest.writeString(status)
        // An int marker of 0 or 1 precedes the reviewer so the reader knows whether Reviewer data
        // follows.
        if (reviewer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reviewer!!.writeToParcel(dest, flags)
        }
        dest.writeString(timeReviewed)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserPhoto> = object : Parcelable.Creator<UserPhoto> {
            override fun createFromParcel(source: Parcel): UserPhoto {
                return UserPhoto(
                        uuid = source.readString()!!,
                        data = source.readString()!!,
                        timeCreated = source.readString(),
                        status = source.readString()!!,
                        reviewer = if (source.readInt() == 0) null else Reviewer.CREATOR.createFromParcel(source),
                        timeReviewed = source.readString()
                )
            }

            override fun newArray(size: Int): Array<UserPhoto?> {
                return arrayOfNulls(size)
            }
        }
    }

}
