/*
 * Supplies a transformer that subscribes on the IO scheduler and delivers on the Android main
 * thread; instance builds a new RxUtils on every access.
 */
package co.tallato.helpers

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RxUtils {
    fun <T> applySchedulers(): Observable.Transformer<T, T> {
        return Observable.Transformer { observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
    }

    companion object {
        val instance: RxUtils
            get() = RxUtils()
    }
}
