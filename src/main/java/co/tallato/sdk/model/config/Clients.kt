/*
 * Wraps the customer_mobile settings; it is null when the key is absent.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Clients(
    @SerializedName("customer_mobile") var customerMobile: CustomerMobile? = null
)
