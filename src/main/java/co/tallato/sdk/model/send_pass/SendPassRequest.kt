/*
 * Gson request body carrying only the receiver's email under receiver_email.
 */
package co.tallato.sdk.model.send_pass

import com.google.gson.annotations.SerializedName

data class SendPassRequest(
    @field:SerializedName("receiver_email")
    val receiverEmail: String
)
