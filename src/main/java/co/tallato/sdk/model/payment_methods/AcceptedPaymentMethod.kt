/*
 * Holds two Gson-mapped lists of payment type names and passes them between Android components as
 * a Parcel. writeToParcel writes acceptedCreditCard and then otherPaymentTypes, and CREATOR reads
 * them back in that order, so the two must change together.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Accepted credit card types and other accepted payment types.
 */
data class AcceptedPaymentMethod(
    @SerializedName("accepted_credit_card")
    var acceptedCreditCard: MutableList<String> = ArrayList(),

    @SerializedName("other_payment_types")
    var otherPaymentTypes: MutableList<String> = ArrayList()): Parcelable {

    /**
     * Builds a new list on each read, card types first and then other types, keeping duplicates;
     * changes to the result do not touch either source list.
     */
    val allPaymentMethods: MutableList<String>
        get() {
            val allPaymentMethods: MutableList<String> = ArrayList()
            allPaymentMethods.addAll(acceptedCreditCard)
            allPaymentMethods.addAll(otherPaymentTypes)
            return allPaymentMethods
        }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AcceptedPaymentMethod> {
            override fun createFromParcel(source: Parcel) = AcceptedPaymentMethod(
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!
            )
            override fun newArray(size: Int): Array<AcceptedPaymentMethod?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(acceptedCreditCard)
        writeStringList(otherPaymentTypes)
    }
}
