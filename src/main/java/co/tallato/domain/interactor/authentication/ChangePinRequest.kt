package co.tallato.domain.interactor.authentication

import com.google.gson.annotations.SerializedName

/**
 * Body of a phone PIN change: the new PIN, typed twice.
 */
data class ChangePinRequest(
    @SerializedName("pin") val pin: String,
    @SerializedName("confirm_pin") val confirmPin: String
)
