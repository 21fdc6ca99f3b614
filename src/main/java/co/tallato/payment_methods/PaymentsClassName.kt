package co.tallato.payment_methods

/**
 * Each constant must match a payment class's simple name exactly, because the comparator looks
 * them up with valueOf.
 */
enum class PaymentsClassName {
    Card, BraintreePaypalPaymentMethod, GooglePay, DotPay, Ideal, PayNearMe, Wallet, Incomm, Stripe
}
