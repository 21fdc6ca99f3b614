/*
 * Forwards each product, order and payment call to the API objects inherited from
 * OvertureRestApiStore and returns the API's result to the caller. The Rx methods return the
 * Observable from overtureRestApi, and most of them pass it through errorHandlingTransformer with
 * compose before anyone subscribes. searchProducts is a suspend call that goes through
 * coroutineOvertureApi instead and returns its Response unchanged. The class keeps no state of its
 * own beyond what the base class holds.
 */
package co.tallato.data.product.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.order.ApplyPromoCode
import co.tallato.sdk.model.rest.response.ProductSearchResponse
import co.tallato.sdk.post_body.CreateOrder
import co.tallato.sdk.post_body.MakePayment
import co.tallato.sdk.post_body.PostSearch
import rx.Observable

/** Remote store implementation for the products domain operations. */
class ProductsRemoteStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(
    application,
    overtureRestApi,
    coroutineOvertureApi
), ProductsRemoteEntityStore {

    /**
     * Composing errorHandlingTransformer wraps the raw API stream, so subscribers see errors in
     * whatever form that transformer produces. A null applyPromoCode is passed on without a check.
     */
    override fun applyPromoCode(applyPromoCode: ApplyPromoCode?): Observable<BMResponse> =
        overtureRestApi.applyPromoCode(applyPromoCode).compose(errorHandlingTransformer)

    /** See [ProductsRemoteEntityStore.createOrder] **/
    override fun createOrder(
        createOrder: CreateOrder,
        deepLinkJwtToken: String?
    ): Observable<BMResponse> = overtureRestApi
        .createOrder(createOrder, deepLinkJwtToken)
        .compose(errorHandlingTransformer)
        .compose(errorHandlingTransformer)

    /** See [ProductsRemoteEntityStore.getAcceptedPaymentMethods] **/
    override fun getAcceptedPaymentMethods(organizationUUID: String?): Observable<BMResponse> =
        overtureRestApi.getAcceptedPaymentMethods(organizationUUID)

    /** See [ProductsRemoteEntityStore.getPayPalToken] **/
    override fun getPayPalToken(): Observable<BMResponse> = overtureRestApi
        .getPayPalClientToken()
        .compose(errorHandlingTransformer)

    /** See [ProductsRemoteEntityStore.makePayment] **/
    override fun makePayment(
        orderUUID: String,
        makePayment: MakePayment,
        deepLinkJwtToken: String?
    ): Observable<BMResponse> = overtureRestApi
        .makePayment(orderUUID, makePayment, deepLinkJwtToken)
        .compose(errorHandlingTransformer)

    /** See [ProductsRemoteEntityStore.purchaseProducts] **/
    override fun purchaseProducts(
        createOrder: CreateOrder,
        queryParameters: Map<String, String>
    ): Observable<BMResponse> = overtureRestApi
        .postPurchaseOrder(createOrder, queryParameters)
        .compose(errorHandlingTransformer)

    /** See [ProductsRemoteEntityStore.searchProducts] **/
    override suspend fun searchProducts(
        postSearch: PostSearch?,
        organizationUUID: String?
    ): Response<ProductSearchResponse> {
        // A null organizationUUID selects the overload without query parameters, so no
        // child_organization_uuid parameter is sent.
        return if (organizationUUID == null) {
            coroutineOvertureApi.productSearch(postSearch)
        } else {
            // For example, organizationUUID "abc" gives the map {child_organization_uuid=abc},
            // which is passed as the second argument. postSearch may still be null in either
            // branch.
            val qp = hashMapOf(Pair("child_organization_uuid", organizationUUID))
            coroutineOvertureApi.productSearch(postSearch, qp)
        }
    }
}
