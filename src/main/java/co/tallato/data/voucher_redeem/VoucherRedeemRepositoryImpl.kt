/*
 * Redeems a voucher by passing the order id, the voucher code and the save-to-device flag
 * unchanged to the remote store from the RepositoryImpl base. The suspend call returns the
 * server's Response as is, so success and error handling are left to the caller.
 */
package co.tallato.data.voucher_redeem

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStore
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.VoucherRedeemRepository

/**
 * Vouchers are redeemed by the server.
 */
class VoucherRedeemRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: VoucherRedeemRemoteEntityStore,
    localStore: VoucherRedeemLocalEntityStore
) : RepositoryImpl<VoucherRedeemRemoteEntityStore, VoucherRedeemLocalEntityStore>(networkManager, remoteStore, localStore),
    VoucherRedeemRepository {

    override suspend fun redeemVoucher(orderId: String, voucherCode: String, savePassToDevice: Boolean): Response<Any> =
        remoteStore.redeemVoucher(orderId, voucherCode, savePassToDevice)
}
