/*
 * Fetches the fare caps through the injected use case and turns the result into LiveData states
 * for the screen. Each fetch first sets Loading, then sets either the list plus ShowContent,
 * ShowNoData, or an error plus Error.
 */
package co.tallato.fare_capping

import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.fare_capping.FareCappingResponse
import co.tallato.domain.interactor.fare_capping.GetFareCappingUseCase
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_capping.FareCapping
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class FareCappingViewModel : BaseViewModel() {

    init {
        CustomerMobileApp.component.inject(this)
    }

    @Inject
    lateinit var fareCappingUseCase : GetFareCappingUseCase

    val fareCappingLiveData: MutableLiveData<List<FareCapping>> by lazy { MutableLiveData() }
    val displayLiveData: MutableLiveData<Display> by lazy { MutableLiveData() }

    /**
     * Each call launches a separate coroutine in the UI scope, so repeated retries can run fetches
     * in parallel.
     */
    fun getFareCapping(): Job =
        uiScope.launch {
            displayLiveData.value = Display.EmptyState.Loading()
            val result = fareCappingUseCase.invoke(Unit)
            handleResult(result)
        }

    fun handleResult(result: Result<FareCappingResponse>) {
        when (result) {
            is Result.Success -> {
                // A success with null data sets nothing, so the display stays on Loading.
                result.data?.apply {
                    // A null or empty list, such as zero caps, goes to ShowNoData and leaves the
                    // previous list unchanged.
                    if (fareCappingList.isNullOrEmpty()) {
                        displayLiveData.value = Display.EmptyState.ShowNoData()
                    } else {
                        // The list is set before ShowContent, so the adapter is in place when the
                        // content is revealed.
                        fareCappingLiveData.value = fareCappingList
                        displayLiveData.value = Display.EmptyState.ShowContent()
                    }
                }
            }
            is Result.Failure -> {
                // Only the first error is passed on; first() throws if the error list is empty.
                errorLiveData.value = result.bmError.first()
                displayLiveData.value = Display.EmptyState.Error()
            }
        }
    }
}
