/*
 * Holds the minimum and maximum auto-load values and a list of preset auto-load amounts, parsed by
 * Gson and passed as a Parcelable. The Parcel layout is max, min, list size, then each amount as
 * an int, so reading must follow that order.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletAutoLoadConfig(
    @SerializedName("max_wallet_autoload_value")
    val maxWalletAutoloadValue: Int = 0,
    @SerializedName("min_wallet_autoload_value")
    val minWalletAutoloadValue: Int = 0,
    @SerializedName("autoload_values")
    val autoloadValues: MutableList<Int> = mutableListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WalletAutoLoadConfig> {

        override fun createFromParcel(parcel: Parcel): WalletAutoLoadConfig {

            val maxWalletAutoLoadValue = parcel.readInt()
            val minWalletAutoLoadValue = parcel.readInt()
            // The size tells how many ints follow; for autoloadValues of [10, 20] the parcel holds
            // 2, 10, 20 after max and min, and an empty list writes only 0.
            val autoloadValuesSize = parcel.readInt()
            val autoloadValueList: MutableList<Int> = ArrayList(autoloadValuesSize)

            var i = 0
            while (i < autoloadValuesSize) {
                autoloadValueList.add(parcel.readInt())
                i += 1
            }

            return WalletAutoLoadConfig(maxWalletAutoLoadValue, minWalletAutoLoadValue, autoloadValueList)
        }

        override fun newArray(size: Int): Array<WalletAutoLoadConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxWalletAutoloadValue)
        parcel.writeInt(minWalletAutoloadValue)
        parcel.writeInt(autoloadValues.size)

        autoloadValues.forEach {
            parcel.writeInt(it)
        }
    }
}
