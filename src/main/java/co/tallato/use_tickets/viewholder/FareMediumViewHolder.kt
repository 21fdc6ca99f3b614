/*
 * Shows a card whose inner layout holds one row per fare medium, painted with the theme background
 * colour from ConfHelper. Call setPasses before addSingleItemRow, which builds a
 * SingleItemRowHolder for passes[index] and appends its view.
 */
package co.tallato.use_tickets.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import co.tallato.CustomerMobileApp
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.config.RowType
import co.tallato.use_tickets.passview.SingleItemRowHolder
import javax.inject.Inject

class FareMediumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val cardView: CardView = itemView.findViewById(R.id.card)
    private val singleProductLayout: LinearLayout = itemView.findViewById(R.id.single_product)
    val productImage: ImageView = itemView.findViewById(R.id.iv_product_logo)
    @Inject
    lateinit var confHelper: ConfHelper

    init {
        // Injection must run before the next line reads confHelper, or the lateinit field throws.
        CustomerMobileApp.component.inject(this)
        singleProductLayout.setBackgroundColor(confHelper.dataThemeBackgroundColor)
    }
    /**
     * Starts empty, so addSingleItemRow adds nothing until setPasses supplies a list.
     */
    private var passes: List<FareMedium> = ArrayList()

    fun addSingleItemRow(
        type: RowType?,
        index: Int
    ) {

        // Only -1 is filtered out, so callers must pass an index inside passes.
        if (type != null && !passes.isNullOrEmpty() && index != -1) {
            val singleItemRowHolder =
                SingleItemRowHolder(
                    type,
                    cardView
                )

            singleItemRowHolder.bindFareMedium(passes[index])
            singleProductLayout.addView(singleItemRowHolder.rowView)
        }
    }

    /**
     * Rows pile up across addSingleItemRow calls, so a recycled holder needs this before it adds
     * rows again.
     */
    fun removeRows() {
        singleProductLayout.removeAllViews()
    }

    fun setPasses(passes: List<FareMedium>) {
        this.passes = passes
    }
}
