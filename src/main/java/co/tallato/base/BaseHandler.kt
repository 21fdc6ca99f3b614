package co.tallato.base

import android.view.View

/**
 * Click handler handed to data-binding layouts. The layouts pass the clicked view and the row's
 * data, or null when the click does not belong to a row.
 */
interface BaseHandler<T> {
    fun onClick(view: View, data: T?)
}
