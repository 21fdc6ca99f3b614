/*
 * Declares the remote contract for fare media: listing them and reading their contents, activating
 * a pass, handling virtual cards, changing or removing a medium, and moving balance or passes.
 * Reads and activation return RxJava Observables, the two virtual-card calls return Deferred
 * values the caller must await, and the rest are suspend functions, so callers need both an Rx
 * subscriber and a coroutine scope.
 */
package co.tallato.data.fare_medium.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.interactor.fare_medium.TransferBalanceRequestData
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.TransferPassRequestData
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.sdk.post_body.PostPassActivation
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import rx.Observable

interface FareMediumRemoteEntityStore : RemoteEntityStore {
    /**
     * Omitting the argument passes an empty map, so implementations receive no filter entries.
     */
    fun getFareMediums(queryParameters: Map<String, String> = emptyMap()): Observable<List<FareMedium>>

    fun getFareMediumContents(fareMediumUuid: String): Observable<FareMediumContents>

    fun deepLinkPassActivation(
        passUuid: String,
        postPassActivation: PostPassActivation
    ): Observable<ResponseBody>

    fun getAllVirtualCardsAsync(): Deferred<BMResponse>

    fun transferVirtualCardAsync(fareMediumId: String): Deferred<BMResponse>

    suspend fun removeFareMedium(fareMediumUuid: String): Response<Any>

    suspend fun updateFareMediumState(fareMediumUuid: String, state: Int): Response<Any>

    suspend fun transferBalance(transferBalanceRequestData: TransferBalanceRequestData): Response<Unit>

    suspend fun getAutoLoadConfig(): Response<LoadConfig>

    suspend fun transferPass(
        fareMediumUuid: String,
        transferPassRequestData: TransferPassRequestData
    ): Response<Unit>
}
