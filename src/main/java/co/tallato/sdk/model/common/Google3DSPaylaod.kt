/*
 * Carries five nullable strings named signature, data, signedMessage, version and protocolVersion,
 * mapped one to one by Gson keys of the same names, and parcels them in declaration order.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Google3DSPaylaod(
    @SerializedName("signature") val signature: String?,
    @SerializedName("data") var data: String?,
    @SerializedName("signedMessage") var signedMessage: String?,
    @SerializedName("version") var version: String?,
    @SerializedName("protocolVersion") var protocolVersion: String?
) : Parcelable {

    /**
     * Zero: the parcel holds only strings, no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(signature)
        out.writeString(data)
        out.writeString(signedMessage)
        out.writeString(version)
        out.writeString(protocolVersion)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Google3DSPaylaod> {
            override fun createFromParcel(parcel: Parcel): Google3DSPaylaod {
                // Reads the five strings in the exact order writeToParcel wrote them; swapping
                // either side would silently shift values into the wrong fields.
                return Google3DSPaylaod(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Google3DSPaylaod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
