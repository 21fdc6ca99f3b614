package co.tallato.sdk.mvp

import java.lang.ref.WeakReference

/**
 * The view is held only weakly, so view can return null once the view is collected, even without
 * detachView.
 */
open class MvpBasePresenter<V : MvpView> : MvpPresenter<V> {

    /**
     * View attached to the presenter
     */
    private var viewRef: WeakReference<V>? = null


    override fun attachView(view: V) {
        viewRef = WeakReference(view)
    }


    override fun detachView(retainInstance: Boolean) {
        viewRef?.apply {
            clear()
            viewRef = null
        }
    }


    /**
     * Get {@link MvpView} reference attached to the presenter
     */
    val view: V?
        get() = viewRef?.get()


    /**
     * This is false both after detachView and once the weak reference has been cleared.
     */
    val isViewAttached: Boolean
        get() = viewRef?.get() != null
}
