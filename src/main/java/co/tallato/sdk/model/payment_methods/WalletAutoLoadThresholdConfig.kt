/*
 * Holds the auto-load threshold choices for a wallet, mapped from JSON by Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * mirror each other: a count, that many threshold ints, the maximum, then the minimum.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WalletAutoLoadThresholdConfig(
    @SerializedName("autoload_threshold_values")
    val autoLoadThresholdValues: List<Int> = mutableListOf(),
    @SerializedName("max_autoload_threshold_value")
    val maxAutoLoadThresholdValue: Int = 0,
    @SerializedName("min_autoload_threshold_value")
    val minAutoLoadThresholdValue: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // The size prefix tells the reader how many ints belong to the list; for values 5, 10, 20
        // the parcel holds 3, 5, 10, 20, then max and min.
        parcel.writeInt(autoLoadThresholdValues.size)
        for (option in autoLoadThresholdValues) {
            parcel.writeInt(option)
        }
        parcel.writeInt(maxAutoLoadThresholdValue)
        parcel.writeInt(minAutoLoadThresholdValue)
    }

    companion object CREATOR : Parcelable.Creator<WalletAutoLoadThresholdConfig> {
        override fun createFromParcel(source: Parcel): WalletAutoLoadThresholdConfig {
            val autoLoadThresholdValues: MutableList<Int> = mutableListOf()
            val autoloadThresholdOptionsSize = source.readInt()
            for (i in 0 until autoloadThresholdOptionsSize) {
                autoLoadThresholdValues.add(source.readInt())
            }

            // Named arguments are evaluated in the order written, so max is read before min,
            // matching the write order.
            return WalletAutoLoadThresholdConfig(
                autoLoadThresholdValues = autoLoadThresholdValues,
                maxAutoLoadThresholdValue = source.readInt(),
                minAutoLoadThresholdValue = source.readInt())
        }

        override fun newArray(size: Int): Array<WalletAutoLoadThresholdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
