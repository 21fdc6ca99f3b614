package co.tallato.mvp

/**
 * Marker for the view side of a presenter pair: the fragment or activity a [MvpPresenter] talks to.
 */
interface MvpView
