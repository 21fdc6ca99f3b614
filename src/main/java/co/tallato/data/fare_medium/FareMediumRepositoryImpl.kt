/*
 * Fare-medium repository that chooses between a remote store and a local store. The two read
 * methods return Rx Observables. When the network is available and localOnly is false, they fetch
 * remotely, pass the result through the local store's save, and return what that save emits.
 * Otherwise they read from the local store only. All other operations, whether Deferred or
 * suspend, are forwarded to the remote store with no network check and no caching.
 */
package co.tallato.data.fare_medium

import co.tallato.data.RepositoryImpl
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStore
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
import co.tallato.domain.interactor.fare_medium.TransferBalanceRequestData
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.TransferPassRequestData
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.domain.repository.FareMediumRepository
import co.tallato.sdk.post_body.PostPassActivation
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import rx.Observable
import timber.log.Timber

class FareMediumRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: FareMediumRemoteEntityStore,
    localStore: FareMediumLocalEntityStore
) :
    RepositoryImpl<FareMediumRemoteEntityStore,
        FareMediumLocalEntityStore>(networkManager, remoteStore, localStore),
    FareMediumRepository {

    override fun getFareMediums(localOnly: Boolean, queryParameters: Map<String, String>): Observable<List<FareMedium>> {
        return when {
            // The network check runs once, when the Observable is built, not when it is
            // subscribed. A connection lost in between still takes the remote path.
            networkManager.isNetworkAvailable() && !localOnly ->
                remoteStore.getFareMediums(queryParameters).doOnNext {
                    Timber.d("FareMedium from API: %d", it.size)
                }.flatMap { result ->
                    saveFareMediums(result)
                }
            else -> return localStore.getFareMediums().doOnNext { Timber.d("FareMedium from Local: %d", it.size) }
        }
    }

    /**
     * Callers receive whatever the local store emits after saving, not the raw API list.
     */
    private fun saveFareMediums(fareMediums: List<FareMedium>): Observable<List<FareMedium>> {
        return localStore.saveFareMediums(fareMediums)
    }

    override fun getFareMediumContents(fareMediumUuid: String, localOnly: Boolean): Observable<FareMediumContents> {
        return when {
            // Follows the same rule as getFareMediums. The emitted value comes from
            // saveFareMediumContents, while the log prints the API contents captured by the lambda
            // rather than the saved emission.
            networkManager.isNetworkAvailable() && !localOnly ->
                remoteStore.getFareMediumContents(fareMediumUuid).flatMap { contents ->
                    localStore.saveFareMediumContents(fareMediumUuid, contents).doOnNext {
                        Timber.d("FareMediumContents after saving from API: %s", contents.toString())
                    }
                }
            else -> return localStore.getFareMediumContents(fareMediumUuid).doOnNext {
                Timber.d("FareMediumContents after saving from storage: %s", it.toString())
            }
        }
    }

    override fun deepLinkPassActivation(
        passUuid: String,
        postPassActivation: PostPassActivation
    ): Observable<ResponseBody> {
        // Calls the remote store directly, with no network check and no local fallback.
        return remoteStore.deepLinkPassActivation(passUuid, postPassActivation)
    }

    override fun getAllVirtualCardsAsync(): Deferred<BMResponse> {
        // The Deferred is returned without being awaited, so awaiting and cancellation are left to
        // the caller.
        return remoteStore.getAllVirtualCardsAsync()
    }

    override fun transferVirtualCardAsync(fareMediumId: String): Deferred<BMResponse> {
        return remoteStore.transferVirtualCardAsync(fareMediumId)
    }

    override suspend fun getAutoLoadConfig(): Response<LoadConfig?> {
        // This suspend call, and those below it, return the remote store's Response unchanged.
        return remoteStore.getAutoLoadConfig()
    }

    override suspend fun removeFareMedium(fareMediumUuid: String): Response<Any?> {
        return remoteStore.removeFareMedium(fareMediumUuid)
    }

    override suspend fun transferBalance(transferBalanceRequestData: TransferBalanceRequestData): Response<Unit> {
        return remoteStore.transferBalance(transferBalanceRequestData)
    }

    override suspend fun transferPass(
        fareMediumUuid: String,
        transferPassRequestData: TransferPassRequestData
    ): Response<Unit?> {
        return remoteStore.transferPass(fareMediumUuid, transferPassRequestData)
    }

    override suspend fun updateFareMediumState(
        fareMediumUuid: String,
        state: Int
    ): Response<Any?> {
        // state is passed to the remote store exactly as given.
        return remoteStore.updateFareMediumState(fareMediumUuid, state)
    }
}
