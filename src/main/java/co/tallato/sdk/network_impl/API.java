package co.tallato.sdk.network_impl;

import co.tallato.sdk.model.common.Response;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The platform calls of the SDK's network requests (RxJava 1, on the platform base URL).
 */
public interface API {

    /**
     * All passes of the user, with the locked ones and the V3 animation images. The body is
     * read raw, because the pass cache keeps each pass's JSON as the server sent it.
     */
    @GET("/passes")
    Observable<ResponseBody> getAllPasses();

    /**
     * The same, a page at a time: status, per_page and page (from 1).
     */
    @GET("/passes")
    Observable<ResponseBody> getAllPasses(@QueryMap Map<String, String> paramsMap);

    @GET("/users/self")
    Observable<Response> getUser();

    /**
     * The barcode signing keys of this installation (data.private_keys).
     */
    @GET("/private_keys")
    Observable<Response> getPrivateKey(@QueryMap Map<String, String> paramsMap);

    /**
     * The user's payment methods (cards, PayPal, wallets ...), for one organization when given.
     */
    @GET("/payment_methods")
    Observable<Response> getPaymentMethods(@QueryMap Map<String, String> paramsMap);

    @DELETE("/payment_methods/{payment_method_uuid}")
    Observable<Response> deletePaymentMethod(@Path("payment_method_uuid") String paymentMethodUuid);
}
