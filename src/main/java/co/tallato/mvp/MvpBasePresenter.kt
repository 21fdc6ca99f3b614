/*
 * Keeps the attached view only through a weak reference, so view turns null once it is detached or
 * collected.
 */
package co.tallato.mvp

import java.lang.ref.WeakReference

open class MvpBasePresenter<V: MvpView>: MvpPresenter<V>{
    private var viewReference: WeakReference<V>? = null

    override fun attachView(view: V){
        viewReference = WeakReference(view)
    }

    /**
     * retainInstance is ignored; the reference is always cleared.
     */
    override fun detachView(retainInstance: Boolean){
        if(viewReference != null){
            viewReference?.clear()
            viewReference = null
        }
    }

    val view: V?
        get() {
            return viewReference?.get()
        }

    val isViewAttached : Boolean
    get() = viewReference?.get() != null
}
