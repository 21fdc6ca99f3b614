package co.tallato.di.modules

import co.tallato.data.net.AccountRestApi
import co.tallato.data.net.CoroutineAccountApi
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.sdk.network_impl.API
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Creates the Retrofit service interfaces. Each one is made from the Retrofit the component hands
 * in: the Overture (platform) or account Retrofit, in its Rx or coroutine form.
 */
@Module
class ApiModule {

    @Provides
    fun providesOvertureRestApi(retrofit: Retrofit): OvertureRestApi =
        retrofit.create(OvertureRestApi::class.java)

    @Provides
    fun providesCoroutineOvertureApi(retrofit: Retrofit): CoroutineOvertureApi =
        retrofit.create(CoroutineOvertureApi::class.java)

    @Provides
    fun providesAccountRestApi(retrofit: Retrofit): AccountRestApi =
        retrofit.create(AccountRestApi::class.java)

    @Provides
    fun providesCoroutineAccountApi(retrofit: Retrofit): CoroutineAccountApi =
        retrofit.create(CoroutineAccountApi::class.java)

    /**
     * The SDK's own network interface, served by the Overture Retrofit.
     */
    @Provides
    fun providesAPI(retrofit: Retrofit): API = retrofit.create(API::class.java)
}
