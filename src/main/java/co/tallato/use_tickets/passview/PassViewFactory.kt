package co.tallato.use_tickets.passview

import android.app.Application
import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import javax.inject.Inject

/**
 * Builds the row views of a pass for the use tickets lists, following the organization's pass row
 * configuration. One instance serves the whole app (UiModule).
 */
class PassViewFactory(private val application: Application) {

    @Inject
    lateinit var confHelper: ConfHelper

    init {
        CustomerMobileApp.appComponent.inject(this)
    }
}
