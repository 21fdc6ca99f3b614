/*
 * Loads the store's filter definitions and exposes the outcome through three LiveData streams:
 * display state, first error and filter list. Each loadFilters call starts a coroutine in
 * viewModelScope. It posts FETCHING_FILTERS, builds a PostSearch from the applied filters and runs
 * the use case. It then posts either the filter list or the first error, and finally posts NONE.
 * The LiveData objects are created lazily on first access and shared by every call.
 */
package co.tallato.buy_tickets.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.tallato.domain.interactor.newStoreFilters.StoreFilterUseCase
import co.tallato.domain.interactor.newStoreFilters.StoreFilterUseCaseValue
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.sdk.post_body.PostSearch
import co.tallato.sdk.post_body.Sort
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreFiltersViewModel(private val useCase: StoreFilterUseCase) : ViewModel() {

    enum class DisplayState {
        FETCHING_FILTERS,
        NONE,
    }

    /**
     * The `by` delegate reads this Lazy, so each MutableLiveData is created on first read and
     * reused afterwards.
     */
    private val displayStatusLazy = lazy { MutableLiveData<DisplayState>() }
    val displayStatus by displayStatusLazy
    private val errorLiveDataLazy = lazy { MutableLiveData<BMError>() }
    val errorLiveData by errorLiveDataLazy
    private val filtersLiveDataLazy = lazy { MutableLiveData<List<FilterResult>>() }
    val filtersLiveData by filtersLiveDataLazy

    private fun prepareRequest(
        list: List<AppliedFilter>,
        fareMediumId: String?
    ): PostSearch {
        // Sorting is fixed to ascending list_priority, whatever filters are applied.
        val sorts = listOf(Sort("list_priority", "asc"))
        val postSearch = PostSearch("FILTER", list, sorts, fareMediaUuid = fareMediumId)
        return postSearch
    }

    fun loadFilters(
        appliedFilters: List<AppliedFilter>,
        fareMediumId: String?, agencyUuid: String?
    ): Job {
        return viewModelScope.launch {
            displayStatus.postValue(DisplayState.FETCHING_FILTERS)
            val postSearch = prepareRequest(appliedFilters, fareMediumId)
            val result = useCase(StoreFilterUseCaseValue(postSearch, agencyUuid))
            // A Success whose data or filterResults is null posts nothing, so observers only see
            // the display state reset.
            if (result is Result.Success) {
                result.data?.filterResults?.let { filterResult ->
                    filtersLiveData.postValue(filterResult)
                }
            } else if (result is Result.Failure) {
                // Only the first error is forwarded, and first() throws on an empty list.
                errorLiveData.postValue(result.bmError.first())
            }
            // Both outcomes reach this line, so FETCHING_FILTERS is cleared unless the use case
            // call throws.
            displayStatus.postValue(DisplayState.NONE)
        }
    }
}
