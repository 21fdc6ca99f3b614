/*
 * Holds an organization's identifiers, full name and domain id, a client identifier, and an
 * optional email-verification flag, and parcels them in constructor order. The three strings and
 * the long are written directly. The nullable Boolean is written as a presence int followed by a
 * 0/1 int. CREATOR reads the same sequence back, so any field change must be mirrored in both
 * methods.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrganizationDetails(
        @SerializedName("organization_uuid")
        val organizationUUID: String,
        @SerializedName("organization_full_name")
        val organizationFullName: String,
        @SerializedName("organization_domain_id")
        val organizationDomainId: Long,
        @SerializedName("client_uuid")
        val clientUUID: String,
        @SerializedName("requires_email_verification")
        val requiresEmailVerification: Boolean?): Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrganizationDetails> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The Boolean? is rebuilt from up to two ints, where 0 means null. Otherwise the
                // next int gives the value, so true arrives as 1, 1 and false as 1, 0.
                OrganizationDetails(
                        organizationUUID = readString()!!,
                        organizationFullName = readString()!!,
                        organizationDomainId = readLong(),
                        clientUUID = readString()!!,
                        requiresEmailVerification = if (readInt() == 0) null else readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OrganizationDetails?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(organizationUUID)
        writeString(organizationFullName)
        writeLong(organizationDomainId)
        writeString(clientUUID)
        // Presence flag, followed by the value only when present
        if (requiresEmailVerification == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (requiresEmailVerification) 1 else 0)
        }
    }
}
