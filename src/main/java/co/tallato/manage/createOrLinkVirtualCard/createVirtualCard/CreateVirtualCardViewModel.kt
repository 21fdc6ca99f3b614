/*
 * Drives the create-virtual-card screen through LiveData fields that the screen observes. Each
 * request first puts displayLiveData into a loading state and then awaits its use case inside
 * uiScope. On success it clears the loading state and posts the data; on failure it posts the
 * first error, paired with a request code, to errorVirtualLiveData. On failure displayLiveData
 * keeps its loading state until hideLoading or showSignInEmptyLayout replaces it.
 * showOfflineEmptyLayout passes a request code on to networkErrorLiveData, so either error path
 * can tell the screen which call to repeat.
 */
package co.tallato.manage.createOrLinkVirtualCard.createVirtualCard

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.manage.CreateVirtualCardUseCase
import co.tallato.domain.interactor.manage.FareMediaCategoriesUseCase
import co.tallato.domain.interactor.manage.VirtualCardUseCaseValue
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.manage.FareCategory
import co.tallato.nywaterway.R
import kotlinx.coroutines.launch

/**
 * Loads the fare categories a virtual card can have and creates the card. A failed request is
 * reported with the request that failed (1 = categories, 2 = card creation), so the screen can
 * offer to repeat it.
 */
class CreateVirtualCardViewModel(
    private val fareMediaCategoriesUseCase: FareMediaCategoriesUseCase,
    private val createVirtualCardUseCase: CreateVirtualCardUseCase
) : BaseViewModel() {

    /**
     * Lazy, so each MutableLiveData is created on its first access, whether that comes from the
     * screen or from a request. It carries the loading, content and sign-in error states.
     */
    val displayLiveData by lazy { MutableLiveData<Display>() }
    val fareMediaCategoriesLiveData by lazy { MutableLiveData<List<FareCategory>>() }
    val createVirtualCartLiveData by lazy { MutableLiveData<Data>() }
    /**
     * The Int is REQUEST_CATEGORIES when getFareMediaCategories failed and REQUEST_CREATE when
     * createVirtualCard failed.
     */
    val errorVirtualLiveData by lazy { MutableLiveData<Pair<BMError, Int>>() }
    /**
     * Within this class the Boolean is only set to true. The Int is whatever code
     * showOfflineEmptyLayout received.
     */
    val networkErrorLiveData by lazy { MutableLiveData<Pair<Boolean, Int>>() }

    fun hideLoading() {
        displayLiveData.value = Display.EmptyState.ShowContent()
    }

    fun getFareMediaCategories() = uiScope.launch {
        displayLiveData.value = Display.EmptyState.Loading(R.drawable.tickets_material, R.string.loading)
        // invoke suspends inside uiScope. A Loading result changes nothing, so only Success and
        // Failure update the fields.
        when (val result = fareMediaCategoriesUseCase.invoke(UseCase.EmptyRequestValues())) {
            is Result.Success -> {
                hideLoading()
                // A null payload is posted as an empty list, so a successful load posts a list
                // even when the server returned none.
                fareMediaCategoriesLiveData.value = result.data?.fareCategories ?: emptyList()
            }
            is Result.Failure -> errorVirtualLiveData.value = Pair(result.bmError.first(), REQUEST_CATEGORIES)
            is Result.Loading -> Unit
        }
    }

    /**
     * Creates a virtual card of the fare category [fareMediaId] named [nickname].
     */
    fun createVirtualCard(fareMediaId: String?, nickname: String) = uiScope.launch {
        displayLiveData.value = Display.EmptyState.Loading(R.drawable.tickets_material, R.string.loading)
        // fareMediaId may be null and is passed on unchanged.
        when (val result = createVirtualCardUseCase.invoke(VirtualCardUseCaseValue(fareMediaId, nickname))) {
            is Result.Success -> {
                hideLoading()
                // With a null payload the loading state is still cleared, but
                // createVirtualCartLiveData receives nothing.
                result.data?.let { createVirtualCartLiveData.value = it }
            }
            is Result.Failure -> errorVirtualLiveData.value = Pair(result.bmError.first(), REQUEST_CREATE)
            is Result.Loading -> Unit
        }
    }

    /**
     * Shows the network error state; its retry repeats [requestType].
     */
    fun showOfflineEmptyLayout(requestType: Int) {
        // The code is not checked here; the caller passes 1 to refetch categories or 2 to create
        // the card again.
        networkErrorLiveData.value = Pair(true, requestType)
    }

    fun showSignInEmptyLayout() {
        displayLiveData.value = Display.EmptyState.Error(
            R.drawable.error_material, R.string.sign_in_required, R.string.sign_in_required_message)
    }

    companion object {
        /**
         * These are private, so observers see them only as the Int in the error pairs.
         */
        private const val REQUEST_CATEGORIES = 1
        private const val REQUEST_CREATE = 2
    }
}
