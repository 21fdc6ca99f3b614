package co.tallato.sdk.model.product_search.entity

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.model.subscriptions.InputFields
import co.tallato.sdk.model.subscriptions.ProductSubscription
import co.tallato.sdk.post_body.AppliedFilter
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A product found in the store, also kept as a cart line: quantity, the rider's input fields
 * (licence plate, parking spot), the chosen filters (origin, destination ...) and the choices for
 * a subscription. Prices are in the currency's minor units; a maxQuantityForPurchase of 0 means
 * no product limit.
 */
data class EntityResult(
    @SerializedName("uuid") var uuid: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("label_name") var labelName: String = "",
    @SerializedName("short_description") var shortDescription: String? = null,
    @SerializedName("long_description") var longDescription: String? = null,
    @SerializedName("product_image_path") var productImagePath: String? = null,
    @SerializedName("sale_price") var salePrice: Int = 0,
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("max_quantity_for_purchase") var maxQuantityForPurchase: Int = 0,
    @SerializedName("alert_message") var alertMessage: String? = null,
    @SerializedName("organization") var organization: Organization = Organization("", ""),
    @SerializedName("theme") var theme: Theme? = null,
    @SerializedName("applied_filters") var appliedFilters: List<AppliedFilter>? = null,
    @SerializedName("input_fields") var inputFields: InputFields? = null,
    @SerializedName("is_license_enabled") var isLicenseEnabled: Boolean = false,
    @SerializedName("is_spot_number_enabled") var isSpotNumberEnabled: Boolean = false,
    @SerializedName("subscription") var subscription: ProductSubscription? = null,
    @SerializedName("is_subscription_enabled") var isSubscriptionEnabled: Boolean = false,
    @SerializedName("create_subscription") var createSubscription: Boolean = false,
    @SerializedName("promo_code") var promoCodeFromDeeplink: String? = null,
    @SerializedName("is_animation_content_description_to_be_done") var isAnimationContentDescriptionToBeDone: Boolean = false
) : Parcelable {

    /**
     * True when the product asks the rider for a licence plate or a parking spot.
     */
    fun hasInputFields(): Boolean = isLicenseEnabled || isSpotNumberEnabled

    /**
     * The value of the chosen filter with this key (e.g. "origin"); with displayLongName the filter's
     * name where it has one.
     */
    fun getAppliedFilters(key: String, displayLongName: Boolean): String? {
        val filter = appliedFilters?.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: return null
        return if (displayLongName && !filter.filterName.isNullOrEmpty()) filter.filterName else filter.value
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityResult> = object : Parcelable.Creator<EntityResult> {
            override fun createFromParcel(source: Parcel): EntityResult =
                Gson().fromJson(source.readString(), EntityResult::class.java)

            override fun newArray(size: Int): Array<EntityResult?> = arrayOfNulls(size)
        }
    }
}
