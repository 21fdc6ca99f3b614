/*
 * Declares payment calls: PayPal accounts, payment methods, accepted methods, wallet creation and
 * autoload, load configuration, and Incomm barcode and retailer lookups. Some return rx
 * Observables of Data or BMResponse, some return Deferred, and the rest are suspend calls
 * returning Response.
 */
package co.tallato.domain.repository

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

interface PaymentsRepository : Repository {
    /**
     * Identifies the account by its PayPal token.
     */
    fun deletePayPalAccount(payPalToken: String): Observable<Data>

    fun getWalletLoadMoneyConfiguration(): Observable<Data>

    fun addPayPalAccount(jsonObject: JsonObject): Observable<Data>

    fun deletePaymentMethod(paymentMethodUuid: String): Observable<BMResponse>

    fun saveDefaultPaymentMethod(
        paymentMethodUuid: String,
        putDefaultPaymentMethod: PutDefaultPaymentMethod
    ): Observable<BMResponse>

    fun addPaymentMethod(postPaymentMethod: PostPaymentMethod): Observable<Data>

    /**
     * Sends the same PostPaymentMethod as addPaymentMethod, but returns a Deferred BMResponse
     * instead of an Observable of Data.
     */
    fun addV2PaymentMethodAsync(postPaymentMethod: PostPaymentMethod): Deferred<BMResponse>

    /**
     * The organization uuid is nullable here, while getPaymentMethodsAsync takes no parameters.
     */
    fun getPaymentMethods(organizationUuid: String?): Observable<Data>

    fun getPaymentMethodsAsync(): Deferred<BMResponse>

    suspend fun getAcceptedPaymentMethods(organizationUuid: String?): Response<AcceptedPaymentsResponse>

    suspend fun getAutoLoadConfiguration(): Response<LoadConfig>

    suspend fun getAutoloadForWallet(walletUuid: String?): Response<WalletCalendarAutoload>

    /**
     * Set and update take the same nullable CreateWalletAutoload and return Autoload; get and
     * delete need only the wallet uuid.
     */
    suspend fun setAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload>

    suspend fun updateAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload>

    suspend fun deleteAutoloadForWallet(walletUuid: String?): Response<DeleteAutoload>

    fun createWalletAsync(wallet: Wallet): Deferred<BMResponse>

    suspend fun getIncommBarcodeDetails(barcodeUuid: String?): Response<IncommBarcodeDetail>

    /**
     * Two retailer searches share IncommStoreListResponse: this one searches by coordinates and a
     * distance, and the next by address text and a distance.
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
