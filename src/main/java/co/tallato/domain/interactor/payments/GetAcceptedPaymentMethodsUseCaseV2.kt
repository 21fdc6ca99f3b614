/*
 * Reads the payment methods an organization accepts. It makes one suspending repository call, and
 * the handler given to the constructor is passed only to the UseCaseV2 base.
 */
package co.tallato.domain.interactor.payments

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.PaymentsRepository
import co.tallato.sdk.model.rest.response.AcceptedPaymentsResponse

/**
 * The payment methods the organization accepts.
 */
class GetAcceptedPaymentMethodsUseCaseV2(val repository: PaymentsRepository, handler: BmErrorHandler) :
    UseCaseV2<String?, AcceptedPaymentsResponse>(handler) {

    override suspend fun execute(input: String?): Response<AcceptedPaymentsResponse> {
        // A null input is passed through unchanged, and the Response comes back with no mapping
        // here.
        return repository.getAcceptedPaymentMethods(input)
    }
}
