/*
 * A payment method with an optional Google 3DS payload, a processor name and a uuid that can be
 * passed as a Parcel. The payload goes first behind a 1 or 0 presence flag, then processor and
 * uuid as strings, and CREATOR reads them back in that order.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.common.Google3DSPaylaod
import com.google.gson.annotations.SerializedName

data class GooglePay(
    var google3DSPaylaod : Google3DSPaylaod? = null,
    var processor : String? = null,
    @SerializedName("uuid") val uuid: String? = null
) : AbstractPaymentMethod() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null payload writes only 0, otherwise 1 and then the payload's own fields, so the
        // reader knows whether to call the payload's creator before reading the strings.
        google3DSPaylaod?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(processor)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<GooglePay> {
            override fun createFromParcel(source: Parcel): GooglePay {
                return GooglePay(
                        source.readInt().takeIf { it != 0 }?.run { Google3DSPaylaod.CREATOR.createFromParcel(source) },
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<GooglePay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
