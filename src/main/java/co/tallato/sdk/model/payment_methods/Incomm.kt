/*
 * An InComm payment method whose only data is a uuid, filled by Gson from JSON or by CREATOR from
 * a Parcel. The private setter allows no other writes.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The InComm payment method identifier.
 */
class Incomm: AbstractPaymentMethod() {
    /**
     * The InComm account UUID.
     */
    @SerializedName("uuid")
    var uuid: String? = null
        private set

    /**
     * A placeholder int is written, followed by uuid.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(uuid)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Incomm> = object : Parcelable.Creator<Incomm> {
            override fun createFromParcel(source: Parcel): Incomm {
                // This skips the leading int that writeToParcel puts first; without this read,
                // uuid would be read from the wrong place.
                source.readInt()
                return Incomm().apply { uuid = source.readString() }
            }

            override fun newArray(size: Int): Array<Incomm?> = arrayOfNulls(size)
        }
    }
}
