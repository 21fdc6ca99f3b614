/*
 * Serves as the payments repository by forwarding every call to the remote entity store. Payment
 * methods, PayPal accounts, wallets, wallet autoload schedules and Incomm barcode and retailer
 * lookups all reach the network through this one object. The network manager and both stores are
 * handed to RepositoryImpl, but each method here reads from the remote store alone, and none
 * touches the local store. Callers get three call styles, kept as the store returns them: RxJava
 * Observables, coroutine Deferred values, and suspend functions that give Response wrappers.
 */
package co.tallato.data.payments

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.payments.local.PaymentsLocalEntityStore
import co.tallato.data.payments.remote.PaymentsRemoteEntityStore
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
import co.tallato.domain.repository.PaymentsRepository
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.sdk.model.rest.response.AcceptedPaymentsResponse
import co.tallato.sdk.post_body.PostPaymentMethod
import co.tallato.sdk.post_body.PutDefaultPaymentMethod
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import rx.Observable

/**
 * Each override returns the remote store's result unchanged, with no caching, retry or mapping at
 * this level. Any error handling or unwrapping of the server envelope is whatever the remote store
 * applies, so a change in response shape belongs in the store, not in this class.
 */
class PaymentsRepositoryImpl(
    networkManager: NetworkManager, remoteStore: PaymentsRemoteEntityStore,
    localStore: PaymentsLocalEntityStore
) : RepositoryImpl<PaymentsRemoteEntityStore, PaymentsLocalEntityStore>(
    networkManager,
    remoteStore,
    localStore
), PaymentsRepository {

    override fun deletePayPalAccount(payPalToken: String): Observable<Data> {
        return remoteStore.deletePayPalAccount(payPalToken)
    }

    /**
     * The repository and store names differ here: this call maps onto the store's
     * getLoadMoneyToWalletConfig, which hands back the unwrapped Data payload.
     */
    override fun getWalletLoadMoneyConfiguration(): Observable<Data> {
        return remoteStore.getLoadMoneyToWalletConfig()
    }

    override fun addPayPalAccount(jsonObject: JsonObject): Observable<Data> {
        return remoteStore.addPayPalAccount(jsonObject)
    }

    /**
     * Unlike the Data-typed calls, this one and saveDefaultPaymentMethod pass the whole BMResponse
     * envelope up to the caller.
     */
    override fun deletePaymentMethod(paymentMethodUuid: String): Observable<BMResponse> {
        return remoteStore.deletePaymentMethod(paymentMethodUuid)
    }

    override fun saveDefaultPaymentMethod(
        paymentMethodUuid: String, putDefaultPaymentMethod: PutDefaultPaymentMethod
    ): Observable<BMResponse> {
        return remoteStore.saveDefaultPaymentMethod(paymentMethodUuid, putDefaultPaymentMethod)
    }

    override fun addPaymentMethod(postPaymentMethod: PostPaymentMethod): Observable<Data> {
        return remoteStore.addPaymentMethod(postPaymentMethod)
    }

    /**
     * The store's Deferred is returned as is, so the caller must await it. No error transformer is
     * applied on this path, unlike the Observable methods.
     */
    override fun addV2PaymentMethodAsync(postPaymentMethod: PostPaymentMethod): Deferred<BMResponse> {
        return remoteStore.addV2PaymentMethodAsync(postPaymentMethod)
    }

    /**
     * A null organizationUuid is passed through unchanged; how the request treats it is decided
     * further down in the store.
     */
    override fun getPaymentMethods(organizationUuid: String?): Observable<Data> {
        return remoteStore.getPaymentMethods(organizationUuid)
    }

    override fun getPaymentMethodsAsync(): Deferred<BMResponse> {
        return remoteStore.getPaymentMethodsAsync()
    }

    override suspend fun getAcceptedPaymentMethods(organizationUuid: String?): Response<AcceptedPaymentsResponse> {
        return remoteStore.getAcceptedPaymentMethods(organizationUuid)
    }

    override suspend fun getAutoLoadConfiguration(): Response<LoadConfig> {
        return remoteStore.getAutoLoadConfiguration()
    }

    override suspend fun getAutoloadForWallet(walletUuid: String?): Response<WalletCalendarAutoload> {
        return remoteStore.getAutoloadForWallet(walletUuid)
    }

    /**
     * Set and update take the same nullable CreateWalletAutoload body and return the same Autoload
     * type, so only the method chosen tells the two requests apart.
     */
    override suspend fun setAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload> {
        return remoteStore.setAutoloadForWallet(autoload)
    }

    override suspend fun updateAutoloadForWallet(autoload: CreateWalletAutoload?): Response<Autoload> {
        return remoteStore.updateAutoloadForWallet(autoload)
    }

    override suspend fun deleteAutoloadForWallet(walletUuid: String?): Response<DeleteAutoload> {
        return remoteStore.deleteAutoloadForWallet(walletUuid)
    }

    override fun createWalletAsync(wallet: Wallet): Deferred<BMResponse> {
        return remoteStore.createWalletAsync(wallet)
    }

    override suspend fun getIncommBarcodeDetails(barcodeUuid: String?): Response<IncommBarcodeDetail> {
        return remoteStore.getIncommBarcodeDetails(barcodeUuid)
    }

    /**
     * Latitude, longitude and distance share the Double type, so only their positions keep them
     * apart, both here and in the store call below.
     */
    override suspend fun getIncommRetailerWithLocation(
        latitude: Double,
        longitude: Double,
        distance: Double,
        organizationUuid: String?
    ): Response<IncommStoreListResponse> {
        return remoteStore.getIncommRetailerWithLocation(
            latitude,
            longitude,
            distance,
            organizationUuid
        )
    }

    /**
     * Argument order differs from the location variant: organizationUuid comes first here but last
     * there, while distance keeps the same Double type in both.
     */
    override suspend fun getIncommRetailerWithAddress(
        organizationUuid: String?,
        distance: Double,
        address: String?
    ): Response<IncommStoreListResponse> {
        return remoteStore.getIncommRetailerWithAddress(organizationUuid, distance, address)
    }
}
