/*
 * Holds one fare medium as parsed from JSON through the Gson serialized names and lets Android
 * pass it between components as a Parcelable. The private parcel constructor reads fields in
 * exactly the order writeToParcel writes them. A 1 or 0 int marks whether each nullable boolean,
 * long, contents object, fare list and fare category is present. Changing the order or type of any
 * field on one side without the other shifts every later read. A few getters derive the
 * transferable balance, barcode v2 validity and activation from the stored fields.
 */
package co.tallato.domain.model.fare_medium

import android.os.Parcel
import android.os.Parcelable

import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.domain.model.fare_medium.fares.Fare
import co.tallato.domain.model.manage.FareCategory
import co.tallato.sdk.Theme
import co.tallato.sdk.model.common.BarcodeValidationV2

import com.google.gson.annotations.SerializedName

/**
 * lastDownloadTime, fareMediumContents and fares carry no SerializedName, so Gson matches them by
 * their own property names.
 */
data class FareMedium (

    @SerializedName("uuid") var uuid: String,
    @SerializedName("name") var name: String?,
    @SerializedName("nickname") var nickname: String?,
    @SerializedName("category") var category: String?,
    @SerializedName("type") var type: Int,
    @SerializedName("faremedia_id") var fareMediumId: String,
    @SerializedName("barcode_payload") var barcodePayload: String? = null,
    @SerializedName("barcode_payload_v2") var barcodePayloadV2: BarcodeValidationV2? = null,
    @SerializedName("is_active_faremedium") var activeFareMedium: Boolean?,
    var lastDownloadTime: Long? = null,
    var fareMediumContents: FareMediumContents? = null,
    @SerializedName("stored_value") var storedValue: Int = 0,
    @SerializedName("transfer_time") var transferTime: String? = null,
    var fares: MutableList<Fare>? = null,
    @SerializedName("printed_card_number") var printedCardNumber: String? = null,
    @SerializedName("state") var state: Int,
    @SerializedName("institution_account_id") var institutionAccountId: String? = null,
    @SerializedName("image_path") var imagePath: String? = null,
    @SerializedName("theme") var theme: Theme? = null,
    @SerializedName("pre_tax_balance") var preTaxBalance: Int = 0,
    @SerializedName("post_tax_balance") var postTaxBalance: Int = 0,
    @SerializedName("remaining_transfer_count") var remainingTransferCount: Int = -1,
    @SerializedName("reset_transfer_in_days") var nextResetInDays: Int = -1,
    @SerializedName("fare_category") var fareCategory: FareCategory? = null,
    @SerializedName("display_message") var displayMessage : String = ""


) : Parcelable {

    /**
     * convenience getter properties
     */
    val transferableBalance: Int
        get() = when (preTaxBalance == 0) {
            // A preTaxBalance of 0 selects storedValue; any other value selects postTaxBalance.
            // With preTaxBalance 0 and storedValue 500 this gives 500; with preTaxBalance 300 and
            // postTaxBalance 270 it gives 270.
            true -> storedValue
            else -> postTaxBalance
        }

    // True only when barcodePayloadV2 exists and all four of mediaType, mediaScheme, payloadData
    // and barcodeType are neither null nor empty; a null payload yields false.
    fun hasValidBarcodeValidationV2(): Boolean =
        barcodePayloadV2?.let {
            it.mediaType.isNullOrEmpty().not() && it.mediaScheme.isNullOrEmpty().not()
                    && it.payloadData.isNullOrEmpty().not() && it.barcodeType.isNullOrEmpty().not()
        } ?: false

    // state 1 means the fare medium is activated
    fun isActive(): Boolean {
        return state == 1
    }

    // The non-null assertions on uuid, fareMediumId and displayMessage throw if the parcel holds
    // null in those slots.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(FareMedium::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0, // activeFareMedium
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else FareMediumContents.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Fare>().also { aggFares ->
            for (i in 0 until parcel.readInt()) {
                // The fare count is read once as the loop bound, so each Fare is read directly
                // after the count in written order.
                aggFares.add(Fare.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(FareMedium::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else FareCategory.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(nickname)
        parcel.writeString(category)
        parcel.writeInt(type)
        parcel.writeString(fareMediumId)
        parcel.writeString(barcodePayload)
        parcel.writeParcelable(barcodePayloadV2, flags)
        // Writes 1 followed by 1 or 0 for the value, or a single 0 when null, matching the
        // constructor's two reads.
        activeFareMedium?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        lastDownloadTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        fareMediumContents?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(storedValue)
        parcel.writeString(transferTime)
        // An empty list writes 1 then a size of 0 and comes back as an empty list rather than
        // null.
        fares?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
               it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(printedCardNumber)
        parcel.writeInt(state)
        parcel.writeString(institutionAccountId)
        parcel.writeString(imagePath)
        // Read back with FareMedium's class loader through readParcelable, so the theme's type
        // must be loadable from it.
        parcel.writeParcelable(theme, flags)
        parcel.writeInt(preTaxBalance)
        parcel.writeInt(postTaxBalance)
        parcel.writeInt(remainingTransferCount)
        parcel.writeInt(nextResetInDays)
        fareCategory?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(displayMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FareMedium> {
        override fun createFromParcel(parcel: Parcel): FareMedium {
            return FareMedium(parcel)
        }

        /**
         * The framework fills the returned null slots when unparcelling arrays of fare media.
         */
        override fun newArray(size: Int): Array<FareMedium?> {
            return arrayOfNulls(size)
        }
    }
}
