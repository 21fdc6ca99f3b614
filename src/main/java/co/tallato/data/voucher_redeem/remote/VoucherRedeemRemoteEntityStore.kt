package co.tallato.data.voucher_redeem.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.Response

/**
 * Redeeming a voucher code against a voucher order.
 */
interface VoucherRedeemRemoteEntityStore : RemoteEntityStore {
    suspend fun redeemVoucher(orderId: String, voucherCode: String, savePassToDevice: Boolean): Response<Any>
}
