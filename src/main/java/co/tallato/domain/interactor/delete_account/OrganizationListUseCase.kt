/*
 * Fetches the user's organizations with no input from DeleteAccountRepository and returns its
 * OrganizationListResponse through the UseCaseV2 base.
 */
package co.tallato.domain.interactor.delete_account

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.delete_account.OrganizationListResponse
import co.tallato.domain.repository.DeleteAccountRepository

/**
 * The organizations the user's account belongs to (shown before it is deleted).
 */
class OrganizationListUseCase(val repository: DeleteAccountRepository, handler: ErrorHandler) :
    UseCaseV2<Unit, OrganizationListResponse>(handler) {

    /**
     * The Unit input is unused, and the repository's Response is passed back unchanged.
     */
    override suspend fun execute(input: Unit): Response<OrganizationListResponse> = repository.getOrganizationList()
}
