/*
 * A list row that holds only a title and crosses a Parcel as that one string. CREATOR rebuilds the
 * row from it, so a null title comes back null.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.Helpers.PaymentMethod

/**
 * The header row above the other payment methods of a list, with its title.
 */
class OtherPaymentsHeader(val title: String?) : PaymentMethod {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only value written, so createFromParcel reads exactly one string back, in
        // the same place.
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherPaymentsHeader> = object : Parcelable.Creator<OtherPaymentsHeader> {
            override fun createFromParcel(source: Parcel) = OtherPaymentsHeader(source.readString())

            override fun newArray(size: Int): Array<OtherPaymentsHeader?> = arrayOfNulls(size)
        }
    }
}
