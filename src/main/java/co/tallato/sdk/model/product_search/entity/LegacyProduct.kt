/*
 * Wraps only a product uuid, mapped from JSON by Gson and parcelled as a single string.
 */
package co.tallato.sdk.model.product_search.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
data class LegacyProduct(
    @SerializedName("uuid") val uuid: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegacyProduct> {
        override fun createFromParcel(parcel: Parcel): LegacyProduct {
            // The non-null assertion makes a parcel holding a null string throw rather than yield
            // a product with a null uuid.
            return LegacyProduct(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LegacyProduct?> {
            return arrayOfNulls(size)
        }
    }
}
