package co.tallato.helpers.glide

import co.tallato.sdk.model.config.BarcodeValidation

/**
 * A barcode to be drawn by Glide (see [QRCodeModelLoader]): the payload bytes and the conf's
 * barcode settings, whose 2D type picks QR or Aztec. Two images are equal when their payloads and
 * settings are.
 */
class QRCodeImage(val payload: ByteArray, val barcodeValidation: BarcodeValidation?) {

    override fun equals(other: Any?): Boolean =
        other is QRCodeImage && payload.contentEquals(other.payload) && barcodeValidation == other.barcodeValidation

    override fun hashCode(): Int = 31 * payload.contentHashCode() + (barcodeValidation?.hashCode() ?: 0)
}
