/*
 * Builds the Rx stream of fare media from optional FareMediumRequestValues. includeInactive
 * becomes a query parameter and localOnly chooses the device copy. With null values, both count as
 * false.
 */
package co.tallato.domain.interactor.fare_medium

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.repository.FareMediumRepository
import rx.Observable
import rx.Scheduler

/**
 * The user's fare media. Without request values it asks the server for the active ones.
 */
class GetFareMedia(
    repository: FareMediumRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<FareMediumRequestValues?, @JvmSuppressWildcards List<FareMedium>, FareMediumRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: FareMediumRequestValues?): Observable<List<FareMedium>> {
        // Only an explicit true adds the parameter. For example, includeInactive = true sends
        // include_inactive=true. False or null request values send an empty map.
        val queryParameters = if (requestValues?.includeInactive == true) {
            mapOf("include_inactive" to "true")
        } else {
            emptyMap()
        }
        // With no request values, localOnly falls back to false, so the server is asked rather
        // than the device copy.
        return repository.getFareMediums(requestValues?.localOnly ?: false, queryParameters)
    }
}
