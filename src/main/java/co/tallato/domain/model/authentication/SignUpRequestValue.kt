package co.tallato.domain.model.authentication

import co.tallato.domain.interactor.UseCase

/**
 * Sign up request values
 */

data class SignUpRequestValue(var params: Map<String, Any>) : UseCase.RequestValues
