package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * How passes and fare media are shown. An empty pass_view_row_configuration makes the app a
 * fare-media app and switches the pass lists off.
 */
data class PassConfiguration(
    @SerializedName("barcode_validation") var barcodeValidation: BarcodeValidation? = null,
    @SerializedName("photo_validation") var photoValidation: PhotoValidation? = null,
    @SerializedName("pass_view_row_configuration") var passViewRowConfiguration: List<PassViewRowConfiguration>? = null,
    @SerializedName("un_attach_pass_row_configuration") var unAttachPassRowRowConfiguration: List<PassViewRowConfiguration>? = null,
    @SerializedName("fare_medium_row_configuration") var fareMediumRowConfiguration: List<PassViewRowConfiguration>? = null,
    @SerializedName("native_v3_configuration") var nativeV3Configuration: NativeV3Configuration? = null
)
