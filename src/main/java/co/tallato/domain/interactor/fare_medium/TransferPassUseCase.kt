package co.tallato.domain.interactor.fare_medium

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.fare_medium.TransferPassRequestData
import co.tallato.domain.repository.FareMediumRepository

/**
 * Moves passes from one fare medium to another.
 */
class TransferPassUseCase(
    val repository: FareMediumRepository,
    handler: ErrorHandler
) : UseCaseV2<TransferPassUseCase.TransferPassRequestValue, Unit?>(handler) {

    override suspend fun execute(input: TransferPassRequestValue): Response<Unit?> {
        return repository.transferPass(input.fromFareMediumUuid, input.transferPassRequestData)
    }

    /**
     * The fare medium the passes leave and the transfer's body.
     */
    class TransferPassRequestValue(
        val fromFareMediumUuid: String,
        val transferPassRequestData: TransferPassRequestData
    )
}
