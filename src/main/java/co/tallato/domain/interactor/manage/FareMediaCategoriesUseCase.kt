/*
 * Requests the fare media categories from the manage repository without any input, using UseCase's
 * EmptyRequestValues as its request type. The repository's Response is returned directly.
 */
package co.tallato.domain.interactor.manage

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.manage.FareCategoryResponse
import co.tallato.domain.repository.ManageRepository

/**
 * Fetches the fare media categories as a [FareCategoryResponse].
 */
class FareMediaCategoriesUseCase(val repository: ManageRepository, handler: ErrorHandler) :
        UseCaseV2<UseCase.EmptyRequestValues, FareCategoryResponse>(handler) {

    /**
     * values is never read; it exists only to satisfy the UseCaseV2 request type.
     */
    override suspend fun execute(values: UseCase.EmptyRequestValues): Response<FareCategoryResponse> {
        return repository.getFareMediaCategoriesAsync()
    }
}
