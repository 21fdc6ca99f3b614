/*
 * Loads fare-capping data for one fare medium through the use case and publishes every state on a
 * single LiveData that the fragment observes: first Loading, then whatever Result the use case
 * returns.
 */
package co.tallato.init_fare_capping

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.init_fare_capping.GetInitFareCappingUseCase
import co.tallato.domain.interactor.init_fare_capping.InitFareCappingRequestValues
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.init_fare_capping.InitFareCappingData
import kotlinx.coroutines.launch

class InitFareCappingViewModel(getFareCappingUseCase: GetInitFareCappingUseCase
): BaseViewModel() {

    private val fareCappingUseCase: GetInitFareCappingUseCase = getFareCappingUseCase
    private var fareCappingLiveData =  MutableLiveData<Result<InitFareCappingData>>()
    val fareCappingData get() = fareCappingLiveData

    fun loadFareCappings(fareMediumId:String) {
        // Both values go through postValue, which keeps only the latest pending value, so if the
        // result is posted before the main thread runs, observers see the result without the
        // Loading state.
        fareCappingLiveData.postValue(Result.Loading(null))
        uiScope.launch {
            val requestValues = InitFareCappingRequestValues(fareMediumId)
            val fareCappingResult = fareCappingUseCase.invoke(requestValues)
            fareCappingData.postValue(fareCappingResult)
        }
    }
}
