/*
 * Remote store for sending a pass, built on OvertureRestApiStore. Its one method calls the
 * inherited coroutineOvertureApi and returns that Deferred without awaiting it.
 */
package co.tallato.data.send_ticket.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import kotlinx.coroutines.Deferred

/**
 * All three arguments go only to the base class constructor.
 */
class SendPassRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    SendPassRemoteEntityStore {

    /** The receiver goes in the body under "receiver_email". */
    override fun sendPassAsync(passUuid: String, receiverEmail: String): Deferred<BMResponse> =
        coroutineOvertureApi.sendPassAsync(passUuid, mapOf("receiver_email" to receiverEmail))
}
