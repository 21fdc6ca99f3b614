/*
 * Updates a fare medium's autoload through ManageRepository and returns the Autoload response via
 * the UseCaseV2 base.
 */
package co.tallato.domain.interactor.autoload

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.FareMediumAutoload
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.ManageRepository

class UpdateFareMediumAutoloadUseCase(val repository: ManageRepository, handler: ErrorHandler) :
    UseCaseV2<FareMediaAutoloadRequestValues, Autoload>(handler) {
    /**
     * Takes the same FareMediaAutoloadRequestValues as saving and forwards it whole; only the
     * repository call differs.
     */
    override suspend fun execute(input: FareMediaAutoloadRequestValues): Response<Autoload> =
        repository.updateAutoloadForFareMedium(input)
}
