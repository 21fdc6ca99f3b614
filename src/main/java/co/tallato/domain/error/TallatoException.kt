package co.tallato.domain.error

import co.tallato.domain.model.common.BMError
import co.tallato.sdk.TallatoSDK

/**
 * An error the server (or the app's checks) reported, with its status code. The message is the
 * one to show to the user.
 */
class TallatoException(message: String?, val statusCode: Int) : RuntimeException(message) {

    val userFacingMessage: String?
        get() = message

    companion object {
        @JvmStatic
        fun fromError(error: BMError): TallatoException = TallatoException(error.message, error.code)

        /**
         * An exception for a status code alone, with the SDK's message for that code.
         */
        @JvmStatic
        fun fromStatusCode(statusCode: Int): TallatoException =
            TallatoException(TallatoSDK.ResponseCode.getResultMessage(statusCode), statusCode)
    }
}
