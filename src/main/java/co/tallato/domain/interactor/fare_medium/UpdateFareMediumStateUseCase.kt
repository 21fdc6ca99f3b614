package co.tallato.domain.interactor.fare_medium

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.FareMediumRepository

/**
 * Because UpdateFareMediumRequestValue is an inner class, it can only be created through an
 * instance of this use case.
 */
class UpdateFareMediumStateUseCase(val repository: FareMediumRepository,
                                   private val handler: ErrorHandler) :
        UseCaseV2<UpdateFareMediumStateUseCase.UpdateFareMediumRequestValue, Any>(handler) {

    /**
     * The id and new state go straight to the repository, and its Response is returned as is.
     */
    override suspend fun execute(requestValues: UpdateFareMediumRequestValue): Response<Any> {
        return repository.updateFareMediumState(requestValues.fareMediumId, requestValues.newState) as Response<Any>
    }

    /**
     * A request value object of the use case.
     *
     * @property fareMediumId A string denotes uuid of the fare medium
     * @property newState new state of fare medium
     */
    inner class UpdateFareMediumRequestValue(
            val fareMediumId: String,
            val newState: Int)
}
