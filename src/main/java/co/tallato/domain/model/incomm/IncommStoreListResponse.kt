/*
 * Wraps the "stores" array of a store list response and makes it parcelable. writeToParcel writes
 * the element count and then each Incomm inline, and createFromParcel reads the count and rebuilds
 * a list of that size.
 */
package co.tallato.domain.model.incomm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IncommStoreListResponse(
    @SerializedName("stores") val incommStoreList: List<Incomm>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncommStoreListResponse> =
            object : Parcelable.Creator<IncommStoreListResponse> {
                override fun createFromParcel(parcel: Parcel): IncommStoreListResponse =
                    IncommStoreListResponse(
                        incommStoreList = List<Incomm>(parcel.readInt()) {
                            Incomm.CREATOR.createFromParcel(parcel)
                        }
                    )

                override fun newArray(size: Int): Array<IncommStoreListResponse?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(incommStoreList.size)
        incommStoreList.forEach { it.writeToParcel(out, flags) }
    }
}
