package co.tallato.sdk.post_body

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.payment_methods.AbstractPaymentMethod
import co.tallato.sdk.model.payment_methods.Issuer
import com.google.gson.annotations.SerializedName

/**
 * iDEAL payment: the banks (issuers) to pay through, the one picked and, for an order, the bank's
 * payment page.
 */
class Ideal(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("issuers") val issuers: List<Issuer>? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("issuer") val issuer: String? = null
) : AbstractPaymentMethod() {

    /**
     * The iDEAL part of a payment: the bank the rider picked.
     */
    constructor(issuer: String?) : this(null, null, null, issuer)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeList(issuers)
        dest.writeString(url)
        dest.writeString(issuer)
        dest.writeInt(if (default) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ideal> = object : Parcelable.Creator<Ideal> {
            override fun createFromParcel(source: Parcel) =
                @Suppress("UNCHECKED_CAST")
                Ideal(source.readString(), source.readArrayList(Issuer::class.java.classLoader) as List<Issuer>?, source.readString(), source.readString()).apply {
                    default = source.readInt() != 0
                }

            override fun newArray(size: Int): Array<Ideal?> = arrayOfNulls(size)
        }
    }
}
