/*
 * Declares suspend calls that each wrap their result in Response. They cover virtual-card
 * creation, card linking, paged history and institutions, fare caps, U-Pass checks, and creating,
 * reading, updating and deleting a fare medium's autoload.
 */
package co.tallato.domain.repository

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
 * Managing the user's fare media (cards): create, link, history, fare capping, U-Pass and the
 * card's autoload.
 */
interface ManageRepository : Repository {
    /**
     * Map values may be null, unlike the String-only map of linkExistingCardsAsync.
     */
    suspend fun createVirtualCardAsync(virtualCard: Map<String, String?>): Response<Data>

    suspend fun getFareMediaCategoriesAsync(): Response<FareCategoryResponse>

    suspend fun linkExistingCardsAsync(linkExistingCard: Map<String, String>): Response<AddSmartCard>

    /**
     * History is paged: pageIndex picks one page for the given fare medium.
     */
    suspend fun getTransactionsAsync(fareMediaId: String, pageIndex: Int): Response<TransactionsResponse>

    suspend fun getInitFareCappings(fareMediumId: String): Response<InitFareCappingData>

    suspend fun getInstitutionList(page: Int): Response<InstitutionListResponse>

    /**
     * All three strings are required, and the answer carries a success flag and an optional
     * message.
     */
    suspend fun verifyUPassEligibility(
        institutionId: String,
        fareMediumUuid: String,
        registrationCode: String
    ): Response<UPassEligibilityResponseData>

    suspend fun getAutoloadForFareMedium(fareMediumId: String): Response<FareMediumAutoload>

    /**
     * Save and update take the same FareMediaAutoloadRequestValues and return Autoload; delete
     * needs only the fare medium id.
     */
    suspend fun saveAutoloadForFareMedium(autoload: FareMediaAutoloadRequestValues): Response<Autoload>

    suspend fun updateAutoloadForFareMedium(autoload: FareMediaAutoloadRequestValues): Response<Autoload>

    suspend fun deleteAutoloadForFareMedium(fareMediumId: String): Response<DeleteAutoload>
}
