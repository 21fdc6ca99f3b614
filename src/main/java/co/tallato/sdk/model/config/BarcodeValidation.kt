/*
 * Barcode rendering settings mapped from JSON by Gson, with string constants named for barcode
 * types, payload kinds and a size.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class BarcodeValidation(
  @SerializedName("2d_barcode_type") val _2dBarcodeType: String,
  @SerializedName("payload_type") val payloadType: String,
  @SerializedName("refresh_rate") val refreshRate: Int,
  @SerializedName("barcode_size") val barcodeSize: String,
  @SerializedName("physical_size") val physicalSize: Int? = null
) {
  companion object {
    const val AZTEC = "AZTEC"
    const val QR = "QR"
    const val IATA = "IATA"
    const val NONE = "NONE"
    const val IATA_PAYLOAD = "IATA_PAYLOAD"
    /**
     * This value differs from UIC_NL_PAYLOAD below, which uses a hyphen and a space.
     */
    const val PRODUCT_UIC_NL_PAYLOAD = "UIC_NL_PAYLOAD"
    const val PRODUCT_ENCRYPTED_PAYLOAD = "encrypted_payload"
    const val UIC_NL_PAYLOAD = "UIC-NL PAYLOAD"
    const val BARCODE_SIZE_LARGE = "large"
    const val ENCRYPTED_PAYLOAD = "ENCRYPTED PAYLOAD"
    const val KAPSCH_PAYLOAD = "KAPSCH PAYLOAD"
    const val INIT_PAYLOAD = "INIT Payload"
  }
}
