/*
 * Removes one fare medium from the user's account by UUID through the repository's suspending
 * call. The reply is re-wrapped as a Response of Any.
 */
package co.tallato.domain.interactor.fare_medium

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.FareMediumRepository

/**
 * Removes a fare medium from the user's account.
 */
class RemoveFareMediumUseCase(
    val repository: FareMediumRepository,
    handler: ErrorHandler
) : UseCaseV2<RemoveFareMediumUseCase.RemoveFareMediumRequestValue, Any>(handler) {

    override suspend fun execute(input: RemoveFareMediumRequestValue): Response<Any> {
        val response = repository.removeFareMedium(input.fareMediumUuid)
        // Server time, errors and data are copied into a new Response so that it matches the
        // declared type Any. Nothing is filtered or checked here.
        return Response(response.serverTime, response.errors, response.data)
    }

    /**
     * The fare medium's UUID is the only input.
     */
    class RemoveFareMediumRequestValue(val fareMediumUuid: String)
}
