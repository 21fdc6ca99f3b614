/*
 * Declares the remote payments data source that the repository delegates to, in three call styles.
 * Methods returning an rx Observable give a stream, Deferred methods hand back a coroutine result
 * for the caller to await, and suspend methods complete with a Response wrapper. Each
 * implementation decides how errors and the server envelope are handled for each style.
 */
package co.tallato.data.payments.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.DeleteAutoload
import co.tallato.domain.model.autoload.WalletCalendarAutoload
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import co.tallato.domain.model.incomm.IncommStoreListResponse
import co.tallato.domain.model.payments.CreateWalletAutoload
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.sdk.model.rest.response.AcceptedPaymentsResponse
import co.tallato.sdk.post_body.PostPaymentMethod
import co.tallato.sdk.post_body.PutDefaultPaymentMethod
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import rx.Observable

/**
 * Observable methods typed Data give the unwrapped payload, while those typed BMResponse keep the
 * whole envelope. Callers of deletePaymentMethod and saveDefaultPaymentMethod therefore read data
 * themselves.
 */
interface PaymentsRemoteEntityStore : RemoteEntityStore {
    fun deletePayPalAccount(payPalToken: String): Observable<Data>
    fun getLoadMoneyToWalletConfig(): Observable<Data>
    fun addPayPalAccount(jsonObject: JsonObject): Observable<Data>
    fun deletePaymentMethod(paymentMethodUuid: String): Observable<BMResponse>
    fun saveDefaultPaymentMethod(
        paymentMethodUuid: String,
        putDefaultPaymentMethod: PutDefaultPaymentMethod
    ): Observable<BMResponse>

    fun addPaymentMethod(postPaymentMethod: PostPaymentMethod): Observable<Data>
    /**
     * The Async suffix marks the Deferred-returning calls. These are not suspend functions, so
     * they can be called outside a coroutine, though awaiting their result needs one.
     */
    fun addV2PaymentMethodAsync(postPaymentMethod: PostPaymentMethod): Deferred<BMResponse>
    fun getPaymentMethods(organizationUuid: String?): Observable<Data>
    fun getPaymentMethodsAsync(): Deferred<BMResponse>
    suspend fun getAcceptedPaymentMethods(organizationUuid: String?): Response<AcceptedPaymentsResponse>
    suspend fun getAutoLoadConfiguration(): Response<LoadConfig>
    suspend fun getAutoloadForWallet(walletUuid: String?): Response<WalletCalendarAutoload>
    suspend fun setAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload>
    suspend fun updateAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload>
    suspend fun deleteAutoloadForWallet(walletUuid: String?): Response<DeleteAutoload>
    fun createWalletAsync(wallet: Wallet): Deferred<BMResponse>
    suspend fun getIncommBarcodeDetails(barcodeUuid: String?): Response<IncommBarcodeDetail>
    /**
     * Both retailer lookups take distance and organizationUuid, but in different positions:
     * organizationUuid is last here and first in getIncommRetailerWithAddress.
     */
    suspend fun getIncommRetailerWithLocation(
        latitude: Double,
        longitude: Double,
        distance: Double,
        organizationUuid: String?
    ): Response<IncommStoreListResponse>

    suspend fun getIncommRetailerWithAddress(
        organizationUuid: String?,
        distance: Double,
        address: String?
    ): Response<IncommStoreListResponse>
}
