/*
 * Defines a payment method body whose fields Gson serializes under the annotated JSON keys, and
 * which can also be flattened into an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * share one fixed order: three booleans stored as ints, then a presence marker followed by the
 * card's own data, then the PayPal parcelable. Both sides must change together, or later fields
 * are read from the wrong offsets.
 */
package co.tallato.sdk.post_body

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.payment_methods.BraintreePaypalPaymentMethod
import com.google.gson.annotations.SerializedName

data class PostPaymentMethod(
    var ideal: Boolean = false,
    @SerializedName("pay_near_me") var payNearMe: Boolean = false,
    @SerializedName("google_wallet") var googlePay: Boolean = false,
    var card: PostCard?,
    @SerializedName("paypal_account") var paypalPaymentMethod: BraintreePaypalPaymentMethod?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (ideal) 1 else 0)
        dest.writeInt(if (payNearMe) 1 else 0)
        dest.writeInt(if (googlePay) 1 else 0)

        // A 0/1 marker goes before the card so the reader knows whether PostCard data follows. For
        // example, a null card writes only 0, and reading 0 gives null without calling
        // PostCard.CREATOR.
        if (card == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            card?.writeToParcel(dest, flags)
        }

        // writeParcelable stores the class name together with the object and handles null. The
        // reader therefore needs a class loader to rebuild it.
        dest.writeParcelable(paypalPaymentMethod, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostPaymentMethod> = object : Parcelable.Creator<PostPaymentMethod> {
            override fun createFromParcel(source: Parcel): PostPaymentMethod {
                // Any nonzero int reads as true, which matches the 1/0 values written above.
                val ideal = source.readInt() != 0
                val payNearMe = source.readInt() != 0
                val googlePay = source.readInt() != 0
                val card = if (source.readInt() == 0) null else PostCard.CREATOR.createFromParcel(source)
                // This class's loader resolves the class name that writeParcelable recorded for
                // the PayPal method.
                val paypalPaymentMethod: BraintreePaypalPaymentMethod? = source.readParcelable(
                    PostPaymentMethod::class.java.classLoader
                )

                return PostPaymentMethod(
                    ideal,
                    payNearMe,
                    googlePay,
                    card,
                    paypalPaymentMethod
                )
            }

            override fun newArray(size: Int): Array<PostPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
