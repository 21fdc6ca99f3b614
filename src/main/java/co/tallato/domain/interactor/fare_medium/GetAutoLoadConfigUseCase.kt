/*
 * Reads the organization's load limits through the repository's suspending call. No input is
 * needed.
 */
package co.tallato.domain.interactor.fare_medium

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.FareMediumRepository

/**
 * The organization's load limits (wallet balance cap, load-money configuration).
 */
class GetAutoLoadConfigUseCase(
    val repository: FareMediumRepository,
    handler: ErrorHandler
) : UseCaseV2<Unit, LoadConfig?>(handler) {

    /**
     * The result type is nullable, so a successful Response may carry no config, and callers must
     * allow for that.
     */
    override suspend fun execute(input: Unit): Response<LoadConfig?> {
        return repository.getAutoLoadConfig()
    }
}
