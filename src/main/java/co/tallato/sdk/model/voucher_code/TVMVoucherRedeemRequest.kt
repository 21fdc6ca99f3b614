/*
 * Gson request body for redeeming a voucher code: order type, the code, and whether to save it to
 * the device.
 */
package co.tallato.sdk.model.voucher_code

import com.google.gson.annotations.SerializedName

data class TVMVoucherRedeemRequest(
        @SerializedName("order_type")
        val orderType: String,

        @SerializedName("voucher_code")
        val voucherCode: String,

        @SerializedName("save_to_device")
        val saveToDevice: Boolean
)
