/*
 * Wraps a single restriction UUID from the activation_restriction_uuid JSON key so it can travel
 * in a Parcel. writeToParcel and the private constructor at the end pair up on that one string.
 */
package co.tallato.sdk.model.orders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActivationRestrictionException(@SerializedName("activation_restriction_uuid") val activationRestrictionUuid: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activationRestrictionUuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivationRestrictionException> {
        override fun createFromParcel(parcel: Parcel): ActivationRestrictionException {
            return ActivationRestrictionException(parcel)
        }

        override fun newArray(size: Int): Array<ActivationRestrictionException?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null read passes straight through, since the property is nullable, so no !! check is
     * needed here.
     */
    private constructor(source: Parcel) : this(source.readString())
}
