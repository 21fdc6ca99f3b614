package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A barcode signing key as the platform hands it out: the key material is encrypted for this
 * installation (see payload_encryption.PayloadEncryption) and valid from validFrom to validTo.
 * signatureKeyVersion goes into every signed payload so that readers pick the same key.
 */
data class PrivateKey(
    @SerializedName("id") val id: String?,
    @SerializedName("valid_from") val validFrom: String?,
    @SerializedName("valid_to") val validTo: String?,
    @SerializedName("encrypted_private_key") val encryptedPrivateKey: String?,
    @SerializedName("iv") val iv: String?,
    @SerializedName("signature_key_version") val signatureKeyVersion: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(validFrom)
        parcel.writeString(validTo)
        parcel.writeString(encryptedPrivateKey)
        parcel.writeString(iv)
        parcel.writeString(signatureKeyVersion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivateKey> = object : Parcelable.Creator<PrivateKey> {
            override fun createFromParcel(parcel: Parcel) = PrivateKey(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString() ?: "0"
            )

            override fun newArray(size: Int): Array<PrivateKey?> = arrayOfNulls(size)
        }
    }
}
