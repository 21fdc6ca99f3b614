package co.tallato.domain.repository

import co.tallato.domain.model.common.Response

interface NativeAppSupportRepository : Repository {
    /** Sends the app-support form's values as a support mail. */
    suspend fun sendAppSupportMail(params: Map<String, String>): Response<Any>
}
