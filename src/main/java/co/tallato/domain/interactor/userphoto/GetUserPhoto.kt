/*
 * Loads the current user photo through the photo repository as a UseCaseV2 step, returning its
 * Response unchanged.
 */
package co.tallato.domain.interactor.userphoto

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.UserPhotoRepository

class GetUserPhoto(val repository: UserPhotoRepository,
                   handler: ErrorHandler) : UseCaseV2<UseCase.EmptyRequestValues, UserPhotoResponse>(handler) {
    /**
     * EmptyRequestValues is ignored, because the repository call takes no arguments.
     */
    override suspend fun execute(values: UseCase.EmptyRequestValues): Response<UserPhotoResponse> {
        return repository.getUserPhoto()
    }
}
