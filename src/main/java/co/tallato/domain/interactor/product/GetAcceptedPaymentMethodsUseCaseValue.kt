package co.tallato.domain.interactor.product

import co.tallato.domain.interactor.UseCase

/**
 * The organization whose accepted payment methods are read.
 */
class GetAcceptedPaymentMethodsUseCaseValue(val organizationUuid: String?) : UseCase.RequestValues
