package co.tallato.widgets.stackview

import android.view.View

import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper

import javax.inject.Inject

/**
 * One card of a [StackViewLayout]. The layout tells the holder when its card is only partly
 * visible (stacked under others), fully visible (last of its section), and when it is thrown
 * away.
 */
abstract class ViewHolder(val rootView: View) {

    @Inject
    lateinit var confHelper: ConfHelper

    init {
        CustomerMobileApp.appComponent.inject(this)
    }

    open fun onPartiallyVisible() {}

    open fun onFullyVisible() {}

    /**
     * Frees what the card holds; the holder is not used again.
     */
    open fun release() {}
}
