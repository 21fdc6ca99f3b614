/*
 * Each operation runs in three steps: set displayState to its busy value, run the use case, then
 * reset displayState to NONE before posting the data or the error. getFareMediums and getPasses
 * use Rx SingleSubscriber callbacks, while transferPass suspends in uiScope and reads a Result.
 * selectedFareMedium is state the screen must set before calling getPasses or transferPass.
 * Without it, both return without doing anything. Errors from all three operations go to
 * errorLiveData.
 */
package co.tallato.manage.transfer_pass

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.fare_medium.FareMediumRequestValues
import co.tallato.domain.interactor.fare_medium.GetFareMedia
import co.tallato.domain.interactor.fare_medium.GetFareMediumContents
import co.tallato.domain.interactor.fare_medium.TransferPassUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.TransferPassRequestData
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.domain.model.fare_medium.fares.Fare
import kotlinx.coroutines.launch
import rx.SingleSubscriber

/**
 * Moves passes from one of the user's cards to another: loads the cards, the passes on the
 * selected source card, and transfers the chosen passes to a target card.
 */
class TransferPassViewModel(
    private val getFareMedia: GetFareMedia,
    private val getFareMediumContents: GetFareMediumContents,
    private val transferPassUseCase: TransferPassUseCase
) : BaseViewModel() {

    /**
     * Names the request in flight; NONE means idle. Each request sets it before starting and sets
     * it back to NONE once it has finished.
     */
    enum class DisplayState {
        NONE,
        FETCHING_FARE_MEDIUMS,
        FETCHING_PASSES,
        TRANSFERRING_PASSES
    }

    val displayState = MutableLiveData<DisplayState>()
    val fareMediumListLiveData = MutableLiveData<List<FareMedium>>()
    /**
     * The source card. The screen writes it, and getPasses and transferPass read it. This class
     * does not observe it, so changing it does not reload the passes.
     */
    val selectedFareMedium = MutableLiveData<FareMedium>()
    /**
     * Replaced on each successful getPasses with the fares of the card that was requested.
     */
    val passList = MutableLiveData<List<Fare>>()
    /**
     * Only ever set to true, after a successful transfer.
     */
    val transferPassStatus = MutableLiveData<Boolean>()

    fun getFareMediums() {
        displayState.value = DisplayState.FETCHING_FARE_MEDIUMS
        // Passes null as the request value. Each callback resets displayState before posting, so
        // an observer of the list or the error already sees NONE.
        getFareMedia.singleExecute(null, object : SingleSubscriber<List<FareMedium>>() {
            override fun onSuccess(fareMedia: List<FareMedium>) {
                displayState.value = DisplayState.NONE
                fareMediumListLiveData.value = fareMedia
            }

            override fun onError(error: Throwable) {
                displayState.value = DisplayState.NONE
                errorLiveData.value = BMError.fromThrowable(error)
            }
        })
    }

    /**
     * Loads the passes on the selected source card. Nothing happens before a card is selected.
     */
    fun getPasses() {
        // Returns before touching displayState, so with no card selected the screen sees neither a
        // loading state nor a result.
        val fareMedium = selectedFareMedium.value ?: return
        displayState.value = DisplayState.FETCHING_PASSES
        // The request is keyed by the card's uuid. If the selection changes before the reply
        // arrives, passList still receives the earlier card's fares.
        getFareMediumContents.singleExecute(FareMediumRequestValues(fareMedium.uuid), object : SingleSubscriber<FareMediumContents>() {
            override fun onSuccess(contents: FareMediumContents) {
                displayState.value = DisplayState.NONE
                passList.value = contents.fares
            }

            override fun onError(error: Throwable) {
                displayState.value = DisplayState.NONE
                errorLiveData.value = BMError.fromThrowable(error)
            }
        })
    }

    /**
     * Transfers [fares] from the selected source card to [targetFareMedium]. Success is posted to
     * transferPassStatus, a failure's first error to errorLiveData.
     */
    fun transferPass(targetFareMedium: FareMedium, fares: Set<Fare>) {
        // The source is read before launching, so changing the selection during the transfer does
        // not affect this request.
        val source = selectedFareMedium.value ?: return
        uiScope.launch {
            displayState.value = DisplayState.TRANSFERRING_PASSES
            // Only uuids are sent. For example, two chosen fares with uuids a and b give a request
            // of the target's uuid plus the list [a, b].
            val request = TransferPassRequestData(targetFareMedium.uuid, fares.map { it.uuid })
            val result = transferPassUseCase.invoke(TransferPassUseCase.TransferPassRequestValue(source.uuid, request))
            // Reset before branching, so every outcome, Loading included, leaves the screen idle.
            displayState.value = DisplayState.NONE
            when (result) {
                is Result.Success -> transferPassStatus.value = true
                is Result.Failure -> errorLiveData.value = result.bmError.first()
                is Result.Loading -> Unit
            }
        }
    }
}
