/*
 * A serialized PublishSubject: postEvent pushes any object to current subscribers, and
 * observeEvents(Class) keeps only instances of that type, so late subscribers miss earlier events.
 */
package co.tallato.helpers

import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

class RxEventBus {
    private val subject: Subject<Any, Any> = PublishSubject.create<Any>().toSerialized()

    private fun observeEvents(): Observable<Any> {
        return subject
    }

    fun postEvent(event: Any) {
        subject.onNext(event)
    }

    fun <T> observeEvents(eventClass: Class<T>): Observable<T> {
        return observeEvents().ofType(eventClass)
    }
}
