/*
 * Describes a product from a search result, with its id, name, short description and categories,
 * and lets it cross Android component boundaries as a Parcelable. Categories are written inline
 * after a count by their own writeToParcel, and createFromParcel rebuilds them through
 * Category.CREATOR in the same order.
 */
package co.tallato.sdk.model.product_search.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
data class BaseProduct(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("name") val name: String,
    @SerializedName("short_description") val shortDescription: String,
    @SerializedName("categories") val categories: MutableList<Category> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(shortDescription)
        parcel.writeInt(categories.size)
        for (category in categories) {
            // Category fields go in with no type marker, so the reader must call Category.CREATOR
            // directly.
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseProduct> {
        override fun createFromParcel(parcel: Parcel): BaseProduct {
            // The non-null assertion throws if the parcel holds a null string, since all three
            // text fields are non-null.
            val uuid = parcel.readString()!!
            val name = parcel.readString()!!
            val shortDescription = parcel.readString()!!
            val categories: MutableList<Category> = mutableListOf()
            val categoriesSize = parcel.readInt()
            for (i in 0 until categoriesSize) {
                categories.add(Category.CREATOR.createFromParcel(parcel))
            }
            return BaseProduct(uuid, name, shortDescription, categories)
        }

        override fun newArray(size: Int): Array<BaseProduct?> {
            return arrayOfNulls(size)
        }
    }
}
