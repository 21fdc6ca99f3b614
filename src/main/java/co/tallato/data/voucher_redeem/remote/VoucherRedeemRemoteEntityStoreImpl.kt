/*
 * Redeems a voucher on the server through the coroutineOvertureApi held by the
 * OvertureRestApiStore base. The order id goes as its own argument, while the code and the
 * save-to-device flag travel together in a two-entry map. The server's Response is returned
 * unchanged.
 */
package co.tallato.data.voucher_redeem.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.Response

class VoucherRedeemRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    VoucherRedeemRemoteEntityStore {

    /** The body carries "voucher_code" and "save_pass_to_device". */
    override suspend fun redeemVoucher(orderId: String, voucherCode: String, savePassToDevice: Boolean): Response<Any> =
        coroutineOvertureApi.redeemVoucher(
            orderId,
            mapOf("voucher_code" to voucherCode, "save_pass_to_device" to savePassToDevice)
        )
}
