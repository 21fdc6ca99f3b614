/*
 * Sends the app-support form to the organization's support through the repository's suspending
 * call.
 */
package co.tallato.domain.interactor.native_app_support

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.NativeAppSupportRepository

/**
 * Sends the app-support form to the organization's support.
 */
class NativeAppSupportUseCase(val repository: NativeAppSupportRepository, handler: ErrorHandler) :
    UseCaseV2<NativeAppSupportRequestValues, Any>(handler) {

    /**
     * The field map is forwarded as is. Missing or empty fields, or an empty map, are not checked
     * here, and success data is untyped.
     */
    override suspend fun execute(input: NativeAppSupportRequestValues): Response<Any> =
        repository.sendAppSupportMail(input.params)
}
