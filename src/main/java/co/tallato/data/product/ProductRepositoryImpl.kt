package co.tallato.data.product

import co.tallato.data.RepositoryImpl
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.product.local.ProductsLocalEntityStore
import co.tallato.data.product.remote.ProductsRemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.order.ApplyPromoCode
import co.tallato.domain.repository.ProductRepository
import co.tallato.sdk.model.rest.response.ProductSearchResponse
import co.tallato.sdk.post_body.CreateOrder
import co.tallato.sdk.post_body.MakePayment
import co.tallato.sdk.post_body.PostSearch
import rx.Observable

/**
 * Concrete implementation of [ProductRepository]
 */
class ProductRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: ProductsRemoteEntityStore,
    localStore: ProductsLocalEntityStore
) : RepositoryImpl<ProductsRemoteEntityStore, ProductsLocalEntityStore>(
    networkManager,
    remoteStore,
    localStore
), ProductRepository {

    /** See [ProductsRemoteStoreImpl.applyPromoCode] **/
    override fun applyPromoCode(applyPromoCode: ApplyPromoCode?): Observable<BMResponse> =
        remoteStore.applyPromoCode(applyPromoCode)

    /** See [ProductsRemoteStoreImpl.createOrder] **/
    override fun createOrder(
        createOrder: CreateOrder,
        deepLinkToken: String?
    ): Observable<BMResponse> =
        remoteStore.createOrder(createOrder, deepLinkToken)

    /** See [ProductsRemoteStoreImpl.getAcceptedPaymentMethods] **/
    override fun getAcceptedPaymentMethods(organizationUUID: String?): Observable<BMResponse> =
        remoteStore.getAcceptedPaymentMethods(organizationUUID)

    /** See [ProductsRemoteStoreImpl.getPayPalToken] **/
    override fun getPayPalToken(): Observable<BMResponse> =
        remoteStore.getPayPalToken()

    /** See [ProductsRemoteStoreImpl.makePayment] **/
    override fun makePayment(
        orderUUID: String,
        makePayment: MakePayment,
        deepLinkJwtToken: String?
    ): Observable<BMResponse> =
        remoteStore.makePayment(orderUUID, makePayment, deepLinkJwtToken)

    /** See [ProductsRemoteStoreImpl.purchaseProducts] **/
    override fun purchaseProducts(
        createOrder: CreateOrder,
        queryParameters: Map<String, String>
    ): Observable<BMResponse> = remoteStore.purchaseProducts(createOrder, queryParameters)

    /** See [ProductsRemoteStoreImpl.searchProducts] **/
    override suspend fun searchProducts(
        postSearch: PostSearch?,
        organizationUUID: String?
    ): Response<ProductSearchResponse> =
        remoteStore.searchProducts(postSearch, organizationUUID)
}
