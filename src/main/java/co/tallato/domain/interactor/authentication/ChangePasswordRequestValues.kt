package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCase

/**
 * The values of the change password form, by field key.
 */
class ChangePasswordRequestValues(val params: Map<String, String>) : UseCase.RequestValues
