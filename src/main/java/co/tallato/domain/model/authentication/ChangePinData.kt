/*
 * Reply to a PIN change; success reads false when the key is absent.
 */
package co.tallato.domain.model.authentication

import com.google.gson.annotations.SerializedName

data class ChangePinData(
    @SerializedName("success") val success: Boolean = false
)
