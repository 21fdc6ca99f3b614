package co.tallato.data.voucher_redeem.local

/**
 * Implementation of [VoucherRedeemLocalEntityStore].
 */
class VoucherRedeemLocalEntityStoreImpl : VoucherRedeemLocalEntityStore
