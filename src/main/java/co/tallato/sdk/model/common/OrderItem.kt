package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.Attribute
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One line of an order: the product bought, its trip (filter attributes or plain attributes such
 * as origin_name), its total in minor units and, for a credit, the line it credits. A line named
 * "Refund" is a refund.
 */
data class OrderItem(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("translated_label_name") val translatedLabelName: String? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("time_purchased") val timePurchased: String? = null,
    @SerializedName("product") val product: Product? = null,
    @SerializedName("filter_attributes") val filterAttributes: FilterAttributes? = null,
    @SerializedName("attributes") val attributes: List<Attribute>? = null,
    @SerializedName("credited_order_item") val creditedOrderItem: OrderItem? = null
) : Parcelable {

    /**
     * The product of an order line.
     */
    data class Product(
        @SerializedName("uuid") val uuid: String? = null,
        @SerializedName("organization_uuid") val organizationUuid: String? = null,
        @SerializedName("label_name") val labelName: String? = null,
        @SerializedName("type_name") val typeName: String? = null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> = object : Parcelable.Creator<OrderItem> {
            override fun createFromParcel(source: Parcel): OrderItem = Gson().fromJson(source.readString(), OrderItem::class.java)

            override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
        }
    }
}
