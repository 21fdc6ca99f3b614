package co.tallato.domain.repository

import co.tallato.domain.model.common.Response

interface VoucherRedeemRepository : Repository {
    /** Redeems the voucher code against the voucher order; the pass goes where the user keeps passes. */
    suspend fun redeemVoucher(orderId: String, voucherCode: String, savePassToDevice: Boolean): Response<Any>
}
