/*
 * Remote agency store that passes its REST and coroutine API clients and the application up to
 * AccountRestApiStore. It answers getAgencyList with the coroutine account API that this base
 * class exposes.
 */
package co.tallato.data.agency.remote

import android.app.Application
import co.tallato.data.net.AccountRestApi
import co.tallato.data.net.CoroutineAccountApi
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.AccountRestApiStore
import co.tallato.domain.interactor.agency.AgencyListResponse
import co.tallato.domain.model.common.Response

/**
 * The superclass takes the application first, so the arguments are reordered on the way up.
 */
class AgencyRemoteEntityStoreImpl(
    accountRestApi: AccountRestApi,
    overtureRestApi: OvertureRestApi,
    application: Application,
    coroutineAccountApi: CoroutineAccountApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : AccountRestApiStore(application, accountRestApi, overtureRestApi, coroutineAccountApi, coroutineOvertureApi),
    AgencyRemoteEntityStore {

    override suspend fun getAgencyList(): Response<AgencyListResponse> =
        coroutineAccountApi.getAgencyList()
}
