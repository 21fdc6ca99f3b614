package co.tallato.use_tickets.passview

import android.view.View
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.Pass
import javax.inject.Inject

/**
 * One row of a pass or fare medium card. [rowView] is what the card adds to its layout; the
 * subclass fills it in bindPass or bindFareMedium.
 */
open class BaseItemRowHolder(val rootView: View) {

    @Inject
    lateinit var confHelper: ConfHelper

    val rowView: View
        get() = rootView

    open fun bindPass(pass: Pass, shouldRefresh: Boolean) {
    }

    open fun bindFareMedium(fareMedium: FareMedium) {
    }
}
