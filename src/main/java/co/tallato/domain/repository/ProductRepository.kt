/*
 * Declares the product and checkout calls of the domain layer: promo codes, orders, accepted
 * payment methods, the PayPal token, payments and product search. Every call but searchProducts
 * returns an RxJava 1 Observable of BMResponse. searchProducts is a suspend function that returns
 * a typed Response. As a Repository, it also takes use case registration.
 */
package co.tallato.domain.repository

import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.order.ApplyPromoCode
import co.tallato.sdk.model.rest.response.ProductSearchResponse
import co.tallato.sdk.post_body.CreateOrder
import co.tallato.sdk.post_body.MakePayment
import co.tallato.sdk.post_body.PostSearch
import rx.Observable

interface ProductRepository : Repository {
    fun applyPromoCode(applyPromoCode: ApplyPromoCode?): Observable<BMResponse>

    fun createOrder(createOrder: CreateOrder, deepLinkToken: String?): Observable<BMResponse>

    fun getAcceptedPaymentMethods(organizationUUID: String?): Observable<BMResponse>

    fun getPayPalToken(): Observable<BMResponse>

    fun makePayment(orderUUID: String, makePayment: MakePayment, deepLinkJwtToken: String?): Observable<BMResponse>

    /**
     * Unlike createOrder, this takes a map of query parameters instead of a deep link token.
     */
    fun purchaseProducts(createOrder: CreateOrder, queryParameters: Map<String, String>): Observable<BMResponse>

    suspend fun searchProducts(postSearch: PostSearch?, organizationUUID: String?): Response<ProductSearchResponse>
}
