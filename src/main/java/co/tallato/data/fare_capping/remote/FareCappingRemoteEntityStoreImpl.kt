/*
 * Remote fare capping store that reads fare caps through the coroutine Overture API held by its
 * OvertureRestApiStore base.
 */
package co.tallato.data.fare_capping.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.interactor.fare_capping.FareCappingResponse
import co.tallato.domain.model.common.Response

/**
 * The constructor arguments pass to the base class unchanged, in the same order.
 */
class FareCappingRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    FareCappingRemoteEntityStore {

    /**
     * Suspends on the API and returns its response as it is.
     */
    override suspend fun getFareCappings(): Response<FareCappingResponse> =
        coroutineOvertureApi.getFareCappings()
}
