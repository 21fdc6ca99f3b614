package co.tallato.use_tickets.passview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import javax.inject.Inject

/**
 * A list holder for one pass row, themed with the organization's colours.
 */
open class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var confHelper: ConfHelper

    init {
        CustomerMobileApp.appComponent.inject(this)
    }
}
