/*
 * Describes an autoload setup (threshold, amount, config entry and wallet, card or PayPal ids)
 * that Gson maps from JSON and Android passes between components as a Parcel. writeToParcel writes
 * the fields in declared order and createFromParcel reads them back in that same order, so any
 * field change must update both sides together.
 */
package co.tallato.domain.model.autoload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Autoload (
        @SerializedName("id")
        var id: String?,
        @SerializedName("autoload_thresholdvalue")
        var autoloadThresholdvalue: Int,
        @SerializedName("autoload_value")
        var autoloadValue: Int,
        @SerializedName("autoload_config_name")
        val autoloadConfigName: String?,
        @SerializedName("autoload_config_value_id")
        val autoloadConfigValueId: Int?,
        @SerializedName("autoload_config_value")
        val autoloadConfigValue: String?,
        @SerializedName("wallet_uuid")
        val walletUuid: String?,
        @SerializedName("card_uuid")
        val cardUuid: String?,
        @SerializedName("paypal_uuid")
        val paypalUuid: String?
) : Parcelable {

    /**
     * Android finds the companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Autoload> {
        override fun createFromParcel(parcel: Parcel): Autoload {
            // Each read matches a write below; for the config value id, a first int of 0 gives
            // null, while a flag of 1 then 7 gives 7.
            return Autoload(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Autoload?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(autoloadThresholdvalue)
        parcel.writeInt(autoloadValue)
        parcel.writeString(autoloadConfigName)
        // Presence flag followed by the value when set
        if (autoloadConfigValueId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(autoloadConfigValueId)
        }
        parcel.writeString(autoloadConfigValue)
        parcel.writeString(walletUuid)
        parcel.writeString(cardUuid)
        parcel.writeString(paypalUuid)

    }

}
