/*
 * Holds the user's photo record with its status and timestamps, plus photoB64 for an upload. All
 * fields are nullable and mutable, and the record is parcelled as six strings in declaration
 * order.
 */
package co.tallato.domain.model.userphoto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The user's account photo and its review state (PENDING, ACCEPTED, REJECTED). photoB64 carries
 * a new photo (Base64 JPEG) on upload.
 */
data class UserPhoto(
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("data") var data: String? = null,
    @SerializedName("time_created") var timeCreated: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("time_reviewed") var timeReviewed: String? = null,
    @SerializedName("photo_b64") var photoB64: String? = null
) : Parcelable {

    /**
     * Every field is a nullable String, so writeString covers each one, null included, without
     * extra flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(data)
        parcel.writeString(timeCreated)
        parcel.writeString(status)
        parcel.writeString(timeReviewed)
        parcel.writeString(photoB64)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserPhoto> {
        /**
         * Reads the six strings in write order: uuid, data, timeCreated, status, timeReviewed,
         * photoB64. A new field must be added at the same position on both sides.
         */
        override fun createFromParcel(parcel: Parcel): UserPhoto = UserPhoto(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<UserPhoto?> = arrayOfNulls(size)
    }
}
