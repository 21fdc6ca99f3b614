package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCase

/**
 * The changed profile fields, by field key.
 */
class UpdateUserRequestValues(val params: MutableMap<String, Any>) : UseCase.RequestValues
