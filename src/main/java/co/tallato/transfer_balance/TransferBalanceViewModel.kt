/*
 * Holds screen state for moving balance between fare media by loading a card balance cap, loading
 * the usable fare media and running the transfer. Each public call launches a coroutine in
 * viewModelScope and reports back only through the LiveData fields. A DisplayState is posted
 * before the fare-media load and before the transfer, and each failure path posts a single BMError
 * to errorLiveData.
 */
package co.tallato.transfer_balance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.tallato.domain.interactor.fare_medium.GetAutoLoadConfigUseCase
import co.tallato.domain.interactor.fare_medium.GetFareMedia
import co.tallato.domain.interactor.fare_medium.TransferBalanceRequestData
import co.tallato.domain.interactor.fare_medium.TransferBalanceUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rx.SingleSubscriber

class TransferBalanceViewModel(
    getFareMedia: GetFareMedia,
    getAutoLoadConfigUseCase: GetAutoLoadConfigUseCase,
    transferBalanceUseCase: TransferBalanceUseCase
) : ViewModel() {
    private val fareMedia = getFareMedia
    private val autoLoadConfig = getAutoLoadConfigUseCase
    private val transferBalance = transferBalanceUseCase
    /**
     * Stays 0 until getAutoLoadConfig succeeds with a non-null config, and is also 0 when that
     * config sets neither cap.
     */
    var maxCardLimit = 0
    val fareMediumList by lazy { MutableLiveData<List<FareMedium>>() }
    val displayLoading by lazy { MutableLiveData<DisplayState>() }
    val transferBalanceStatus by lazy { MutableLiveData<Boolean>() }
    val errorLiveData by lazy { MutableLiveData<BMError>() }

    fun getAutoLoadConfig() = viewModelScope.launch {
        when (val result = autoLoadConfig(Unit)) {
            is Result.Success -> {
                val config = result.data
                if (config != null) {
                    // Uses the first non-null cap: with maxWalletBalance null and
                    // maxWalletLoadValue 500, the limit becomes 500.
                    maxCardLimit = config.maxWalletBalance
                        ?: config.walletLoadMoneyConfig?.maxWalletLoadValue
                        ?: 0
                }
            }
            is Result.Failure -> {
                // Only the first error of the failure list reaches observers.
                errorLiveData.postValue(result.bmError.first())
            }
        }
    }

    fun getFareMediums() = viewModelScope.launch {
        displayLoading.postValue(DisplayState.GETTING_FARE_MEDIUM_LIST)
        // The callback-based singleExecute reports through postValue, which is safe to call from
        // any thread.
        fareMedia.singleExecute(null, object : SingleSubscriber<List<FareMedium>>() {
            // Keep only fare media with state 1
            override fun onSuccess(fareMedia: List<FareMedium>)
                    = fareMediumList.postValue(ArrayList(fareMedia.filter { i -> i.state == 1 }))
            // Converts the Throwable so that observers handle one error type.
            override fun onError(error: Throwable) =
                errorLiveData.postValue(BMError.fromThrowable(error))
        })

    }

    fun transferBalance(
        fromUUID: String,
        toUUID: String,
        amount: Int,
        isCommuterBenefits: Boolean
    ) = viewModelScope.launch {
        displayLoading.postValue(DisplayState.TRANSFERRING_BALANCE)
        when (val result =
            transferBalance(TransferBalanceRequestData(fromUUID, toUUID, amount, isCommuterBenefits = isCommuterBenefits))
        ) {
            is Result.Success -> {
                // A failed transfer posts nothing here, so observers learn of it only through
                // errorLiveData.
                transferBalanceStatus.postValue(true)
            }
            is Result.Failure -> {
                errorLiveData.postValue(result.bmError.first())
            }
        }
    }

    enum class DisplayState {
        GETTING_FARE_MEDIUM_LIST,
        TRANSFERRING_BALANCE,
        NONE
    }
}
