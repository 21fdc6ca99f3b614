/*
 * Reads the autoload limits from the payments repository through the coroutine UseCaseV2 base,
 * which receives the error handler.
 */
package co.tallato.domain.interactor.autoload

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.PaymentsRepository

/**
 * The organization's autoload limits.
 */
class AutoLoadConfigurationUseCase(val repository: PaymentsRepository, handler: ErrorHandler) :
    UseCaseV2<UseCase.EmptyRequestValues, LoadConfig>(handler) {
    /**
     * EmptyRequestValues carries nothing and is not read. The repository's Response of LoadConfig
     * is returned directly.
     */
    override suspend fun execute(input: UseCase.EmptyRequestValues): Response<LoadConfig> =
        repository.getAutoLoadConfiguration()
}
