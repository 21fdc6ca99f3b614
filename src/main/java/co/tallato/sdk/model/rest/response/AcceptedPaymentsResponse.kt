/*
 * Wraps the accepted_payment_methods object of a response body in a single field for Gson.
 */
package co.tallato.sdk.model.rest.response

import co.tallato.sdk.model.payment_methods.AcceptedPaymentMethod

import com.google.gson.annotations.SerializedName

data class AcceptedPaymentsResponse(
        @SerializedName("accepted_payment_methods")
        val acceptedPaymentMethod: AcceptedPaymentMethod
)
