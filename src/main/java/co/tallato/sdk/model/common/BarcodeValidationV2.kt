package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The barcode of a pass or fare medium as the platform issues it: the payload and how to draw it
 * (media scheme and type), how often to refresh it (seconds) and until when it is valid.
 */
data class BarcodeValidationV2(
    @SerializedName("media_scheme") var mediaScheme: String? = null,
    @SerializedName("media_type") var mediaType: String? = null,
    @SerializedName("barcode_expiration") var barcodeExpiration: Long? = null
) : Parcelable {

    @SerializedName("barcode_type")
    var barcodeType: String? = null

    @SerializedName("payload_type")
    var payloadType: String? = null

    @SerializedName("payload_data")
    var payloadData: String? = null

    @SerializedName("refresh_rate")
    var refreshRate: String? = null

    override fun describeContents(): Int = 0

    /**
     * The expiration is preceded by a 1/0 presence flag; CREATOR reads back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediaScheme)
        out.writeString(mediaType)
        val expiration = barcodeExpiration
        if (expiration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(expiration)
        }
        out.writeString(barcodeType)
        out.writeString(payloadType)
        out.writeString(payloadData)
        out.writeString(refreshRate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeValidationV2> = object : Parcelable.Creator<BarcodeValidationV2> {
            override fun createFromParcel(parcel: Parcel): BarcodeValidationV2 {
                val mediaScheme = parcel.readString()
                val mediaType = parcel.readString()
                val expiration = if (parcel.readInt() != 0) parcel.readLong() else null
                return BarcodeValidationV2(mediaScheme, mediaType, expiration).apply {
                    barcodeType = parcel.readString()
                    payloadType = parcel.readString()
                    payloadData = parcel.readString()
                    refreshRate = parcel.readString()
                }
            }

            override fun newArray(size: Int): Array<BarcodeValidationV2?> = arrayOfNulls(size)
        }
    }
}
