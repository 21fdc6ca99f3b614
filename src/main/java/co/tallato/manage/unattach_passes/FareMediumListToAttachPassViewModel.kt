/*
 * Lists the user's fare media and attaches a chosen set of passes to one of them, reporting each
 * stage through displayLiveData and failures through the inherited errorLiveData.
 * showLoadingAndGetFareMediums posts a Loading state and then calls getFareMediums, whose success
 * callback publishes the list or a no-data state. A failed load posts an Error state whose retry
 * button runs showLoadingAndGetFareMediums again. isOnline is set from outside and only decides
 * which error text or code is reported.
 */
package co.tallato.manage.unattach_passes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.fare_medium.GetFareMedia
import co.tallato.domain.interactor.unattach_pass.AttachPassesUseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.unattached_pass.AttachPassRequest
import co.tallato.nywaterway.R
import kotlinx.coroutines.launch
import rx.SingleSubscriber

class FareMediumListToAttachPassViewModel(
    val getFareMedia: GetFareMedia,
    val attachPassesUseCase: AttachPassesUseCase
) : BaseViewModel() {
    /**
     * Read only on failure: it picks between a generic error message and the network-connectivity
     * message or code 107.
     */
    var isOnline: Boolean = false

    val displayLiveData: MutableLiveData<Display> by lazy { MutableLiveData<Display>() }
    val fareMediumLiveData: MutableLiveData<MutableList<FareMedium>> by lazy { MutableLiveData<MutableList<FareMedium>>() }

    /**
     * Posts Loading, suspends on the use case, then posts either a Success state or a failure that
     * returns the screen to its content with an error.
     */
    fun attachPassesToFareMedium(passesUuidList: List<String>, fareMediumId: String) = viewModelScope.launch {
        displayLiveData.value = Display.EmptyState.Loading(R.drawable.tickets_material, R.string.loading)
        val attachPassRequest = AttachPassRequest(passesUuidList, fareMediumId)
        when (val result = attachPassesUseCase.invoke(attachPassRequest)) {
            is Result.Success -> {
                displayLiveData.value = Display.EmptyState.Success(
                    R.drawable.check_material,
                    R.string.success,
                    R.string.attach_passes_dialog_body_success,
                    R.string.autoload_done
                )
            }
            is Result.Failure -> {
                // Content is shown again first so the list stays usable once the error is posted.
                displayLiveData.value = Display.EmptyState.ShowContent()
                // When offline, the fixed code 107 is reported whatever the use case returned.
                // When online, the first reported error is used, or code -1 with a generic message
                // if the list is empty.
                if (isOnline) {
                    if (result.bmError.isNotEmpty()) {
                        errorLiveData.value = result.bmError[0]
                    } else {
                        errorLiveData.value =
                            BMError(-1, getString(co.tallato.sdk.R.string.something_went_wrong))
                    }
                } else {
                    errorLiveData.value = BMError(107)
                }
            }
        }
    }

    fun getFareMediums() = viewModelScope.launch {
        // The null argument means the use case takes no input here, and results arrive through the
        // subscriber callbacks rather than a return value.
        getFareMedia.singleExecute(null, object : SingleSubscriber<List<FareMedium>>() {
            override fun onSuccess(fareMedia: List<FareMedium>) {
                displayLiveData.value = Display.SwipeRefreshLayout(false)
                // An empty result leaves fareMediumLiveData untouched, so observers keep any list
                // posted earlier while the no-data state is shown.
                if (fareMedia.isEmpty()) {
                    displayLiveData.value = Display.EmptyState.ShowNoData()
                } else {
                    fareMediumLiveData.value = fareMedia.toMutableList()
                    displayLiveData.value = Display.EmptyState.ShowContent()
                }
            }

            override fun onError(error: Throwable) {
                displayLiveData.value = Display.SwipeRefreshLayout(false)
                errorLiveData.value = BMError.fromThrowable(error)
                // The retry button calls showLoadingAndGetFareMediums, so a retry shows Loading
                // again before refetching.
                displayLiveData.value = Display.EmptyState.Error(
                    R.drawable.error_material,
                    R.string.change_password_popup_title_error,
                    if (isOnline) {
                        co.tallato.sdk.R.string.something_went_wrong
                    } else{
                        R.string.network_connectivity_error_message
                    },
                    R.string.autoload_retry,
                    true,
                    buttonPress = { showLoadingAndGetFareMediums() }
                )
                displayLiveData.value = Display.SwipeRefreshLayout(false)
            }
        })
    }

    /**
     * getFareMediums itself posts no Loading state, so this wrapper is the entry point that shows
     * the spinner first.
     */
    fun showLoadingAndGetFareMediums() {
        displayLiveData.value = Display.EmptyState.Loading(R.drawable.tickets_material, R.string.loading)
        getFareMediums()
    }

}
