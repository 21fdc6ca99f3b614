/*
 * Both methods pass straight through to a use case and return its LiveData unchanged. The view
 * model keeps no state of its own, and outcomes reach the caller wrapped in Result.
 */
package co.tallato.transfer_virtual_card

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.fare_medium.FareMediumRequestValues
import co.tallato.domain.interactor.fare_medium.GetAllVirtualCardsUseCase
import co.tallato.domain.interactor.fare_medium.TransferVirtualCardUseCase
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium

/**
 * Lists the user's virtual cards and moves one of them to this device.
 */
class TransferVirtualCardViewModel(
    private val getAllVirtualCardsUseCase: GetAllVirtualCardsUseCase,
    private val transferVirtualCardUseCase: TransferVirtualCardUseCase
) : BaseViewModel() {

    fun getVirtualCards(): LiveData<Result<List<FareMedium>>> =
        getAllVirtualCardsUseCase.getLiveData()

    /**
     * The card's uuid, wrapped in FareMediumRequestValues, is the only input the transfer use case
     * receives.
     */
    fun transferVirtualCard(fareMediumUuid: String): LiveData<Result<Boolean>> =
        transferVirtualCardUseCase.getLiveData(FareMediumRequestValues(fareMediumUuid))
}
