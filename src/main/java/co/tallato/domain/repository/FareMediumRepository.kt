/*
 * Declares fare-medium calls. Lists and contents come back as rx Observables, and virtual-card
 * listing and transfer as Deferred. State changes, removal, autoload config and balance or pass
 * transfers are suspend calls returning Response.
 */
package co.tallato.domain.repository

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

interface FareMediumRepository : Repository {
    fun getFareMediums(localOnly: Boolean, queryParameters: Map<String, String>): Observable<List<FareMedium>>

    fun getFareMediumContents(fareMediumUuid: String, localOnly: Boolean): Observable<FareMediumContents>

    /**
     * Returns the raw ResponseBody, so the caller parses it.
     */
    fun deepLinkPassActivation(passUuid: String, postPassActivation: PostPassActivation): Observable<ResponseBody>

    fun getAllVirtualCardsAsync(): Deferred<BMResponse>

    fun transferVirtualCardAsync(fareMediumId: String): Deferred<BMResponse>

    /**
     * The config type is nullable, so a Response may carry no LoadConfig.
     */
    suspend fun getAutoLoadConfig(): Response<LoadConfig?>

    suspend fun removeFareMedium(fareMediumUuid: String): Response<Any?>

    suspend fun transferBalance(transferBalanceRequestData: TransferBalanceRequestData): Response<Unit>

    /**
     * Unlike transferBalance, this call names the fare medium by uuid in its own parameter,
     * alongside the request data.
     */
    suspend fun transferPass(fareMediumUuid: String, transferPassRequestData: TransferPassRequestData): Response<Unit?>

    suspend fun updateFareMediumState(fareMediumUuid: String, state: Int): Response<Any?>
}
