/*
 * Carries out the card management calls by forwarding each to the coroutine Retrofit interface,
 * which is inherited from OvertureRestApiStore. Most methods pass their arguments straight
 * through. verifyUPassEligibility is the exception: it builds a string map as the request body.
 * The autoload save and update calls read the card id from the request values for the URL path and
 * send the whole values object as the body. The application and the Rx API are handed only to the
 * base class.
 */
package co.tallato.data.manage.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.interactor.autoload.FareMediaAutoloadRequestValues
import co.tallato.domain.model.autoload.Autoload
import co.tallato.domain.model.autoload.DeleteAutoload
import co.tallato.domain.model.autoload.FareMediumAutoload
import co.tallato.domain.model.common.Data
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.fare_medium.TransactionsResponse
import co.tallato.domain.model.init_fare_capping.InitFareCappingData
import co.tallato.domain.model.manage.AddSmartCard
import co.tallato.domain.model.manage.FareCategoryResponse
import co.tallato.domain.model.manage.InstitutionListResponse
import co.tallato.domain.model.manage.UPassEligibilityResponseData

/**
 * coroutineOvertureApi in the method bodies is the base class's property, since the constructor
 * parameters here are not declared as properties.
 */
class ManageRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    ManageRemoteEntityStore {

    override suspend fun createVirtualCardAsync(virtualCard: Map<String, String?>): Response<Data> =
        coroutineOvertureApi.createVirtualCard(virtualCard)

    override suspend fun getFareMediaCategoriesAsync(): Response<FareCategoryResponse> =
        coroutineOvertureApi.getFareMediaCategories()

    override suspend fun linkExistingCardsAsync(linkExistingCard: Map<String, String>): Response<AddSmartCard> =
        coroutineOvertureApi.linkExistingCard(linkExistingCard)

    /**
     * pageIndex becomes the "page" query parameter. For example, fareMediaId "abc" with pageIndex
     * 2 requests /faremedia/abc/transactions?page=2.
     */
    override suspend fun getTransactionsAsync(fareMediaId: String, pageIndex: Int): Response<TransactionsResponse> =
        coroutineOvertureApi.getTransactions(fareMediaId, pageIndex)

    override suspend fun getInitFareCappings(fareMediumId: String): Response<InitFareCappingData> =
        coroutineOvertureApi.getInitFareCappings(fareMediumId)

    override suspend fun getInstitutionList(page: Int): Response<InstitutionListResponse> =
        coroutineOvertureApi.getInstitutionList(page)

    /**
     * The body carries "institution_id", "fare_medium_uuid" and "registration_code" (empty when
     * the institution needs none).
     */
    override suspend fun verifyUPassEligibility(
        institutionId: String,
        fareMediumUuid: String,
        registrationCode: String
    ): Response<UPassEligibilityResponseData> =
        coroutineOvertureApi.verifyUPassEligibility(
            mapOf(
                "institution_id" to institutionId,
                "fare_medium_uuid" to fareMediumUuid,
                "registration_code" to registrationCode
            )
        )

    /**
     * fareMediumId fills the {fm_uuid} segment of the card's autoload path.
     */
    override suspend fun getAutoloadForFareMedium(fareMediumId: String): Response<FareMediumAutoload> =
        coroutineOvertureApi.getAutoloadForFareMedium(fareMediumId)

    /**
     * The path id is read from the same object that is sent as the body, so a caller cannot give
     * one card in the path and another in the values.
     */
    override suspend fun saveAutoloadForFareMedium(autoload: FareMediaAutoloadRequestValues): Response<Autoload> =
        coroutineOvertureApi.saveAutoloadForFareMedium(autoload.fareMediumId, autoload)

    /**
     * Same arguments as save; the API call differs only in using PUT instead of POST.
     */
    override suspend fun updateAutoloadForFareMedium(autoload: FareMediaAutoloadRequestValues): Response<Autoload> =
        coroutineOvertureApi.updateAutoloadForFareMedium(autoload.fareMediumId, autoload)

    /**
     * DELETE on the same autoload path; only the card id is sent.
     */
    override suspend fun deleteAutoloadForFareMedium(fareMediumId: String): Response<DeleteAutoload> =
        coroutineOvertureApi.deleteAutoloadForFareMedium(fareMediumId)
}
