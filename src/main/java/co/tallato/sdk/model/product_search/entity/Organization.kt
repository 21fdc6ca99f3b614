/*
 * Pairs an organization's legacy uuid with its uuid, mapped from JSON by Gson names and parcelled
 * as two strings, legacyUuid first.
 */
package co.tallato.sdk.model.product_search.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
data class Organization(
    @SerializedName("legacy_uuid") val legacyUuid: String,
    @SerializedName("uuid") val uuid: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legacyUuid)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Organization> {
        override fun createFromParcel(parcel: Parcel): Organization {
            // Reads follow the write order, so swapping the two writes would silently swap the
            // ids; a null string throws.
            return Organization(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Organization?> {
            return arrayOfNulls(size)
        }
    }
}
