/*
 * Finds the retailers near the user's position where an order can be paid in cash. execute passes
 * the coordinates, radius and order uuid to the repository and returns its Response unchanged.
 */
package co.tallato.domain.interactor.payments

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.incomm.IncommStoreListResponse
import co.tallato.domain.repository.PaymentsRepository

/**
 * The cash-payment retailers around a position.
 */
class GetRetailersWithLocationUseCase(val repository: PaymentsRepository, handler: ErrorHandler) :
    UseCaseV2<GetRetailersWithLocationUseCaseValue, IncommStoreListResponse>(handler) {

    override suspend fun execute(input: GetRetailersWithLocationUseCaseValue): Response<IncommStoreListResponse> {
        // Latitude and longitude come first here, while the address lookup puts the order uuid
        // first. A null orderUuid is passed on as null.
        return repository.getIncommRetailerWithLocation(input.latitude, input.longitude, input.radius, input.orderUuid)
    }
}
