/*
 * Declares the Retrofit endpoints for wallet loading, PayPal accounts, saved payment methods, fare
 * media, orders, pass activation and voucher codes, with Retrofit generating the implementation at
 * runtime. Each method returns a cold RxJava 1 Observable, so no request is sent until it is
 * subscribed. All but one emit a parsed BMResponse, which callers can run through RestApiStore's
 * transformer for threading and error checks. Paths that begin with a slash resolve from the host
 * root and drop any path in the base URL, while the others are appended to the base URL.
 */
package co.tallato.data.net;

import co.tallato.domain.model.common.BMResponse;
import co.tallato.domain.model.order.ApplyPromoCode;
import co.tallato.sdk.post_body.CreateOrder;
import co.tallato.sdk.post_body.MakePayment;
import co.tallato.sdk.post_body.PostPassActivation;
import co.tallato.sdk.post_body.PostPaymentMethod;
import co.tallato.sdk.post_body.PutDefaultPaymentMethod;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Tag;

import rx.Observable;

@SuppressWarnings("unused")
public interface OvertureRestApi {

    @GET("wallet/merchant/load_config")
    Observable<BMResponse> getLoadMoneyToWalletConfig();

    @GET("paypal_client_token")
    Observable<BMResponse> getPayPalClientToken();

    @POST("paypal_accounts")
    Observable<BMResponse> addPayPalAccount(@Body JsonObject params);

    /**
     * The leading slash resolves this against the host root, so a path segment in the base URL,
     * such as x/ in a base of host/x/, is not prefixed here.
     */
    @POST("/v2.0/carts")
    Observable<BMResponse> applyPromoCode(@Body ApplyPromoCode applyPromoCode);

    @DELETE("paypal_accounts/{braintree_paypal_payment_method_token}")
    Observable<BMResponse> deletePayPalAccount(@Path("braintree_paypal_payment_method_token") String braintreePaypalAccountToken);

    @GET("accepted_payment_methods")
    Observable<BMResponse> getAcceptedPaymentMethods(@Query("organization_uuid") String organizationUuid);

    @GET("/v2.0/payment_methods")
    Observable<BMResponse> getPaymentMethodsv2(@Query("organization_uuid") String organizationUuid);

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a null key or value in the
     * map.
     */
    @GET("/faremedia")
    Observable<BMResponse> getFareMedium(@QueryMap Map<String, String> queryMap);

    @GET("/faremedia/{fm_uuid}/fares")
    Observable<BMResponse> getFareMediumContents(@Path("fm_uuid") String fareMediumUuid);

    @POST("v2.0/payment_methods")
    Observable<BMResponse> addPaymentMethod(@Body PostPaymentMethod postPaymentMethod);

    @DELETE("v2.0/payment_methods/{uuid}")
    Observable<BMResponse> deletePaymentMethod(@Path("uuid") String uuid);

    @POST("/v3.0/orders")
    Observable<BMResponse> createOrder(@Body CreateOrder createOrder,
                                       @Tag String orderType);

    @PUT("/v3.0/orders/{order_uuid}")
    Observable<BMResponse> makePayment(@Path("order_uuid") String uuid, @Body MakePayment makePayment, @Tag String orderType);

    @POST("/orders")
    Observable<BMResponse> postPurchaseOrder(@Body CreateOrder createOrder, @QueryMap Map<String, String> param);

    @PUT("v2.0/payment_methods/{uuid}")
    Observable<BMResponse> saveDefaultPaymentMethod(@Path("uuid") String uuid, @Body PutDefaultPaymentMethod defaultPaymentMethod);

    /**
     * Returns the raw body rather than BMResponse, so the BMResponse transformer cannot be applied
     * and the caller must read and close the body.
     */
    @POST("/passes/{pass_uuid}/uses")
    Observable<ResponseBody> deepLinkPassActivation(@Path("pass_uuid") String passUuid, @Body PostPassActivation body);


    @POST("/offer_code")
    Observable<BMResponse> postVoucherCode(@Body Map<String, String> body);
}
