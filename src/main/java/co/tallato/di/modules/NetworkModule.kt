/*
 * Dagger module that assembles the app's HTTP stack: one disk cache, an OkHttpClient with two
 * interceptors, and Retrofit instances for two base URLs with either RxJava or coroutine call
 * adapters. Each request passes first through the header interceptor, which adds Accept-Language
 * from the organisation's locales and Authorization from SDK credentials plus an optional
 * per-request String tag. It then passes through the 401 interceptor, which logs the user out once
 * and opens the authentication screen. The String tag is kept in companion state shared by all
 * instances, and it is guarded by a lock on the companion object.
 */
package co.tallato.di.modules

import android.app.Application
import android.content.Intent
import co.tallato.CustomerMobileApp
import co.tallato.authentication.AuthenticationActivity
import co.tallato.data.net.manager.NetworkManager
import co.tallato.data.net.manager.NetworkManagerImpl
import co.tallato.helpers.GsonFactory
import co.tallato.helpers.RxUtils
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.network_impl.API
import co.tallato.sdk.network_impl.BMNetwork
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Constructed with the two base URLs: baseUrl feeds the two "Overture" Retrofit providers and
 * accountUrl feeds the two account providers.
 */
@Module
class NetworkModule(private val baseUrl: String, private val accountUrl: String) {

    /**
     * Holds the first Cache built, so every OkHttpClient this module provides shares one Cache
     * over the app's cache directory.
     */
    private var httpCache: Cache? = null

    /**
     * Provides RxUtils instance
     */
    @Provides
    fun providesRxUtils(): RxUtils {
        return RxUtils.instance
    }

    /**
     * Provide Gson instance for serializing and de-serializing Java Objects.
     */
    @Provides
    fun providesGson(): Gson {
        return GsonFactory.getGson()
    }

    /**
     * Provide Cache instance for enabling caching.
     */
    @Provides
    @Synchronized
    fun providesOkHttpCache(application: Application): Cache {
        // @Synchronized keeps this check-then-create step atomic, so two threads cannot both
        // create a Cache for the same directory.
        httpCache?.let { return it }
        val httpCacheDirectory = application.cacheDir
        //12 MB
        val cacheSize = 12 * 1024 * 1024
        return Cache(httpCacheDirectory, cacheSize.toLong()).also { httpCache = it }
    }

    /**
     * Provides OkHttpClient instance for enabling caching.
     */
    @Provides
    fun providesOkHttpClient(cache: Cache, context: Application): OkHttpClient {
        // Application interceptors run in the order they are added, so the header interceptor
        // wraps the 401 interceptor, and the 401 interceptor sees requests with their headers
        // already set; both connect and read timeouts are 60 s.
        return OkHttpClient.Builder()
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    // Gives the request's String tag, or null when it has none, and a null tag
                    // clears any deep-link token left by an earlier request.
                    val tagBundle = chain.request().tag(String::class.java)
                    // Storing the tag and building the header under one lock stops a concurrent
                    // request from swapping in its own tag between the two steps.
                    val authorization = synchronized(NetworkModule) {
                        deepLinkToken = tagBundle
                        getAuthorizationHeader()
                    }
                    // header replaces any Accept-Language the caller set, while addHeader appends
                    // Authorization alongside any existing value.
                    return chain.proceed(
                        chain
                            .request()
                            .newBuilder()
                            .header(
                                "Accept-Language", supportedTransactionLocale()
                            )
                            .addHeader(
                                "Authorization",
                                authorization
                            )
                            .build()
                    )
                }

            })
            .cache(cache)
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                // Acts only on a 401 while a token is held and the unauthorised flag is still
                // false, so a burst of 401s triggers one logout.
                if (response.code() == 401
                    && TallatoSDK.SDKUtility.getAuthToken() != null
                    && !TallatoSDK.SDKUtility.getUnAuthorisedErrorStatus()
                ) {
                    FirebaseInAppMessaging.getInstance()
                        .setMessagesSuppressed(true)
                    // The flag is set before logout, so later 401 responses fail the check above
                    // and skip this block.
                    TallatoSDK.SDKUtility.setUnAuthorisedErrorStatus(true)
                    TallatoSDK.logout(context)
                    val intent = Intent(
                        context,
                        AuthenticationActivity::class.java
                    )
                    intent.putExtra("origin", "use_tickets")
                    // NEW_TASK is required to start an activity from the Application context, and
                    // CLEAR_TASK removes the existing task so Back cannot return to screens that
                    // are no longer authorised.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                // The response is returned unchanged, including a 401, so the caller still
                // receives the error.
                response
            }
            .build()
    }

    /**
     * Picks the Accept-Language value: the device locale when it matches a supported entry marked
     * default, otherwise the rule below; e.g. device en_US with a default entry {en, US} gives
     * "en-US".
     */
    private fun supportedTransactionLocale(): String {
        // conf must be loaded before the first request, because this runs on every call and the !!
        // throws otherwise.
        val orgSupportedLocales =
            CustomerMobileApp.conf!!.organization.supportedLocales
        val deviceLocale = Locale.getDefault()
        val currentLocale = deviceLocale.toLanguageTag()
        var transactionLocale: Locale? = null
        for (newLocale in orgSupportedLocales) {
            // Locale.toString joins the parts with an underscore ("en_US"), so the entry is joined
            // the same way; a device locale with a script or variant never matches.
            if (newLocale.languageCode + "_" + newLocale.countryCode == deviceLocale.toString()
                && newLocale.isDefault
            ) {
                transactionLocale = deviceLocale
            }
        }
        // With no match, the organisation's default locale is used; without one, the device tag is
        // round-tripped through forLanguageTag, e.g. "en-US" back to "en-US".
        if (transactionLocale == null) transactionLocale = orgSupportedLocales.firstOrNull { it.isDefault }
            ?.let { Locale(it.languageCode, it.countryCode) } ?: Locale.forLanguageTag(currentLocale)
        // Never null here, because the fallback chain ends in a non-null Locale.
        return transactionLocale!!.toLanguageTag()
    }

    /**
     * Provides Retrofit instance for building the network client.
     */
    @Provides
    fun provideOvertureRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/", so baseUrl must satisfy
        // that; this instance adapts calls to RxJava types.
        return Retrofit
            .Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create
                    (gson)
            )
            .build()
    }

    /**
     * Provides Retrofit instance for building the network client.
     */
    @Provides
    fun provideCoroutineOvertureRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // Same client and base URL as above, but its calls are adapted for coroutines.
        return Retrofit
            .Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Provides BMNetwork instance.
     */
    @Provides
    fun providesBmNetwork(context: Application, api: API): BMNetwork {
        // Builds BMNetwork from an API supplied elsewhere in the graph.
        return BMNetwork(context, api)
    }


    /**
     * Same as the RxJava provider above, but it targets accountUrl.
     */
    @Provides
    fun provideAccountRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit
            .Builder()
            .client(okHttpClient)
            .baseUrl(accountUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create
                    (gson)
            )
            .build()
    }

    @Provides
    fun provideCoroutineAccountRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit
            .Builder()
            .client(okHttpClient)
            .baseUrl(accountUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Unscoped, so each injection gets a new NetworkManagerImpl.
     */
    @Provides
    fun provideNetworkManger(application: Application)
            : NetworkManager = NetworkManagerImpl(application)


    companion object {
        // The tag of the most recent request, overwritten on every call and shared by every client
        // built by any instance of this module.
        private var deepLinkToken: String? = null
        // A token takes precedence over a client id, and the deep-link part is added only with a
        // token: token "abc" and tag "xyz" give " Bearer abc;Deep_Link_Token deep_link_code=xyz",
        // a client id "c1" alone gives " Client client_id=c1", and neither gives "".
        private fun getAuthorizationHeader(): String {
            return when {
                TallatoSDK.SDKUtility.getAuthToken() != null -> {
                    when {
                        deepLinkToken != null -> {
                            " Bearer " + TallatoSDK.SDKUtility.getAuthToken() +
                                    ";Deep_Link_Token deep_link_code=" + deepLinkToken
                        }
                        else -> {
                            " Bearer " + TallatoSDK.SDKUtility.getAuthToken()
                        }
                    }
                }
                TallatoSDK.SDKUtility.getClientId() != null -> {
                    " Client client_id=${TallatoSDK.SDKUtility.getClientId()}"
                }
                else -> ""
            }
        }
    }
}
