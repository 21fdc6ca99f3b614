/*
 * Fetches the agency list through the use case inside uiScope and publishes the result on two
 * LiveData streams, one holding the agencies and one holding the screen state. getAgencyList sets
 * Loading, awaits the use case and hands the result to handleResult, which turns child agencies
 * into content and an empty list or failure into the Error state.
 */
package co.tallato.select_agency

import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.agency.AgencyListResponse
import co.tallato.domain.interactor.agency.GetAgencyListUseCase
import co.tallato.domain.model.agency.Agency
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import kotlinx.coroutines.launch

class SelectAgencyViewModel(
    val getAgencyListUseCase: GetAgencyListUseCase
) : BaseViewModel() {
    private val agencyListLive by lazy { MutableLiveData<List<Agency>>() }
    private val displayLive by lazy { MutableLiveData<Display>() }

    init {
        // Dependencies are injected during construction, before any caller can start a load.
        CustomerMobileApp.component.inject(this)
    }

    private fun handleResult(result: Result<AgencyListResponse>) {
        when (result) {
            is Result.Success -> {
                result.data?.apply {
                    this.childAgencies.let {
                        // A null or empty child list is shown as an Error state, not as empty
                        // content.
                        if (it.isNullOrEmpty()) {
                            displayLive.value = Display.EmptyState.Error()
                        } else {
                            agencyListLive.value = childAgencies.toMutableList()
                            displayLive.value = Display.EmptyState.ShowContent()
                        }
                    }
                }
            }

            is Result.Failure -> {
                // Only the first error of the failure is published to errorLiveData.
                errorLiveData.value = result.bmError.first()
                displayLive.value = Display.EmptyState.Error()
            }
        }
    }

    /**
     * Each call starts a new coroutine and returns its Job, and a thrown exception ends in the
     * Error state.
     */
    fun getAgencyList() = uiScope.launch {
        try {
            displayLive.value = Display.EmptyState.Loading()
            val result = getAgencyListUseCase.invoke(Unit)
            handleResult(result)
        } catch (e: Exception) {
            displayLive.value = Display.EmptyState.Error()
        }
    }

    fun getAgencyListLiveData() = agencyListLive
    fun getDisplayLiveData() = displayLive
}
