package co.tallato.data.product.remote

import co.tallato.data.data_store.remote.RemoteEntityStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.order.ApplyPromoCode
import co.tallato.sdk.model.rest.response.ProductSearchResponse
import co.tallato.sdk.post_body.CreateOrder
import co.tallato.sdk.post_body.MakePayment
import co.tallato.sdk.post_body.PostSearch
import rx.Observable

/** Defines what remote product data sources must offer. **/
interface ProductsRemoteEntityStore : RemoteEntityStore {

    /** Apply a promo code. **/
    fun applyPromoCode(applyPromoCode: ApplyPromoCode?): Observable<BMResponse>

    /** Create an order **/
    fun createOrder(createOrder: CreateOrder, deepLinkJwtToken: String?): Observable<BMResponse>

    /** Get accepted payment methods **/
    fun getAcceptedPaymentMethods(organizationUUID: String?): Observable<BMResponse>

    /** Get the PayPal token **/
    fun getPayPalToken(): Observable<BMResponse>

    /** Make a payment **/
    fun makePayment(
        orderUUID: String,
        makePayment: MakePayment,
        deepLinkJwtToken: String?
    ): Observable<BMResponse>

    /** Purchase product(s) **/
    fun purchaseProducts(createOrder: CreateOrder, queryParameters: Map<String, String>): Observable<BMResponse>

    /**
     * Search for products
     */
    suspend fun searchProducts(
        postSearch: PostSearch?,
        organizationUUID: String?
    ): Response<ProductSearchResponse>
}
