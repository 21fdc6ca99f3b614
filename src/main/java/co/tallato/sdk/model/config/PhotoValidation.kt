/*
 * Holds the photo validation switch; null means absent, not false.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class PhotoValidation(
    @SerializedName("photo_validation_enabled") var photoValidationEnabled: Boolean? = null
)
