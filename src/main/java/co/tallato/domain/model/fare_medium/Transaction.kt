/*
 * One history entry of a fare medium, read from JSON and passed through a Parcel by hand-written
 * code.
 */
package co.tallato.domain.model.fare_medium

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One entry of a fare medium's history.
 */
data class Transaction(
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("transaction_type") val transactionType: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("balance") val balance: Int? = null
) : Parcelable {

    /**
     * Writes five strings, then two nullable ints, in constructor order. createFromParcel reads
     * the same sequence by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(time)
        parcel.writeString(description)
        parcel.writeString(transactionType)
        parcel.writeString(location)
        // writeValue is used for the Int? fields because writeInt cannot express null. readValue
        // then returns null for a null written here.
        parcel.writeValue(amount)
        parcel.writeValue(balance)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Transaction> {
        /**
         * Each readValue gives back a boxed Integer or null, which the cast to Int? accepts.
         */
        override fun createFromParcel(parcel: Parcel): Transaction = Transaction(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        /**
         * Array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
    }
}
