package co.tallato.sdk.model.config

/**
 * An entry of purchase_options.supported_payment_types; no reader looks inside it.
 */
class SupportedPaymentType
