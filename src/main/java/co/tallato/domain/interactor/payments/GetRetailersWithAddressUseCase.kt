/*
 * Finds the retailers near a typed address where an order can be paid in cash. execute unpacks the
 * request value for the repository and returns the repository's Response unchanged.
 */
package co.tallato.domain.interactor.payments

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.incomm.IncommStoreListResponse
import co.tallato.domain.repository.PaymentsRepository

/**
 * The cash-payment retailers around an address.
 */
class GetRetailersWithAddressUseCase(val repository: PaymentsRepository, handler: ErrorHandler) :
    UseCaseV2<GetRetailersWithAddressUseCaseValue, IncommStoreListResponse>(handler) {

    override suspend fun execute(input: GetRetailersWithAddressUseCaseValue): Response<IncommStoreListResponse> {
        // The repository takes the fields as order uuid, radius, then address, which differs from
        // the order in which the value declares them.
        return repository.getIncommRetailerWithAddress(input.orderUuid, input.radius, input.address)
    }
}
