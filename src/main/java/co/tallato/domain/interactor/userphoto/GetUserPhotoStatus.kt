/*
 * Exposes the stored user photo's status as an RxJava PublishSubject. buildObservable starts a
 * coroutine that fetches the photo through the repository, emits only its status, then completes
 * the subject. Failures are logged and passed to the subject as an error.
 */
package co.tallato.domain.interactor.userphoto

import android.app.Application

import co.tallato.domain.interactor.UseCase
import co.tallato.domain.repository.UserPhotoRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import rx.Scheduler
import rx.subjects.PublishSubject

import timber.log.Timber

class GetUserPhotoStatus(repository: UserPhotoRepository,
                         subscribeOnScheduler: Scheduler,
                         observeOnScheduler: Scheduler,
                         application: Application) : UseCase<UseCase.EmptyRequestValues, String, UserPhotoRepository>(repository,
                        subscribeOnScheduler,
                        observeOnScheduler,
                        application) {

    /**
     * Yields null when the response has no data, no photo or no status.
     */
    private suspend fun getUserPhoto(): String? {
        return repository.getUserPhoto().data?.userPhoto?.status
    }

    /**
     * A PublishSubject does not replay, so only subscribers attached before onNext receive the
     * status.
     */
    override fun buildObservable(values: UseCase.EmptyRequestValues): PublishSubject<String> {
        val publishSubject = PublishSubject.create<String>()
        // Exceptions from the fetch reach this handler, which logs them and ends the subject with
        // the error.
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            Timber.tag("GetUserPhotoStatusExcep")
                    .e(throwable.message)
            publishSubject.onError(throwable)
        }

        // The handler on launch receives failures from the async child, because they propagate up
        // to this root coroutine.
        GlobalScope.launch(handler) {
            val result = async {
                getUserPhoto()
            }
            publishSubject.onNext(result.await())
            publishSubject.doOnError { throwable ->
                publishSubject.onError(throwable)
            }
            publishSubject.onCompleted()
        }
        return publishSubject
    }

}
