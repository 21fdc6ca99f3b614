package co.tallato.mvp

/**
 * A presenter bound to one [MvpView] at a time: attached when the view exists, detached when it
 * goes away. [detachView] is told whether the fragment instance is being retained.
 */
interface MvpPresenter<V : MvpView> {
    fun attachView(view: V)

    fun detachView(retainInstance: Boolean)
}
