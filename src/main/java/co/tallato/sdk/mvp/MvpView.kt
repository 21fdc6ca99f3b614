package co.tallato.sdk.mvp

/**
 * Marker for the view side of an SDK presenter pair.
 */
interface MvpView
