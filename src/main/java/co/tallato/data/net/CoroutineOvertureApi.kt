/*
 * Declares the platform server's endpoints for Retrofit, grouped by area: cards, fare capping and
 * U-Pass, store, orders, payment methods and wallets, Incomm, passes, subscriptions and account
 * features. Two reply styles are used side by side. The Deferred functions all yield the untyped
 * BMResponse, while the suspend functions return a Response around a specific model. Retrofit
 * fills each {name} segment of a path from the matching @Path argument, serializes each @Body
 * argument as the request body, and adds each entry of a @QueryMap as its own query parameter.
 */
package co.tallato.data.net

import co.tallato.domain.interactor.autoload.FareMediaAutoloadRequestValues
import co.tallato.domain.interactor.fare_capping.FareCappingResponse
import co.tallato.domain.interactor.fare_medium.TransferBalanceRequestData
import co.tallato.domain.interactor.userphoto.UserPhotoResponse
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.DeleteAutoload
import co.tallato.domain.model.autoload.FareMediumAutoload
import co.tallato.domain.model.autoload.WalletCalendarAutoload
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.credit_pass.CreditPassRequest
import co.tallato.domain.model.discount.DiscountCalculationRequest
import co.tallato.domain.model.fare_medium.TransactionsResponse
import co.tallato.domain.model.fare_medium.TransferPassRequestData
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import co.tallato.domain.model.incomm.IncommStoreListResponse
import co.tallato.domain.model.init_fare_capping.InitFareCappingData
import co.tallato.domain.model.manage.AddSmartCard
import co.tallato.domain.model.manage.FareCategoryResponse
import co.tallato.domain.model.manage.InstitutionListResponse
import co.tallato.domain.model.manage.UPassEligibilityResponseData
import co.tallato.domain.model.notification.NotificationResponse
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.domain.model.notificationSettings.NotificationSettingsResponse
import co.tallato.domain.model.payments.CreateWalletAutoload
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.domain.model.store.filter.SearchResponseData
import co.tallato.domain.model.unattached_pass.AttachPassRequest
import co.tallato.domain.model.unattached_pass.AttachPassResponse
import co.tallato.domain.model.unattached_pass.UnAttachPassResponse
import co.tallato.domain.model.userphoto.UserPhoto
import co.tallato.sdk.model.payment_methods.Wallet
import co.tallato.sdk.model.rest.response.AcceptedPaymentsResponse
import co.tallato.sdk.model.rest.response.ProductSearchResponse
import co.tallato.sdk.model.securityquestions.UpdateSecurityQuestion
import co.tallato.sdk.post_body.PostPaymentMethod
import co.tallato.sdk.post_body.PostSearch
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

/**
 * Coroutine Retrofit interface of the platform (Overture) server. Like [CoroutineAccountApi], the
 * Deferred methods return at once and give their result through await(), while the suspend
 * methods return it directly. A null @Query value leaves the parameter out of the URL.
 */
interface CoroutineOvertureApi {

    // Fare media (cards)

    @GET("/faremedia/virtual")
    fun getAllVirtualCardsAsync(): Deferred<BMResponse>

    /**
     * The body map's values may be null, unlike the map sent by linkExistingCard.
     */
    @POST("/faremedia/virtual")
    suspend fun createVirtualCard(@Body virtualCard: Map<String, String?>): Response<Data>

    /**
     * The card is named only by {fm_uuid}. The body parameter is typed Unit, so callers pass no
     * data in it.
     */
    @PUT("/faremedia/{fm_uuid}/transfer")
    fun transferVirtualCardAsync(@Path("fm_uuid") fareMediumId: String, @Body body: Unit): Deferred<BMResponse>

    /**
     * Removes the card named in the path; the reply body is typed as Any, so no model is parsed
     * for it.
     */
    @DELETE("/faremedia/{fm_uuid}")
    suspend fun removeFareMedia(@Path("fm_uuid") fareMediumUuid: String): Response<Any>

    /**
     * No card id is in this path, so the body map is the only input, and whatever identifies the
     * card has to travel in it.
     */
    @PUT("/faremedia/state")
    suspend fun updateFareMediaState(@Body body: Map<String, String>): Response<Any>

    /**
     * The reply is typed Response<Unit>, so no body model is read from it.
     */
    @POST("/faremedia/transfer_balance")
    suspend fun transferBalance(@Body transferBalanceRequestData: TransferBalanceRequestData): Response<Unit>

    /**
     * The card comes from the path and the rest of the transfer from TransferPassRequestData. This
     * differs from transferPassAsync, which names a single pass in its path.
     */
    @POST("/faremedia/{fm_uuid}/transfer_passes")
    suspend fun transferPass(
        @Path("fm_uuid") fareMediumUuid: String,
        @Body transferPassRequestData: TransferPassRequestData
    ): Response<Unit>

    @GET("/faremedia/categories")
    suspend fun getFareMediaCategories(): Response<FareCategoryResponse>

    /**
     * The map's values are non-null strings, unlike the body of createVirtualCard.
     */
    @POST("/faremedia/link")
    suspend fun linkExistingCard(@Body linkExistingCard: Map<String, String>): Response<AddSmartCard>

    /**
     * For example, fareMediaId "abc" with pageIndex 2 requests /faremedia/abc/transactions?page=2.
     * The page is a non-null Int, so the parameter is always sent.
     */
    @GET("/faremedia/{fm_uuid}/transactions")
    suspend fun getTransactions(
        @Path("fm_uuid") fareMediaId: String,
        @Query("page") pageIndex: Int
    ): Response<TransactionsResponse>

    /**
     * Fare cap data for one card, named in the path. getFareCappings, by contrast, takes no card
     * and reads /fare_caps.
     */
    @GET("/faremedia/{fm_uuid}/fare_caps")
    suspend fun getInitFareCappings(@Path("fm_uuid") fareMediumId: String): Response<InitFareCappingData>

    /**
     * The four card autoload calls share this path and differ only in HTTP method: GET reads, POST
     * saves, PUT updates and DELETE removes.
     */
    @GET("/faremedia/{fm_uuid}/autoload")
    suspend fun getAutoloadForFareMedium(@Path("fm_uuid") fareMediumId: String): Response<FareMediumAutoload>

    /**
     * ManageRemoteEntityStoreImpl fills {fm_uuid} from the fareMediumId of the same object it
     * passes as the body.
     */
    @POST("/faremedia/{fm_uuid}/autoload")
    suspend fun saveAutoloadForFareMedium(
        @Path("fm_uuid") fareMediumId: String,
        @Body autoload: FareMediaAutoloadRequestValues
    ): Response<Autoload>

    /**
     * Same arguments as saveAutoloadForFareMedium; only the HTTP method differs.
     */
    @PUT("/faremedia/{fm_uuid}/autoload")
    suspend fun updateAutoloadForFareMedium(
        @Path("fm_uuid") fareMediumId: String,
        @Body autoload: FareMediaAutoloadRequestValues
    ): Response<Autoload>

    /**
     * Takes only the card id and replies with the DeleteAutoload model.
     */
    @DELETE("/faremedia/{fm_uuid}/autoload")
    suspend fun deleteAutoloadForFareMedium(@Path("fm_uuid") fareMediumId: String): Response<DeleteAutoload>

    /**
     * No card or wallet id is sent, so the reply does not depend on any one card.
     */
    @GET("/autoload_config")
    suspend fun getAutoLoadConfig(): Response<LoadConfig>

    // Fare capping and U-Pass

    @GET("/fare_caps")
    suspend fun getFareCappings(): Response<FareCappingResponse>

    /**
     * page is a non-null Int, so the query always carries it.
     */
    @GET("/upass/institutions")
    suspend fun getInstitutionList(@Query("page") page: Int): Response<InstitutionListResponse>

    /**
     * The body is a plain string map rather than a model, so the caller decides the keys.
     */
    @POST("/upass/eligibility")
    suspend fun verifyUPassEligibility(@Body body: Map<String, String>): Response<UPassEligibilityResponseData>

    // Store

    @POST("/v2.0/products/filters")
    suspend fun getProductFilters(@Body postSearch: PostSearch): Response<SearchResponseData>

    /**
     * Same endpoint as the overload above, plus queryParameters. Each map entry becomes one query
     * parameter, so an empty map sends the same request as the one-argument overload.
     */
    @POST("/v2.0/products/filters")
    suspend fun getProductFilters(
        @Body postSearch: PostSearch,
        @QueryMap queryParameters: HashMap<String, String>
    ): Response<SearchResponseData>

    /**
     * Both productSearch overloads post to this path; the second one adds query entries.
     */
    @POST("/v2.0/products/search")
    suspend fun productSearch(@Body postSearch: PostSearch?): Response<ProductSearchResponse>

    /**
     * As with getProductFilters, each entry of queryParameters becomes a query parameter of the
     * same search.
     */
    @POST("/v2.0/products/search")
    suspend fun productSearch(
        @Body postSearch: PostSearch?,
        @QueryMap queryParameters: HashMap<String, String>
    ): Response<ProductSearchResponse>

    /**
     * The server works the discount out from the request model. organization_uuid is optional
     * here, as its type is nullable.
     */
    @POST("/discounts/calculate")
    fun calculateDiscountAsync(
        @Body discountCalculationRequest: DiscountCalculationRequest,
        @Query("organization_uuid") organizationUuid: String?
    ): Deferred<BMResponse>

    // Orders

    @GET("/v3.0/orders")
    fun getReceiptsAsync(
        @Query("per_page") perPage: Int,
        @Query("page") pageNo: Int,
        @Query("sort_by") sortBy: String,
        @Query("order") order: String
    ): Deferred<BMResponse>

    @POST("/v3.0/orders/{order_uuid}/resend_receipt")
    fun resendReceiptAsync(@Path("order_uuid") orderUuid: String): Deferred<BMResponse>

    @POST("/v3.0/orders/{order_uuid}/redeem_voucher")
    suspend fun redeemVoucher(
        @Path("order_uuid") orderUuid: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<Any>

    // Payment methods and wallets

    @POST("/v2.0/payment_methods")
    fun addV2PaymentMethodAsync(@Body postPaymentMethod: PostPaymentMethod): Deferred<BMResponse>

    /**
     * Lists payment methods as an untyped BMResponse; adding one is the POST on the same path
     * above.
     */
    @GET("/v2.0/payment_methods")
    fun getPaymentMethodsAsync(): Deferred<BMResponse>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path. The other
     * paths here start with a slash and resolve from the host root instead.
     */
    @GET("accepted_payment_methods")
    suspend fun getAcceptedPaymentMethods(@Query("organization_uuid") organizationUuid: String?): Response<AcceptedPaymentsResponse>

    @POST("/wallets")
    fun createWalletAsync(@Body wallet: Wallet): Deferred<BMResponse>

    /**
     * Wallet autoload is keyed by a query parameter, whereas card autoload uses a path segment.
     */
    @GET("/wallets/autoload")
    suspend fun getAutoloadForWallet(@Query("wallet_uuid") walletUuid: String?): Response<WalletCalendarAutoload>

    /**
     * Create here and update below send the same CreateWalletAutoload body to the same path; only
     * POST versus PUT differs.
     */
    @POST("/wallets/autoload")
    suspend fun setAutoloadForWallet(@Body autoload: CreateWalletAutoload?): Response<Autoload>

    @PUT("/wallets/autoload")
    suspend fun updateAutoloadForWallet(@Body autoload: CreateWalletAutoload?): Response<Autoload>

    /**
     * This path has no id segment, so DELETE names the wallet through the wallet_uuid query
     * parameter.
     */
    @DELETE("/wallets/autoload")
    suspend fun deleteAutoloadForWallet(@Query("wallet_uuid") walletUuid: String?): Response<DeleteAutoload>

    // Incomm (pay cash at a retailer)

    @GET("/incomm/barcode")
    suspend fun getIncommBarcodeDetails(@Query("barcode_uuid") barcodeUuid: String?): Response<IncommBarcodeDetail>

    /**
     * latitude, longitude and distance are non-null Doubles, so they are always sent.
     */
    @GET("/incomm/retailers")
    suspend fun getRetailerWithLocation(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distance") distance: Double,
        @Query("organization_uuid") organizationUuid: String?
    ): Response<IncommStoreListResponse>

    /**
     * Same endpoint as the location search, with a free-text address in place of the coordinates;
     * distance is still always sent.
     */
    @GET("/incomm/retailers")
    suspend fun getRetailerWithAddress(
        @Query("organization_uuid") organizationUuid: String?,
        @Query("distance") distance: Double,
        @Query("address") address: String?
    ): Response<IncommStoreListResponse>

    // Passes

    @POST("/passes/credit")
    fun creditPassAsync(@Body creditPassRequest: CreditPassRequest, @Tag deepLinkToken: String): Deferred<BMResponse>

    @GET("/passes/unattached")
    suspend fun getUnattachedPasses(): Response<UnAttachPassResponse>

    @POST("/passes/attach")
    suspend fun attachPassesToFareMedium(@Body request: AttachPassRequest): Response<AttachPassResponse>

    /**
     * Moves the one pass named in the path; the body map's values are Ints.
     */
    @PUT("/passes/{pass_uuid}/transfer")
    fun transferPassAsync(@Path("pass_uuid") passUuid: String, @Body body: Map<String, Int>): Deferred<BMResponse>

    @PUT("/passes/{pass_uuid}/storage")
    suspend fun updatePassStorage(
        @Path("pass_uuid") passUuid: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>

    /**
     * The pass comes from the path; the body map holds only strings.
     */
    @POST("/passes/{pass_uuid}/send")
    fun sendPassAsync(@Path("pass_uuid") passUuid: String, @Body body: Map<String, String>): Deferred<BMResponse>

    /**
     * version fills the v{version}.0 segment, so version 3 requests /v3.0/passes. next_page_token
     * is nullable, so a request can be made without one.
     */
    @GET("/v{version}.0/passes")
    fun getTicketHistoryAsync(
        @Path("version") version: Int,
        @Query("status") passStatus: String,
        @Query("next_page_token") nextPageToken: String?
    ): Deferred<BMResponse>

    // Subscriptions (pass auto renewals)

    @GET("/subscriptions")
    fun getSubscriptionsAsync(@Query("fare_media_id") fareMediaId: String?): Deferred<BMResponse>

    /**
     * The body is a raw Gson JsonObject, so the caller builds its fields by hand rather than
     * through a model.
     */
    @PUT("/subscriptions/{subscription_uuid}")
    fun cancelSubscriptionAsync(
        @Path("subscription_uuid") subscriptionUuid: String,
        @Body body: JsonObject
    ): Deferred<BMResponse>

    // Account: notifications, settings, photo, security questions, support

    @GET("/notifications")
    suspend fun getNotifications(): Response<NotificationResponse>

    /**
     * Reads the settings as NotificationSettingsResponse; the PUT below writes them with a
     * NotificationSettingTypes body.
     */
    @GET("/notification_settings")
    suspend fun getNotificationSettings(): Response<NotificationSettingsResponse>

    @PUT("/notification_settings")
    suspend fun updateNotificationPermissions(@Body notificationSettingTypes: NotificationSettingTypes): Response<Any>

    /**
     * Both the GET and the POST of /user_photo reply with UserPhotoResponse.
     */
    @GET("/user_photo")
    suspend fun getUserPhoto(): Response<UserPhotoResponse>

    @POST("/user_photo")
    suspend fun setUserPhoto(@Body userPhoto: UserPhoto): Response<UserPhotoResponse>

    /**
     * Two paths return the same SecurityQuestionsResponse model, one at the root and one under
     * /users. The update below PUTs to the /users path and gets that model back.
     */
    @GET("/security_questions")
    suspend fun getAllSecurityQuestions(): Response<SecurityQuestionsResponse>

    @GET("/users/security_questions")
    suspend fun getUserSecurityQuestions(): Response<SecurityQuestionsResponse>

    @PUT("/users/security_questions")
    suspend fun updateSecurityQuestions(@Body updateSecurityQuestion: UpdateSecurityQuestion): Response<SecurityQuestionsResponse>

    /**
     * Called by NativeAppSupportRemoteEntityStoreImpl. The form map is sent as the body, and the
     * reply is typed as Any.
     */
    @POST("/app_support")
    suspend fun sendAppSupportMail(@Body params: Map<String, String>): Response<Any>
}
