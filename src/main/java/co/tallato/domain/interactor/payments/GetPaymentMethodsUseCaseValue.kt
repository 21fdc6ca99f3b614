package co.tallato.domain.interactor.payments

import co.tallato.domain.interactor.UseCase

/**
 * The organization whose accepted payment methods the user's methods are listed for.
 */
class GetPaymentMethodsUseCaseValue(val organizationUuid: String?) : UseCase.RequestValues
