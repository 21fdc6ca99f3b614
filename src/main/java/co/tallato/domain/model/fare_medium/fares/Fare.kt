/*
 * A fare held on a fare medium, read from JSON by Gson and passed between components as a Parcel.
 * The selected flag marks a choice made on the device. getAttribute looks up an attribute value by
 * key. writeToParcel and createFromParcel must stay in step, field by field.
 */
package co.tallato.domain.model.fare_medium.fares

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.Theme
import com.google.gson.annotations.SerializedName

/**
 * A pass (fare) held on a fare medium.
 */
data class Fare(
    @SerializedName("uuid") var uuid: String,
    @SerializedName("faremedium_uuid") var fareMediumUuid: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("short_description") var shortDescription: String? = null,
    @SerializedName("organization_uuid") var orgId: String? = null,
    @SerializedName("is_active") var isActive: Boolean = false,
    @SerializedName("expiration") var expiration: String? = null,
    @SerializedName("allowed_uses") var allowedUses: Int? = null,
    @SerializedName("uses_count") var usesCount: Int? = null,
    @SerializedName("product_config") var productConfig: ProductConfig? = null,
    @SerializedName("attributes") var attributes: List<FareAttribute>? = null,
    @SerializedName("theme") var theme: Theme? = null,
    @SerializedName("product_image_path") var productImagePath: String? = null,
    // Chosen in a fare list; kept on the device only.
    @Transient var selected: Boolean = false
) : Parcelable {

    /**
     * The value of the fare's attribute with this key, or null.
     */
    fun getAttribute(key: String): String? = attributes?.firstOrNull { it.key == key }?.value

    /**
     * Writes fields in constructor order; createFromParcel reads them back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(fareMediumUuid)
        parcel.writeString(name)
        parcel.writeString(shortDescription)
        parcel.writeString(orgId)
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(expiration)
        // writeValue keeps null distinct from a real count for the nullable use fields.
        parcel.writeValue(allowedUses)
        parcel.writeValue(usesCount)
        // Only productType is kept from productConfig. A null productConfig and a null productType
        // are both written as null, and reading rebuilds ProductConfig only from a non-null
        // string. So a config with a null type comes back as a null productConfig.
        parcel.writeString(productConfig?.productType)
        // Writes a 1 flag, then the count, then key and value pairs, or a lone 0 for a null list.
        // For example, two attributes write 1, 2, k1, v1, k2, v2. An empty list writes 1, 0 and
        // reads back as empty, not null.
        attributes?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        // theme is written as a Parcelable together with its class name, so reading it needs
        // Theme's class loader.
        parcel.writeParcelable(theme, flags)
        parcel.writeString(productImagePath)
        // Gson skips selected because it is marked @Transient, but it is parcelled, so a choice
        // survives being passed between screens.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Fare> {
        /**
         * uuid is non-null, so a null read back from the Parcel becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): Fare = Fare(
            uuid = parcel.readString() ?: "",
            fareMediumUuid = parcel.readString(),
            name = parcel.readString(),
            shortDescription = parcel.readString(),
            orgId = parcel.readString(),
            isActive = parcel.readInt() != 0,
            expiration = parcel.readString(),
            allowedUses = parcel.readValue(Int::class.java.classLoader) as Int?,
            usesCount = parcel.readValue(Int::class.java.classLoader) as Int?,
            productConfig = parcel.readString()?.let { ProductConfig(it) },
            attributes = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                // Key before value, matching the order writeToParcel used.
                FareAttribute(parcel.readString(), parcel.readString())
            },
            theme = parcel.readParcelable(Theme::class.java.classLoader),
            productImagePath = parcel.readString(),
            selected = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Fare?> = arrayOfNulls(size)
    }

    /**
     * Models only productType, which is also the only part that gets parcelled.
     */
    data class ProductConfig(
        @SerializedName("product_type") val productType: String? = null
    )

    /**
     * Key and value pair that getAttribute searches; either side may be null.
     */
    data class FareAttribute(
        @SerializedName("key") val key: String? = null,
        @SerializedName("value") val value: String? = null
    )
}
