package co.tallato.purchase_history

import androidx.lifecycle.LiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.purchase_history.OrderHistoryUseCase
import co.tallato.domain.interactor.purchase_history.OrderHistoryUseCaseValue
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Result

/**
 * Loads the purchase history page by page.
 */
class OrderHistoryViewModel(private val orderHistoryUseCase: OrderHistoryUseCase) : BaseViewModel() {

    /**
     * One page of [perPage] orders, page numbers starting at 1, sorted by [sortBy] in [order]
     * ("ASC" or "DESC").
     */
    fun getOrders(perPage: Int, pageNo: Int, sortBy: String, order: String): LiveData<Result<Data>>? =
        orderHistoryUseCase.getLiveData(OrderHistoryUseCaseValue(perPage, pageNo, sortBy, order))
}
