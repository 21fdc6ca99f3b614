/*
 * Forwards the link request from the request values to the manage repository and returns its
 * Response untouched. Whether linking succeeds or fails is decided by that repository and the
 * UseCaseV2 base.
 */
package co.tallato.domain.interactor.manage

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.manage.AddSmartCard
import co.tallato.domain.repository.ManageRepository

/**
 * Links an existing card described by a [LinkExistingCardUseCaseValue].
 * Returns [AddSmartCard] when successfully completed.
 */
class LinkExistingCardUseCase(val repository: ManageRepository, handler: ErrorHandler) :
        UseCaseV2<LinkExistingCardUseCaseValue, AddSmartCard>(handler) {
    override suspend fun execute(values: LinkExistingCardUseCaseValue): Response<AddSmartCard> {
        // Only the linkExistingCard field of the request values reaches the repository.
        return repository.linkExistingCardsAsync(values.linkExistingCard)
    }
}
