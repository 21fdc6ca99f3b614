/*
 * Fetches one page of U-Pass institutions through the repository's suspending call. The input is
 * the page index.
 */
package co.tallato.domain.interactor.manage

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.BmErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.manage.InstitutionListResponse
import co.tallato.domain.repository.ManageRepository

/**
 * One page of the U-Pass institutions.
 */
class GetInstitutionListUseCase(
    val repository: ManageRepository,
    handler: BmErrorHandler
) : UseCaseV2<Int, InstitutionListResponse>(handler) {

    override suspend fun execute(input: Int): Response<InstitutionListResponse> {
        // The page index is passed on unchanged, with no bounds check. An index past the last page
        // is left for the server to answer.
        return repository.getInstitutionList(input)
    }
}
