/*
 * Groups the purchase, security question, NFC, wording and notification settings; every one
 * defaults to null, so a missing key reads as null.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Configuration(
    @SerializedName("purchase_options") var purchaseOptions: PurchaseOptions? = null,
    @SerializedName("security_question") var securityQuestion: SecurityQuestion? = null,
    @SerializedName("nfc_configuration") var nfcConfiguration: NfcConfiguration? = null,
    @SerializedName("use_wording_fare") var useWordingFare: Boolean? = null,
    @SerializedName("notification_enabled") var notificationEnabled: Boolean? = null
)
