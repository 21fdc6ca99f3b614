/*
 * Holds the purchase settings that Gson maps from JSON, including allowed payment types, the
 * currency, terms and split-payment rules, promotional-code flags, the Google Pay settings and the
 * payment-method display order. Callers read these values when building the purchase flow, and
 * several of them are vars that can be changed after parsing.
 */
package co.tallato.sdk.model.config

import co.tallato.sdk.model.payment_methods.PaymentsOrderName
import com.google.gson.annotations.SerializedName

data class PurchaseOptions (

    @SerializedName("supported_payment_types")
    val supportedPaymentTypes: List<SupportedPaymentType> = arrayListOf(),

    @SerializedName("currency_code")
    var currencyCode: String,

    @SerializedName("purchase_requires_terms_acceptance")
    val purchaseRequiresTermsAcceptance: Boolean,

    @SerializedName("max_split_payment")
    val maxSplitPayment: Int,

    @SerializedName("allows_promotional_codes")
    var allowsPromotionalCodes: Boolean,

    @SerializedName("allows_load_money_promotional_codes")
    var allowsLoadMoenyPromotionalCodes: Boolean,

    @SerializedName("is_place_order")
    var usingOldOrderEndpoint: Boolean,

    @SerializedName("require_additional_cc_fields")
    var isAdditionalCCFieldsRequired: Boolean,

    @SerializedName("google_pay_configuration")
    var googlePayConfiguration: GooglePayConfiguration,

    @SerializedName("is_v2_payment_methods")
    var v2PaymentMethodEnabled: Boolean,

    @SerializedName("is_default_payment_method")
    var isDefaultPaymentMethodEnabled: Boolean?,

    // Display position of each payment method, 1 shown first
    @SerializedName("payment_methods_order")
    var paymentMethodsOrder: HashMap<String, Int>? = hashMapOf(
        PaymentsOrderName.wallet.name to 1,
        PaymentsOrderName.googlepay.name to 2,
        PaymentsOrderName.card.name to 3,
        PaymentsOrderName.paypal.name to 4,
        PaymentsOrderName.ideal.name to 5,
        PaymentsOrderName.dotpay.name to 6,
        PaymentsOrderName.paynearme.name to 7,
        PaymentsOrderName.incomm.name to 8,
        PaymentsOrderName.stripe.name to 9
    ),

    @SerializedName("voucher_code_length")
    val voucherCodeLength: Int = 8,

    @SerializedName("save_to_device")
    val saveToDevice: Boolean?
)
