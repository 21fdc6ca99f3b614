package co.tallato.voucher_redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.voucher_redeem.VoucherRedeemUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import kotlinx.coroutines.launch

/**
 * Redeems a ticket vending machine voucher code into a pass.
 */
class VoucherRedeemViewModel(private val voucherRedeemUseCase: VoucherRedeemUseCase) : BaseViewModel() {

    private val displayLoadingLiveData = MutableLiveData<Boolean>()
    private val errorResultLiveData = MutableLiveData<BMError?>()
    private val voucherRedeemResultLiveData = MutableLiveData<Boolean>()

    val displayLoading: LiveData<Boolean>
        get() = displayLoadingLiveData

    val errorResult: LiveData<BMError?>
        get() = errorResultLiveData

    val voucherRedeemResult: LiveData<Boolean>
        get() = voucherRedeemResultLiveData

    /**
     * Redeems [voucherCode] against the voucher order [orderId]; the pass is stored on the device
     * when [savePassToDevice] is set. The outcome arrives in voucherRedeemResult or, with the
     * first error, in errorResult.
     */
    fun redeemVoucherCode(orderId: String, voucherCode: String, savePassToDevice: Boolean) {
        uiScope.launch {
            displayLoadingLiveData.value = true
            val result = voucherRedeemUseCase.invoke(
                VoucherRedeemUseCase.VoucherRedeemRequestValue(orderId, voucherCode, savePassToDevice)
            )
            displayLoadingLiveData.value = false
            when (result) {
                is Result.Success -> voucherRedeemResultLiveData.value = true
                is Result.Failure -> errorResultLiveData.value = result.bmError.firstOrNull() ?: BMError(0, "")
                is Result.Loading -> Unit
            }
        }
    }
}
