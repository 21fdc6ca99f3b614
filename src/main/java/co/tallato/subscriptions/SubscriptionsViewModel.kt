package co.tallato.subscriptions

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.subscriptions.CancelSubscriptionsUseCase
import co.tallato.domain.interactor.subscriptions.SubscriptionsUseCase
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result
import com.google.gson.JsonObject

/**
 * The user's subscriptions, or a fare medium's pass auto-renewals, and their cancellation.
 */
class SubscriptionsViewModel(
    private val subscriptionsUseCase: SubscriptionsUseCase,
    private val cancelSubscriptionsUseCase: CancelSubscriptionsUseCase
) : BaseViewModel() {

    /**
     * With a null [fareMediaId] the user's subscriptions, otherwise that fare medium's
     * auto-renewals.
     */
    fun getSubscriptions(fareMediaId: String?): LiveData<Result<Data>> =
        subscriptionsUseCase.getLiveData(SubscriptionsUseCase.SubscriptionsUseCaseValue(fareMediaId))

    fun cancelSubscriptions(subscriptionUuid: String, body: JsonObject): LiveData<Result<Data>> =
        cancelSubscriptionsUseCase.getLiveData(CancelSubscriptionsUseCase.CancelSubscriptionsUseCaseValue(subscriptionUuid, body))
}
