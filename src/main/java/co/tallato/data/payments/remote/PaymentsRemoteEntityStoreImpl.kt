/*
 * Implements the remote payments store over two network clients inherited from
 * OvertureRestApiStore: an RxJava client and a coroutine client. Every Observable method routes
 * its stream through the inherited errorHandlingTransformer first, and some then map each
 * BMResponse to its data payload. The Deferred and suspend methods return the coroutine client's
 * result directly, with no transformer, so any error handling for them is left to the caller.
 */
package co.tallato.data.payments.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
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
 * The Application and both clients are taken only to pass them to the base class; methods read the
 * clients back through the inherited overtureRestApi and coroutineOvertureApi properties.
 */
class PaymentsRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    PaymentsRemoteEntityStore {

    /**
     * compose runs first so the transformer sees the full BMResponse envelope; map then emits
     * bmResponse.data for each item the transformer lets through. Swapping the two steps would
     * hand the transformer a Data value instead of the envelope.
     */
    override fun deletePayPalAccount(payPalToken: String): Observable<Data> {
        return overtureRestApi.deletePayPalAccount(payPalToken)
            .compose(errorHandlingTransformer).map { bmResponse ->
                bmResponse.data
            }
    }

    override fun getLoadMoneyToWalletConfig(): Observable<Data> {
        return overtureRestApi.getLoadMoneyToWalletConfig()
            .compose(errorHandlingTransformer)
            .map { bmResponse ->
                bmResponse.data
            }
    }

    override fun addPayPalAccount(jsonObject: JsonObject): Observable<Data> {
        return overtureRestApi.addPayPalAccount(jsonObject)
            .compose(errorHandlingTransformer).map { bmResponse ->
                bmResponse.data
            }
    }

    /**
     * No map follows the transformer here, so subscribers receive the whole BMResponse, matching
     * the interface's return type.
     */
    override fun deletePaymentMethod(paymentMethodUuid: String): Observable<BMResponse> {
        return overtureRestApi.deletePaymentMethod(paymentMethodUuid)
            .compose(errorHandlingTransformer)
    }

    override fun saveDefaultPaymentMethod(
        paymentMethodUuid: String, putDefaultPaymentMethod: PutDefaultPaymentMethod
    ): Observable<BMResponse> {
        return overtureRestApi.saveDefaultPaymentMethod(paymentMethodUuid, putDefaultPaymentMethod)
            .compose(errorHandlingTransformer)
    }

    override fun addPaymentMethod(postPaymentMethod: PostPaymentMethod): Observable<Data> {
        return overtureRestApi.addPaymentMethod(postPaymentMethod)
            .compose(errorHandlingTransformer).map { bmResponse ->
                bmResponse.data
            }
    }

    /**
     * Returned straight from the coroutine client with no errorHandlingTransformer, so failures
     * must be handled where the Deferred is awaited.
     */
    override fun addV2PaymentMethodAsync(postPaymentMethod: PostPaymentMethod): Deferred<BMResponse> {
        return coroutineOvertureApi.addV2PaymentMethodAsync(postPaymentMethod)
    }

    /**
     * Calls the Rx client's getPaymentMethodsv2, forwarding a null organizationUuid unchanged,
     * then unwraps data as the other Data-typed methods do.
     */
    override fun getPaymentMethods(organizationUuid: String?): Observable<Data> {
        return overtureRestApi.getPaymentMethodsv2(organizationUuid).compose(errorHandlingTransformer)
            .map {
                it.data
            }
    }

    override fun getPaymentMethodsAsync(): Deferred<BMResponse> {
        return coroutineOvertureApi.getPaymentMethodsAsync()
    }

    /**
     * Each suspend method returns the client's Response as is, so its status and body are checked
     * by the caller rather than here.
     */
    override suspend fun getAcceptedPaymentMethods(organizationUuid: String?): Response<AcceptedPaymentsResponse> {
        return coroutineOvertureApi.getAcceptedPaymentMethods(organizationUuid)
    }

    /**
     * Store and client names differ for this call and for the two Incomm retailer lookups, which
     * call getRetailerWithLocation and getRetailerWithAddress.
     */
    override suspend fun getAutoLoadConfiguration(): Response<LoadConfig> {
        return coroutineOvertureApi.getAutoLoadConfig()
    }

    override suspend fun getAutoloadForWallet(walletUuid: String?): Response<WalletCalendarAutoload> {
        return coroutineOvertureApi.getAutoloadForWallet(walletUuid)
    }

    override suspend fun setAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload> {
        return coroutineOvertureApi.setAutoloadForWallet(autoload)
    }

    override suspend fun updateAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload> {
        return coroutineOvertureApi.updateAutoloadForWallet(autoload)
    }

    override suspend fun deleteAutoloadForWallet(walletUuid: String?): Response<DeleteAutoload> {
        return coroutineOvertureApi.deleteAutoloadForWallet(walletUuid)
    }

    /**
     * Like the other Deferred methods, the wallet creation result comes back as an unmapped
     * BMResponse, left for the caller to await and inspect.
     */
    override fun createWalletAsync(wallet: Wallet): Deferred<BMResponse> {
        return coroutineOvertureApi.createWalletAsync(wallet)
    }

    override suspend fun getIncommBarcodeDetails(barcodeUuid: String?): Response<IncommBarcodeDetail> {
        return coroutineOvertureApi.getIncommBarcodeDetails(barcodeUuid)
    }

    override suspend fun getIncommRetailerWithLocation(
        latitude: Double,
        longitude: Double,
        distance: Double,
        organizationUuid: String?
    ): Response<IncommStoreListResponse> {
        // All four arguments are forwarded in the same positions they arrive in. Because three of
        // them are Double, a reordering here would still compile but send the wrong values.
        return coroutineOvertureApi.getRetailerWithLocation(
            latitude,
            longitude,
            distance,
            organizationUuid
        )
    }

    override suspend fun getIncommRetailerWithAddress(
        organizationUuid: String?,
        distance: Double,
        address: String?
    ): Response<IncommStoreListResponse> {
        // The address lookup forwards organizationUuid, distance and a nullable address in the
        // interface's order, passing a null address on unchanged.
        return coroutineOvertureApi.getRetailerWithAddress(
            organizationUuid,
            distance,
            address
        )
    }
}
