/*
 * Carries the wallet top-up amounts and their allowed range, mapped from JSON by Gson names and
 * passed between Android components as a Parcelable. The parcel layout is the maximum, then a
 * count and that many amounts, then the minimum, so writeToParcel and createFromParcel must keep
 * the same sequence.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletLoadMoneyConfig(
    @SerializedName("max_wallet_load_value")
    val maxWalletLoadValue: Int = 0,
    @SerializedName("load_values")
    val loadValues: MutableList<Int> = mutableListOf(),
    @SerializedName("min_wallet_load_value")
    val minWalletLoadValue: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(maxWalletLoadValue)
        parcel.writeInt(loadValues.size)
        for (option in loadValues) {
            parcel.writeInt(option)
        }
        parcel.writeInt(minWalletLoadValue)
    }

    companion object CREATOR : Parcelable.Creator<WalletLoadMoneyConfig> {
        override fun createFromParcel(source: Parcel): WalletLoadMoneyConfig {
            val loadValues : MutableList<Int> = mutableListOf()

            // Reads run in write order: max, list size, amounts, min; reading the list first would
            // take the maximum as its size.
            val maxWalletLoadValue = source.readInt()
            val autoloadMoneyOptionsSize = source.readInt()

            for (i in 0 until autoloadMoneyOptionsSize) {
                loadValues.add(source.readInt())
            }

            val minWalletLoadValue = source.readInt()

            return WalletLoadMoneyConfig(
                maxWalletLoadValue = maxWalletLoadValue,
                loadValues = loadValues,
                minWalletLoadValue = minWalletLoadValue
            )
        }

        override fun newArray(size: Int): Array<WalletLoadMoneyConfig?> {
            return arrayOfNulls(size)
        }
    }
}
