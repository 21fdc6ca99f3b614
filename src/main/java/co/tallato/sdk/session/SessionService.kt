package co.tallato.sdk.session

import co.tallato.sdk.base.Response
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Sessions on the accounts server.
 */
interface SessionService {

    /**
     * POST users/logout with "Bearer <token>": ends the session of that token.
     */
    @POST("users/logout")
    suspend fun logout(@Header("Authorization") authHeader: String): Response<Any>
}
