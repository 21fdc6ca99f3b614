/*
 * Carries the multi-factor settings read from JSON by Gson. It is written to a Parcel by hand so
 * it can be passed between Android components.
 */
package co.tallato.domain.model.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MFAConfig(
    @SerializedName("required") val required: Boolean,
    @SerializedName("verification_key") val verificationKey: String,
    @SerializedName("auth_type") val authType: String
) : Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them. The !! makes a null string in
     * the parcel throw an exception instead of building an object with a null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if(required) 1 else 0)
        dest.writeString(verificationKey)
        dest.writeString(authType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MFAConfig> {
        override fun createFromParcel(parcel: Parcel): MFAConfig {
            return MFAConfig(parcel)
        }

        override fun newArray(size: Int): Array<MFAConfig?> {
            return arrayOfNulls(size)
        }
    }
}
