package co.tallato.sdk.mvp

/**
 * A presenter bound to one [MvpView] at a time; [detachView] is told whether the fragment
 * instance is being retained.
 */
interface MvpPresenter<V : MvpView> {
    fun attachView(view: V)

    fun detachView(retainInstance: Boolean)
}
