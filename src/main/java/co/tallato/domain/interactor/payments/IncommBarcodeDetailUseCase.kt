/*
 * Fetches the barcode details for paying an order in cash at a retailer, with one suspending
 * repository call.
 */
package co.tallato.domain.interactor.payments

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import co.tallato.domain.repository.PaymentsRepository

/**
 * The barcode to pay an order in cash at a retailer.
 */
class IncommBarcodeDetailUseCase(val repository: PaymentsRepository, handler: ErrorHandler) :
    UseCaseV2<String, IncommBarcodeDetail>(handler) {

    override suspend fun execute(input: String): Response<IncommBarcodeDetail> {
        // The input string goes to the repository unchanged and unchecked, and its Response is
        // returned as is.
        return repository.getIncommBarcodeDetails(input)
    }
}
