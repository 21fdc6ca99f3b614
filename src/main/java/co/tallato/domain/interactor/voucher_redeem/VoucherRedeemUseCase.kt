package co.tallato.domain.interactor.voucher_redeem

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.VoucherRedeemRepository

/**
 * Redeems a voucher code for its pass.
 */
class VoucherRedeemUseCase(val repository: VoucherRedeemRepository, handler: BmErrorHandler) :
    UseCaseV2<VoucherRedeemUseCase.VoucherRedeemRequestValue, Any>(handler) {

    override suspend fun execute(input: VoucherRedeemRequestValue): Response<Any> =
        repository.redeemVoucher(input.orderId, input.voucherCode, input.savePassToDevice)

    /**
     * The voucher order, the code the user typed and whether the pass is kept on this device.
     */
    class VoucherRedeemRequestValue(
        val orderId: String,
        val voucherCode: String,
        val savePassToDevice: Boolean
    )
}
