/*
 * Loads the initial fare capping data for one fare medium. It passes that medium's id to the
 * manage repository and returns the repository's Response unchanged; the error handler is only
 * forwarded to the UseCaseV2 base.
 */
package co.tallato.domain.interactor.init_fare_capping

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.init_fare_capping.InitFareCappingData
import co.tallato.domain.repository.ManageRepository

class GetInitFareCappingUseCase(private val manageRepository: ManageRepository,
                                errorHandler: ErrorHandler) :
        UseCaseV2<InitFareCappingRequestValues, InitFareCappingData>(errorHandler) {
    override suspend fun execute(values: InitFareCappingRequestValues): Response<InitFareCappingData> {
        return manageRepository.getInitFareCappings(values.fareMediumId)
    }
}
