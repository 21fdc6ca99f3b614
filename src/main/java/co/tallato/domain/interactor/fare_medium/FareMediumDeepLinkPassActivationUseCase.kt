package co.tallato.domain.interactor.fare_medium

import android.app.Application
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.repository.FareMediumRepository
import co.tallato.sdk.Api.JsonResponse
import co.tallato.sdk.post_body.PostPassActivation
import rx.Observable
import rx.Scheduler

/**
 * Activates a pass reached through a deep link (a use of the pass at the user's location). The
 * raw reply is handed on as a JsonResponse, whose errors the caller reads.
 */
class FareMediumDeepLinkPassActivationUseCase(
    repository: FareMediumRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<FareMediumDeepLinkActivationUseCaseValue, JsonResponse, FareMediumRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: FareMediumDeepLinkActivationUseCaseValue): Observable<JsonResponse> {
        return repository.deepLinkPassActivation(
            requestValues.passUuid,
            PostPassActivation(requestValues.latitude, requestValues.longitude)
        ).map { responseBody -> JsonResponse(responseBody.string()) }
    }
}
