/*
 * Loads the passes that are not attached to any fare medium and turns the outcome into display
 * states for the list screen. loadPasses shows a Loading empty state and onSwipeRefresh shows the
 * refresh indicator, and both then run the same loader. On success the list is published, or a
 * no-data state is posted. On failure an Error state with a retry button is posted, and isOnline
 * picks its message.
 */
package co.tallato.manage.unattach_passes

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.unattach_pass.GetUnattachedPassesUseCase
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.nywaterway.R
import co.tallato.sdk.Pass
import kotlinx.coroutines.launch

class UnAttachedPassListViewModel(
    val getUnattachedPassesUseCase: GetUnattachedPassesUseCase
) : BaseViewModel() {

    var isOnline: Boolean = false

    val displayLiveData: MutableLiveData<Display> by lazy { MutableLiveData<Display>() }
    val unAttachPassLiveData: MutableLiveData<List<Pass>> by lazy { MutableLiveData<List<Pass>>() }

    /**
     * An empty list posts only the no-data state, so unAttachPassLiveData keeps whatever list it
     * held before.
     */
    private fun handleUnAttachPasses(unAttachedPassList: MutableList<Pass>) {
        if (unAttachedPassList.isEmpty()) {
            displayLiveData.value = Display.EmptyState.ShowNoData(R.drawable.tickets_material, R.string.attach_passes_no_passes)
        } else {
            unAttachPassLiveData.value = unAttachedPassList
            displayLiveData.value = Display.EmptyState.ShowContent()
        }
    }

    private fun loadUnAttachPasses() = viewModelScope.launch {
        when (val result = getUnattachedPassesUseCase.invoke(Unit)) {
            is Result.Success -> {
                // If data is null, no content or no-data state is posted. A null passes field
                // becomes an empty list and so leads to the no-data state.
                result.data?.let {
                    handleUnAttachPasses(it.passes?.toMutableList() ?: mutableListOf())
                }
                displayLiveData.value = Display.SwipeRefreshLayout(false)
            }
            is Result.Failure -> {
                displayLiveData.value = Display.EmptyState.Error(
                    R.drawable.error_material,
                    R.string.change_password_popup_title_error,
                    if (isOnline) {
                        co.tallato.sdk.R.string.something_went_wrong
                    } else {
                        R.string.network_connectivity_error_message
                    },
                    R.string.autoload_retry,
                    true,
                    buttonPress = { this@UnAttachedPassListViewModel.loadPasses() }
                )
                displayLiveData.value = Display.SwipeRefreshLayout(false)
            }
        }
        // Runs after both branches, so the progress bar is always hidden once loading ends.
        displayLiveData.value = Display.ProgressBar(View.GONE)
    }

    fun loadPasses() {
        displayLiveData.value = Display.EmptyState.Loading(R.drawable.tickets_material, R.string.loading)
        loadUnAttachPasses()
    }

    fun onSwipeRefresh() {
        displayLiveData.value = Display.SwipeRefreshLayout(true)
        loadUnAttachPasses()
    }
}
