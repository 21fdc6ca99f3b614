package co.tallato.data.native_app_support.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.Response

/**
 * App support requests.
 */
interface NativeAppSupportRemoteEntityStore : RemoteEntityStore {
    /** Sends the app support form's values; the server mails them to the support team. */
    suspend fun sendAppSupportMail(params: Map<String, String>): Response<Any>
}
