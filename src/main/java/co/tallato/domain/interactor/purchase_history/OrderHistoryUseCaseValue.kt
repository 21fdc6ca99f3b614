package co.tallato.domain.interactor.purchase_history

import co.tallato.domain.interactor.UseCase

/**
 * A page of the user's orders: page size, page number, sort field and direction.
 */
class OrderHistoryUseCaseValue(
    val perPage: Int,
    val pageNo: Int,
    val sortBy: String,
    val order: String
) : UseCase.RequestValues
