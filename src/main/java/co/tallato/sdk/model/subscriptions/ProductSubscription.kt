/*
 * Two flags for a product, whether subscribing is allowed and whether the user is subscribed, both
 * false by default, mapped by Gson and carried across Android components as a Parcel.
 */
package co.tallato.sdk.model.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductSubscription(
        @Expose
        @SerializedName("subscription_allowed")
        var subscription_allowed: Boolean = false,
        @Expose
        @SerializedName("subscribed")
        var subscribed: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each boolean travels as an int, 1 for true and 0 for false, with the allowed flag first.
        out.writeInt((if (subscription_allowed) 1 else 0))
        out.writeInt((if (subscribed) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSubscription> = object : Parcelable.Creator<ProductSubscription> {
            // Any nonzero int reads as true, so true, false is written as 1, 0 and read back as
            // true, false.
            override fun createFromParcel(source: Parcel): ProductSubscription = ProductSubscription(
                    source.readInt() != 0,
                    source.readInt() != 0
            )
            override fun newArray(size: Int): Array<ProductSubscription?> = arrayOfNulls(size)
        }
    }
}
