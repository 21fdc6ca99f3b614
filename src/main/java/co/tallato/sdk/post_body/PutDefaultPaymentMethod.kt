/*
 * Holds a default flag and a payment type string, which Gson serializes as is_default and
 * payment_type. In the Parcel it is written as an int and then a string, and read back in the same
 * order.
 */
package co.tallato.sdk.post_body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PutDefaultPaymentMethod(
    @SerializedName("is_default") var isDefault: Boolean = false,
    @SerializedName("payment_type") var paymentType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel reads any nonzero value as true.
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeString(paymentType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PutDefaultPaymentMethod> = object : Parcelable.Creator<PutDefaultPaymentMethod> {
            // paymentType is non-null, so if a null string is read, the !! below throws
            // NullPointerException.
            override fun createFromParcel(source: Parcel): PutDefaultPaymentMethod {
                val isDefault = source.readInt() != 0
                return PutDefaultPaymentMethod(
                    isDefault,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PutDefaultPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
