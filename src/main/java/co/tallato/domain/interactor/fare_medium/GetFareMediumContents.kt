/*
 * Wraps the repository's stream of one fare medium's stored value and fares as an Rx use case. The
 * request value picks the medium by UUID and says whether to read the device copy.
 */
package co.tallato.domain.interactor.fare_medium

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.domain.repository.FareMediumRepository
import rx.Observable
import rx.Scheduler

/**
 * The stored value and fares of one fare medium.
 */
class GetFareMediumContents(
    repository: FareMediumRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<FareMediumRequestValues, FareMediumContents, FareMediumRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * Request values must be non-null here, unlike in GetFareMedia. Only fareMediumUuid and
     * localOnly are used; includeInactive is ignored.
     */
    override fun buildObservable(requestValues: FareMediumRequestValues): Observable<FareMediumContents> {
        return repository.getFareMediumContents(requestValues.fareMediumUuid, requestValues.localOnly)
    }
}
