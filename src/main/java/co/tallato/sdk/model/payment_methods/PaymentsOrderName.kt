package co.tallato.sdk.model.payment_methods

/**
 * Keys of purchase_options.payment_methods_order; the names are the JSON keys.
 */
enum class PaymentsOrderName {
    wallet, googlepay, card, paypal, ideal, dotpay, paynearme, incomm, stripe
}
