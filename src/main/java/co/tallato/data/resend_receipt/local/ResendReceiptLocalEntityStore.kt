package co.tallato.data.resend_receipt.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the resend receipt repository; nothing of it is kept on the device.
 */
interface ResendReceiptLocalEntityStore : LocalEntityStore
