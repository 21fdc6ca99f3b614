package co.tallato.buy_tickets.filters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.tallato.domain.model.store.filter.FilterResult

/**
 * A row of the store filters list; each kind of filter row shows one [FilterResult] its own way.
 */
abstract class BaseFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(filterResult: FilterResult)
}
