/*
 * Reads the autoload of one fare medium from ManageRepository and returns it as FareMediumAutoload
 * through the UseCaseV2 base.
 */
package co.tallato.domain.interactor.autoload

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.FareMediumAutoload
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.ManageRepository

/**
 * The autoload set on a fare medium.
 */
class GetAutoloadForFareMediumUseCase(val repository: ManageRepository, handler: ErrorHandler) :
    UseCaseV2<GetAutoLoadForFareMediumRequestValue, FareMediumAutoload>(handler) {
    /**
     * fareMediaId identifies the medium. Nothing else from the input reaches the repository, and
     * its Response is returned as is.
     */
    override suspend fun execute(input: GetAutoLoadForFareMediumRequestValue): Response<FareMediumAutoload> =
        repository.getAutoloadForFareMedium(input.fareMediaId)
}
