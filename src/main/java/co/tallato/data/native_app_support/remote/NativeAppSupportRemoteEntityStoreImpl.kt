/*
 * Sends app support requests by passing the form's map unchanged to the coroutine API, which posts
 * it as the body to /app_support. The application and the Rx API are passed only to the
 * OvertureRestApiStore base.
 */
package co.tallato.data.native_app_support.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.Response

class NativeAppSupportRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    NativeAppSupportRemoteEntityStore {

    override suspend fun sendAppSupportMail(params: Map<String, String>): Response<Any> =
        coroutineOvertureApi.sendAppSupportMail(params)
}
