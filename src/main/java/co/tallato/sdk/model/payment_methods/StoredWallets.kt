/*
 * Holds a list of wallets with a consolidated amount and currency code, read from JSON through
 * Gson field names and passed as a Parcelable. The Parcel layout is a presence flag and the
 * amount, the wallet count, each wallet's own fields, then the currency code, and createFromParcel
 * must read in that same order.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Stored wallets together with their consolidated amount and currency code
 */
data class StoredWallets(
    @SerializedName("consolidated_amount")
    val consolidatedAmount: Int? = null,

    @SerializedName("wallets")
    val wallets: MutableList<Wallet> = mutableListOf(),

    @SerializedName("currency_code")
    val currencyCode: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StoredWallets> {

        override fun createFromParcel(parcel: Parcel): StoredWallets {

            // A flag of 0 gives null with no second read; otherwise the amount follows, so the
            // ints 1, 250 read back as 250.
            val consolidatedAmount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()

            val listSize: Int = parcel.readInt()
            val list: MutableList<Wallet> = ArrayList(listSize)

            var i = 0
            while (i < listSize) {
                // Each Wallet consumes exactly the fields its writeToParcel wrote, which leaves
                // the parcel positioned at the next wallet or at the currency code.
                list.add(Wallet.CREATOR.createFromParcel(parcel))
                i += 1
            }

            return StoredWallets(consolidatedAmount, list, parcel.readString())
        }

        override fun newArray(size: Int): Array<StoredWallets?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        if (consolidatedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consolidatedAmount)
        }
        parcel.writeInt(wallets.size)

        wallets.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }
}
