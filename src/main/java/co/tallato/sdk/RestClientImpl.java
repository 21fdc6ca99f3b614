package co.tallato.sdk;

import android.app.Application;

import co.tallato.sdk.model.common.Response;
import co.tallato.sdk.model.common.User;
import co.tallato.sdk.model.config.Conf;
import co.tallato.sdk.post_body.PutDeviceAppInstallations;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import rx.Observable;

import timber.log.Timber;

/**
 * The SDK's REST client for the accounts server (the device installation and the user) or, when
 * asked, the platform. Requests carry "Bearer <token>" once the user is logged in, else
 * "Client client_id=<id>". The base URLs are the ones given to TallatoSDK.setupEnvironment, or
 * the conf's domain before that.
 */
public class RestClientImpl {
    private static Application application;
    private static Conf conf;
    private static boolean logRequests;
    private static RestClient accountsClient;
    private static RestClient platformClient;
    private static String accountsBaseUrl;
    private static String platformBaseUrl;

    private RestClientImpl() {
    }

    /**
     * With logRequests, each request line and answer code is logged.
     */
    public static synchronized void setApplication(Application application, Conf conf, boolean logRequests) {
        RestClientImpl.application = application;
        RestClientImpl.conf = conf;
        RestClientImpl.logRequests = logRequests;
        accountsClient = null;
        platformClient = null;
    }

    /**
     * The client for the platform when usePlatformUrl, else for the accounts server.
     */
    public static synchronized RestClient getRestClient(boolean usePlatformUrl) {
        String baseUrl = usePlatformUrl ? getPlatformBaseUrl() : getAccountsBaseUrl();
        if (usePlatformUrl) {
            if (platformClient == null || !baseUrl.equals(platformBaseUrl)) {
                platformClient = create(baseUrl);
                platformBaseUrl = baseUrl;
            }
            return platformClient;
        }
        if (accountsClient == null || !baseUrl.equals(accountsBaseUrl)) {
            accountsClient = create(baseUrl);
            accountsBaseUrl = baseUrl;
        }
        return accountsClient;
    }

    private static String getAccountsBaseUrl() {
        String url = TallatoSDK.SDKUtility.getBaseAccountUrl();
        if (url == null && conf != null && conf.getDomain() != null) {
            url = conf.getDomain().getAccountsUrl();
        }
        return TallatoSDK.fixUrl(url == null ? "" : url);
    }

    private static String getPlatformBaseUrl() {
        String url = TallatoSDK.SDKUtility.getBaseApiUrl();
        if (url == null && conf != null && conf.getDomain() != null) {
            url = conf.getDomain().getOvertureUrl();
        }
        return TallatoSDK.fixUrl(url == null ? "" : url);
    }

    private static RestClient create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = TallatoSDK.SDKUtility.getAuthToken();
                    if (token != null) {
                        request.header("Authorization", "Bearer " + token);
                    } else if (TallatoSDK.SDKUtility.getClientId() != null) {
                        request.header("Authorization", "Client client_id=" + TallatoSDK.SDKUtility.getClientId());
                    }
                    okhttp3.Response response = chain.proceed(request.build());
                    if (logRequests) {
                        Timber.tag("RestClientImpl").d("%s %s -> %d", chain.request().method(), chain.request().url(), response.code());
                    }
                    return response;
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(TallatoSDK.getGson()))
                .build()
                .create(RestClient.class);
    }

    /**
     * The device installation and user calls.
     */
    public interface RestClient {

        /**
         * Registers this installation (before login); data.device_app_installation comes back.
         */
        @POST("/device_app_installations")
        Observable<Response> postDeviceAppInstallation(@Body PutDeviceAppInstallations body);

        /**
         * Updates the logged-in user's installation of this device.
         */
        @PUT("/device_app_installations/self")
        Observable<Response> putDeviceAppInstallationSelf(@Body PutDeviceAppInstallations body);

        @GET("/users/self")
        Observable<Response> getUser();

        /**
         * Saves the user, here to send the user's locale.
         */
        @PUT("/users")
        Observable<Response> updateUserLocale(@Body User user);
    }
}
