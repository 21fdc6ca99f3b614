package co.tallato.sdk.post_body

/**
 * How an order is paid; the names are the platform's payment types.
 */
enum class PaymentTypes {
    STORED_VALUE, STORED_CARD, GOOGLE_PAY, STRIPE, DOTPAY, INCOMM, PAYPAL, PAY_NEAR_ME, IDEAL
}
