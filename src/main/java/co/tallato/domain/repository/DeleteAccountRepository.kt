package co.tallato.domain.repository

import co.tallato.domain.model.common.Response
import co.tallato.domain.model.delete_account.OrganizationListResponse

interface DeleteAccountRepository : Repository {
    /** Deletes the signed-in user's account (DELETE /users/delete). */
    suspend fun deleteAccount(): Response<Any>

    /** The organizations the user's account belongs to (GET /users/organizations). */
    suspend fun getOrganizationList(): Response<OrganizationListResponse>
}
