package co.tallato.data.voucher_redeem.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the voucher redeem repository; nothing of it is kept on the device.
 */
interface VoucherRedeemLocalEntityStore : LocalEntityStore
