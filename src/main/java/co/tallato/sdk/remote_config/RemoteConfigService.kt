package co.tallato.sdk.remote_config

import co.tallato.sdk.base.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The remote settings of the client's organizations, on the accounts server.
 */
interface RemoteConfigService {

    /**
     * GET remote_configs?type=CUSTOMER_CONFIG with the client's Authorization header.
     */
    @GET("remote_configs")
    suspend fun getRemoteConfigs(
        @Header("Authorization") authHeader: String,
        @Query("type") type: String
    ): Response<RemoteConfig>
}
