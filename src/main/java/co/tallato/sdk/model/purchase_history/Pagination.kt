/*
 * Carries paging data from a purchase history response: the page number, page size and the prev
 * and next strings; Parcelable support writes and reads them in the same fixed order.
 */
package co.tallato.sdk.model.purchase_history

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("page")
    val page: Int,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("prev")
    val prev: String,
    @SerializedName("next")
    val next: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The two ints go first and the two strings after; createFromParcel must read in
            // exactly this order or the fields will shift into the wrong values.
            writeInt(page)
            writeInt(perPage)
            writeString(prev)
            writeString(next)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pagination> = object : Parcelable.Creator<Pagination> {
            // Reading uses the order written by writeToParcel, and the !! on prev and next throws
            // if either was written as null.
            override fun createFromParcel(source: Parcel): Pagination = Pagination(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<Pagination?> = arrayOfNulls(size)
        }
    }
}
