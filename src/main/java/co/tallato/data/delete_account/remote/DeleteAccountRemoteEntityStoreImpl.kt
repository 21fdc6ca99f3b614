/*
 * Remote delete account store that sends both calls through the coroutine account API held by its
 * AccountRestApiStore base.
 */
package co.tallato.data.delete_account.remote

import android.app.Application
import co.tallato.data.net.AccountRestApi
import co.tallato.data.net.CoroutineAccountApi
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.AccountRestApiStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.delete_account.OrganizationListResponse

/**
 * This constructor takes the account REST API first, but the base wants the Application first, so
 * the superclass call reorders the arguments. Callers must follow this constructor's order, not
 * the base's.
 */
class DeleteAccountRemoteEntityStoreImpl(
    accountRestApi: AccountRestApi,
    overtureRestApi: OvertureRestApi,
    application: Application,
    coroutineAccountApi: CoroutineAccountApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : AccountRestApiStore(application, accountRestApi, overtureRestApi, coroutineAccountApi, coroutineOvertureApi),
    DeleteAccountRemoteEntityStore {

    /**
     * Suspends on the coroutine account API and returns its response unchanged.
     */
    override suspend fun deleteAccount(): Response<Any> =
        coroutineAccountApi.deleteAccount()

    override suspend fun getOrganizationList(): Response<OrganizationListResponse> =
        coroutineAccountApi.getOrganizationList()
}
