/*
 * Counts unread notifications for the Rx UseCase base by running the suspending notification fetch
 * inside a callable. This bridges the coroutine repository to an Observable of one Int.
 */
package co.tallato.domain.interactor.notification

import android.app.Application
import co.tallato.domain.error.TallatoException
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.repository.NotificationRepository
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.Scheduler

/**
 * How many of the user's notifications are unread.
 */
class GetUnreadNotificationsCount(
    repository: NotificationRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<UseCase.EmptyRequestValues, Int, NotificationRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: UseCase.EmptyRequestValues?): Observable<Int> {
        // The fetch runs on the subscribe scheduler that getObservable applies.
        return Observable.fromCallable {
            // runBlocking holds the calling thread until the suspend fetch returns.
            val response = runBlocking { repository.getNotifications() }
            // A server error is thrown rather than counted, so it reaches the subscriber's onError
            // through fromCallable.
            response.errorIfAny?.let { throw TallatoException.fromError(it) }
            // Missing data or a missing list gives 0. For example, three notifications with one
            // read give 2.
            response.data?.notifications?.count { !it.read } ?: 0
        }
    }
}
