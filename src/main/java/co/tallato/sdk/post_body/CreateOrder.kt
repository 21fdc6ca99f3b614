package co.tallato.sdk.post_body

import com.google.gson.annotations.SerializedName

/**
 * A new order: its lines, how it is paid, the promo code and where the passes are stored
 * (ticketStorageLocation, 0 device or 1 cloud). Amounts in minor units.
 */
class CreateOrder {
    @SerializedName("items")
    var items: List<Item>? = null

    @SerializedName("payment_type")
    var paymentType: String? = null

    @SerializedName("payments")
    var payments: List<Payment>? = null

    @SerializedName("offer_code_text")
    var offerCodeText: String? = null

    @SerializedName("ticket_storage_location")
    var ticketStorageLocation: Int = 0

    @SerializedName("zone_uuid")
    var zoneUuid: String? = null

    @SerializedName("product_uuid")
    var productUuid: String? = null

    @SerializedName("offer_serve_uuid")
    var offerServeUuid: String? = null

    @SerializedName("sub_total")
    var subTotal: Int = 0

    @SerializedName("processing_fee")
    var processingFee: Int = 0
}
