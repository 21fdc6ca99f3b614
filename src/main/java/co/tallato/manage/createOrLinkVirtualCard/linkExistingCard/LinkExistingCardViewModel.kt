/*
 * Drives the link-existing-card screen. linkExistingCard sends the card number, nickname and
 * security code to the use case inside uiScope and turns its Result into LiveData updates.
 * displayLiveData carries the loading, content and error layouts, linkExistingCardLiveData carries
 * the linked card, and errorLiveData carries the first failure.
 */
package co.tallato.manage.createOrLinkVirtualCard.linkExistingCard

import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.manage.LinkExistingCardUseCase
import co.tallato.domain.interactor.manage.LinkExistingCardUseCaseValue
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.manage.AddSmartCard
import co.tallato.nywaterway.R
import kotlinx.coroutines.launch

class LinkExistingCardViewModel(private val linkExistingCardUseCase: LinkExistingCardUseCase) : BaseViewModel() {

    init {
        CustomerMobileApp.component.inject(this)
    }

    /**
     * Lazy, so each LiveData is created only when a view first reads it or a state is first set.
     */
    val displayLiveData by lazy { MutableLiveData<Display>() }
    val linkExistingCardLiveData by lazy { MutableLiveData<AddSmartCard>() }

    fun hideLoading() {
        displayLiveData.value = Display.EmptyState.ShowContent()
    }

    /**
     * Returns the launched Job. Loading is shown before the suspend call. On Failure,
     * displayLiveData keeps that Loading state, because only errorLiveData changes.
     */
    fun linkExistingCard(cardNumber: String, cardNickName: String, securityCode: String) = uiScope.launch {
        displayLiveData.value = Display.EmptyState.Loading(R.drawable.tickets_material, R.string.loading)
        when (val result = linkExistingCardUseCase.invoke(LinkExistingCardUseCaseValue(cardNumber, cardNickName, securityCode))) {
            is Result.Loading ->
                displayLiveData.value = Display.EmptyState.Loading(R.drawable.tickets_material, R.string.loading)
            is Result.Success -> {
                // Content is restored before the card is published, so observers see the layout
                // switch before the new card data.
                hideLoading()
                linkExistingCardLiveData.value = result.data
            }
            is Result.Failure ->
                errorLiveData.value = result.bmError.first()
        }

    }

    fun showOfflineEmptyLayout() {
        displayLiveData.value = Display.EmptyState.Error(
            R.drawable.error_material, R.string.network_connectivity_error, R.string.network_connectivity_error_message,
            R.string.autoload_retry)
    }

    fun showSignInEmptyLayout() {
        displayLiveData.value = Display.EmptyState.Error(
            R.drawable.error_material, R.string.sign_in_required, R.string.sign_in_required_message)
    }

}
