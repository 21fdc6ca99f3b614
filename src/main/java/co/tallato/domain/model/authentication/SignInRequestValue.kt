package co.tallato.domain.model.authentication

import co.tallato.domain.interactor.UseCase

/**
 * Sign in request values
 */

data class SignInRequestValue(var params: Map<String, Any>) : UseCase.RequestValues
