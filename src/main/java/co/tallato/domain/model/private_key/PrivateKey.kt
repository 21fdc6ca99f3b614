/*
 * Carries a key record as five strings: an id, a validity window, an encrypted key and its iv.
 * Gson fills them from the JSON names in the annotations. The record crosses Android Parcels by
 * writing the five strings in declaration order and reading them back in the same order.
 */
package co.tallato.domain.model.private_key

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrivateKey (
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "valid_from") val validFrom: String,
    @SerializedName(value = "valid_to") val validTo: String,
    @SerializedName(value = "encrypted_private_key") val encryptedPrivateKey: String,
    @SerializedName(value = "iv") val iv: String
): Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrivateKey>
                = object: Parcelable.Creator<PrivateKey> {
            override fun createFromParcel(parcel: Parcel): PrivateKey {
                // Each readString fills the next constructor parameter, so this order must match
                // writeToParcel exactly. A null stored string makes !! throw NullPointerException.
                return PrivateKey(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PrivateKey?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(id)
            this.writeString(validFrom)
            this.writeString(validTo)
            this.writeString(encryptedPrivateKey)
            this.writeString(iv)
        }
    }
}
