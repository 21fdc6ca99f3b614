/*
 * Holds an offer configuration that Gson fills from JSON through the serialized names, and lets it
 * be passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the CREATOR companion rebuilds the object by reading the same sequence
 * back. The two methods must change together, because any field added, removed or reordered on one
 * side shifts every later read. Offer codes and price adjustments write and read their own data in
 * the middle of this stream.
 */
package co.tallato.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import co.tallato.domain.model.common.parcelableCreator

import com.google.gson.annotations.SerializedName

data class OfferConfig(
    @SerializedName("time_modified")
    val timeModified: String? = null,
    @SerializedName("offer_codes")
    val offerCodes: List<OfferCode?>? = null,
    @SerializedName("usage_type")
    val usageType: String? = null,
    @SerializedName("price_adjustment")
    val priceAdjustment: PriceAdjustment? = null,
    @SerializedName("price_adjustments")
    val priceAdjustments: List<PriceAdjustment>? = null,
    @SerializedName("time_created")
    val timeCreated: String? = null,
    @SerializedName("discount_type")
    val discountType: String? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("status")
    val status: String? = null
) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Plain strings need no flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(timeModified)
        if (offerCodes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the flag so the reader knows how many entries to read. An empty
            // list writes flag 1 and size 0, and it reads back as an empty list rather than null.
            parcel.writeInt(offerCodes.size)
            for (code in offerCodes) {
                // Each entry carries its own flag because the list type allows null codes. For
                // example, the list [code, null] writes 1, 2, 1, the code's data, then 0.
                if (code == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    code.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(usageType)
        if (priceAdjustment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceAdjustment.writeToParcel(parcel, flags)
        }
        if (priceAdjustments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Entries here are non-null by type, so no per-entry flag is written, unlike offer
            // codes, and the reader takes each entry straight after the count.
            parcel.writeInt(priceAdjustments.size)
            for (adjustment in priceAdjustments) {
                adjustment.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(timeCreated)
        parcel.writeString(discountType)
        parcel.writeString(uuid)
        parcel.writeString(status)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferConfig> {
        override fun createFromParcel(parcel: Parcel): OfferConfig {
            // Each read mirrors the write order exactly. A mismatch misaligns every field after
            // it.
            val timeModified = parcel.readString()
            val offerCodes: ArrayList<OfferCode?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Giving the list the count up front only sets its capacity, and the loop then
                // adds exactly size entries.
                val list = ArrayList<OfferCode?>(size)
                for (index in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else parcelableCreator<OfferCode>().createFromParcel(parcel))
                }
                list
            }
            val usageType = parcel.readString()
            val priceAdjustment = if (parcel.readInt() == 0) null else PriceAdjustment.CREATOR.createFromParcel(parcel)
            val priceAdjustments: ArrayList<PriceAdjustment>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PriceAdjustment>(size)
                for (index in 0 until size) {
                    list.add(PriceAdjustment.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val timeCreated = parcel.readString()
            val discountType = parcel.readString()
            val uuid = parcel.readString()
            val status = parcel.readString()
            return OfferConfig(
                    timeModified,
                    offerCodes,
                    usageType,
                    priceAdjustment,
                    priceAdjustments,
                    timeCreated,
                    discountType,
                    uuid,
                    status
            )
        }

        /**
         * Returns an array of the requested length filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<OfferConfig?> {
            return arrayOfNulls(size)
        }
    }
}
