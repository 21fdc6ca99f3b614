/*
 * Drives the delete-account screen: it loads the organization list, runs account deletion and
 * hands out a LiveData for the initial delete-account request. Both coroutine methods set
 * displayLiveData to Loading first. They then either publish their result or set a display state
 * and push the first entry of bmError into errorLiveData. Each LiveData is created on first read
 * and the same instance is returned afterwards.
 */
package co.tallato.authentication.delete_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.authentication.DeleteAccountUseCaseRequestValue
import co.tallato.domain.interactor.authentication.InitDeleteAccountUseCase
import co.tallato.domain.interactor.delete_account.DeleteAccountUseCase
import co.tallato.domain.interactor.delete_account.OrganizationListUseCase
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.delete_account.OrganizationListResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val initDeleteAccountUseCase: InitDeleteAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val organizationListUseCase: OrganizationListUseCase
) : BaseViewModel() {


    /**
     * Lazy holders mean each MutableLiveData is only built when its public getter is first read.
     */
    private val displayLiveDataLazy = lazy {
        MutableLiveData<Display>()
    }

    private val orgListLiveDataLazy = lazy {
        MutableLiveData<OrganizationListResponse>()
    }

    private val deleteSuccessLiveDataLazy = lazy {
        MutableLiveData<Boolean>()
    }


    val displayLiveData: MutableLiveData<Display>
        get() = displayLiveDataLazy.value

    val orgListLiveData: MutableLiveData<OrganizationListResponse>
        get() = orgListLiveDataLazy.value

    val deleteSuccessLiveData: MutableLiveData<Boolean>
        get() = deleteSuccessLiveDataLazy.value

    /**
     * On success displayLiveData is left at Loading and only deleteSuccessLiveData changes, to
     * true.
     */
    fun deleteAccount() {
        uiScope.launch {
            displayLiveData.value = Display.EmptyState.Loading()
            when (val result = deleteAccountUseCase(Unit)) {
                is Result.Success -> {
                    deleteSuccessLiveData.value = true
                }
                is Result.Failure -> {
                    // A failed deletion restores the content view rather than the Error state that
                    // getOrgList uses.
                    displayLiveData.value = Display.EmptyState.ShowContent()
                    errorLiveData.value = result.bmError.first()
                }
            }
        }
    }


    /**
     * Wraps the raw input in the request value and returns the use case's LiveData; no state held
     * here is touched.
     */
    fun getInitDeleteAccountLiveData(input: String): LiveData<Result<Boolean>> =
        initDeleteAccountUseCase.getLiveData(
            DeleteAccountUseCaseRequestValue(
                input
            )
        )


    /**
     * Returns the launched Job so a caller can cancel or join the load.
     */
    fun getOrgList(): Job = uiScope.launch {
        displayLiveData.value = Display.EmptyState.Loading()
        when (val result = organizationListUseCase(Unit)) {
            is Result.Success -> {
                displayLiveData.value = Display.EmptyState.ShowContent()
                orgListLiveData.value = result.data
            }
            is Result.Failure -> {
                // A failed load shows the Error state and leaves orgListLiveData unchanged.
                displayLiveData.value = Display.EmptyState.Error()
                errorLiveData.value = result.bmError.first()
            }
        }
    }


}
