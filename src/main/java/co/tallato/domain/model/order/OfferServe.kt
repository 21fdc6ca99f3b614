/*
 * Pairs an optional offer config with a title and an identifier for Gson parsing and Parcelable
 * transport, placing OfferConfig's parcel format inside its own stream.
 */
package co.tallato.domain.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferServe(
    @SerializedName("offer_config")
    val offerConfig: OfferConfig? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null
) : Parcelable {

    // The offer config is written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (offerConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offerConfig.writeToParcel(parcel, flags)
        }
        // Title and uuid come after the nested config, so the reader must read the whole config
        // before them.
        parcel.writeString(title)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferServe> {
        override fun createFromParcel(parcel: Parcel): OfferServe {
            // Arguments are evaluated left to right, which matches the write order: the flag and
            // config first, then title, then uuid.
            return OfferServe(
                if (parcel.readInt() == 0) null else OfferConfig.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<OfferServe?> {
            return arrayOfNulls(size)
        }
    }
}
