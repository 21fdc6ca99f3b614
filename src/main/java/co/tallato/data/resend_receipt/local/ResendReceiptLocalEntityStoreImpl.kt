package co.tallato.data.resend_receipt.local

/**
 * Implementation of [ResendReceiptLocalEntityStore].
 */
class ResendReceiptLocalEntityStoreImpl : ResendReceiptLocalEntityStore
