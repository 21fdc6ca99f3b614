/*
 * Carries a DotPay processor id and an optional uuid, mapped by Gson and written to a Parcel as
 * two strings. writeToParcel and CREATOR both handle processor first and uuid second, so their
 * order must stay in step.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DotPay : AbstractPaymentMethod {

    /**
     * The DotPay payment processor identifier.
     */
    @SerializedName("processor")
    val processor: String

    @SerializedName("uuid")
    val uuid: String?

    constructor(processor: String, uuid: String? = null) {
        this.processor = processor
        this.uuid = uuid
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(processor)
        dest.writeString(uuid)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DotPay> = object : Parcelable.Creator<DotPay> {
            // A null processor in the Parcel makes !! throw, while uuid may come back null.
            override fun createFromParcel(source: Parcel): DotPay = DotPay(source.readString()!!, source.readString())
            override fun newArray(size: Int): Array<DotPay?> = arrayOfNulls(size)
        }
    }
}
