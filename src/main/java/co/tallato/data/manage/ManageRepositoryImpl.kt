/*
 * Serves the card management part of the domain repository by forwarding each call to its remote
 * store. The shown implementation of that store, ManageRemoteEntityStoreImpl, in turn calls the
 * coroutine Retrofit API. Each method here passes its arguments through unchanged and returns the
 * store's Response as is, so these methods do no mapping, caching or retrying. The network manager
 * and both stores are handed to the RepositoryImpl base, and remoteStore is read from there,
 * because the constructor parameters are not properties of this class.
 */
package co.tallato.data.manage

import co.tallato.data.RepositoryImpl
import co.tallato.data.manage.local.ManageLocalEntityStore
import co.tallato.data.manage.remote.ManageRemoteEntityStore
import co.tallato.data.net.manager.NetworkManager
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
import co.tallato.domain.repository.ManageRepository

/**
 * Every call goes to the server; the cards themselves are cached by the fare medium repository.
 */
class ManageRepositoryImpl(
    networkManager: NetworkManager,
    remoteStore: ManageRemoteEntityStore,
    localStore: ManageLocalEntityStore
) : RepositoryImpl<ManageRemoteEntityStore, ManageLocalEntityStore>(networkManager, remoteStore, localStore),
    ManageRepository {

    /**
     * Null values in the map are passed on as given; linkExistingCardsAsync, by contrast, takes
     * only non-null strings.
     */
    override suspend fun createVirtualCardAsync(virtualCard: Map<String, String?>): Response<Data> =
        remoteStore.createVirtualCardAsync(virtualCard)

    override suspend fun getFareMediaCategoriesAsync(): Response<FareCategoryResponse> =
        remoteStore.getFareMediaCategoriesAsync()

    override suspend fun linkExistingCardsAsync(linkExistingCard: Map<String, String>): Response<AddSmartCard> =
        remoteStore.linkExistingCardsAsync(linkExistingCard)

    /**
     * Paging is left to the caller: pageIndex is passed on untouched, and nothing here tracks
     * which pages were loaded.
     */
    override suspend fun getTransactionsAsync(fareMediaId: String, pageIndex: Int): Response<TransactionsResponse> =
        remoteStore.getTransactionsAsync(fareMediaId, pageIndex)

    override suspend fun getInitFareCappings(fareMediumId: String): Response<InitFareCappingData> =
        remoteStore.getInitFareCappings(fareMediumId)

    override suspend fun getInstitutionList(page: Int): Response<InstitutionListResponse> =
        remoteStore.getInstitutionList(page)

    /**
     * The three identifiers stay separate arguments at this layer; the remote store is what packs
     * them into one request body.
     */
    override suspend fun verifyUPassEligibility(
        institutionId: String,
        fareMediumUuid: String,
        registrationCode: String
    ): Response<UPassEligibilityResponseData> =
        remoteStore.verifyUPassEligibility(institutionId, fareMediumUuid, registrationCode)

    override suspend fun getAutoloadForFareMedium(fareMediumId: String): Response<FareMediumAutoload> =
        remoteStore.getAutoloadForFareMedium(fareMediumId)

    /**
     * Save and update take the same request values. Which of the two is called decides whether the
     * API call is a POST or a PUT on the card's autoload path.
     */
    override suspend fun saveAutoloadForFareMedium(autoload: FareMediaAutoloadRequestValues): Response<Autoload> =
        remoteStore.saveAutoloadForFareMedium(autoload)

    override suspend fun updateAutoloadForFareMedium(autoload: FareMediaAutoloadRequestValues): Response<Autoload> =
        remoteStore.updateAutoloadForFareMedium(autoload)

    /**
     * Delete needs only the card id, not the full request values.
     */
    override suspend fun deleteAutoloadForFareMedium(fareMediumId: String): Response<DeleteAutoload> =
        remoteStore.deleteAutoloadForFareMedium(fareMediumId)
}
