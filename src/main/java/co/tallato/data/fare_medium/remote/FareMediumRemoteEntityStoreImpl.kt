/*
 * Fulfils the fare-medium remote contract by forwarding each call to one of the two API clients
 * inherited from OvertureRestApiStore. Listing and contents go through overtureRestApi with the
 * shared errorHandlingTransformer and then unwrap the response envelope, while every Deferred and
 * suspend call forwards straight to coroutineOvertureApi. Listing also stores a clock offset in
 * the injected SharedPreferences.
 */
package co.tallato.data.fare_medium.remote

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.interactor.fare_medium.TransferBalanceRequestData
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.TransferPassRequestData
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.sdk.Utils
import co.tallato.sdk.post_body.PostPassActivation
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import rx.Observable
import kotlin.math.abs

class FareMediumRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi,
    val sharedPreferences: SharedPreferences
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    FareMediumRemoteEntityStore {

    private val applicationContext: Context = application.applicationContext

    override fun getFareMediums(queryParameters: Map<String, String>): Observable<List<FareMedium>> {
        // A null serverTime throws inside map and fails the Observable instead of emitting the
        // list.
        return overtureRestApi.getFareMedium(queryParameters)
            .compose(errorHandlingTransformer)
            .map {
                // Remember how far the device clock is off from the server clock
                val timeDiff =
                    abs(Utils.getTimeDifference(it.serverTime!!))
                // Stored as an absolute value under server_time_diff, so offsets of -30 and 30
                // both save 30; apply() updates the in-memory preferences at once and writes to
                // disk in the background.
                sharedPreferences.edit().putInt("server_time_diff", timeDiff).apply()
                // Only the fare-medium list from the envelope is emitted to subscribers.
                it.data.fareMediums
            }
    }

    override fun getFareMediumContents(fareMediumUuid: String): Observable<FareMediumContents> {
        return overtureRestApi
            .getFareMediumContents(fareMediumUuid)
            .compose(errorHandlingTransformer)
            .map { it.data }
            .map {
                // fares must be present, or the Observable fails with a NullPointerException.
                FareMediumContents(it.storedValue, it.fares!!, it.transferTime)
            }
    }

    override fun deepLinkPassActivation(
        passUuid: String,
        postPassActivation: PostPassActivation
    ): Observable<ResponseBody> {
        // Skips errorHandlingTransformer, so subscribers get the raw ResponseBody without the
        // shared error handling.
        return overtureRestApi.deepLinkPassActivation(passUuid, postPassActivation)
    }

    override fun getAllVirtualCardsAsync(): Deferred<BMResponse> =
        coroutineOvertureApi.getAllVirtualCardsAsync()

    override fun transferVirtualCardAsync(fareMediumId: String): Deferred<BMResponse> =
        coroutineOvertureApi.transferVirtualCardAsync(fareMediumId, Unit)

    override suspend fun removeFareMedium(fareMediumUuid: String): Response<Any> =
        coroutineOvertureApi.removeFareMedia(fareMediumUuid)

    /**
     * The integer state is sent as its decimal string next to the uuid, e.g. state 2 becomes the
     * map entry state to "2".
     */
    override suspend fun updateFareMediumState(fareMediumUuid: String, state: Int) =
        coroutineOvertureApi.updateFareMediaState(
            mapOf(
                "uuid" to fareMediumUuid,
                "state" to state.toString()
            )
        )

    override suspend fun transferBalance(transferBalanceRequestData: TransferBalanceRequestData) =
        coroutineOvertureApi.transferBalance(transferBalanceRequestData)

    override suspend fun getAutoLoadConfig(): Response<LoadConfig> =
        coroutineOvertureApi.getAutoLoadConfig()

    override suspend fun transferPass(
        fareMediumUuid: String,
        transferPassRequestData: TransferPassRequestData
    ): Response<Unit> =
        coroutineOvertureApi.transferPass(fareMediumUuid, transferPassRequestData)
}
