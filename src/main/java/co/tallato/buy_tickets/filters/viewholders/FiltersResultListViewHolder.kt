/*
 * Shows one filter's values as a two-column vertical staggered grid, handing each value to
 * SecondaryFilterAdapter and turning a click on a value into an AppliedFilter for
 * filterClickListener. The applied filter carries the filter's display name as its label and
 * passes the clicked value's isHasNext flag as the callback's third argument. When values is null,
 * no layout manager or adapter is set on the list.
 */
package co.tallato.buy_tickets.filters.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import co.tallato.R
import co.tallato.buy_tickets.filters.SecondaryFilterAdapter
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout

class FiltersResultListViewHolder(itemView: View, private val filterClickListener: (FilterResult, AppliedFilter, Boolean) -> Unit) : BaseFilterViewHolder(itemView) {
    override fun bind(filterResult: FilterResult) {
        itemView.findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showContent()
        filterResult.values?.let {
            val filterAdapter: RecyclerView.Adapter<ValuesViewHolder> = SecondaryFilterAdapter(it, {
                // Here it is the item passed back by SecondaryFilterAdapter's callback, not the
                // values list captured above.
                filterClickListener.invoke(filterResult, AppliedFilter("", "", filterResult.uuid, it.uuid, filterResult.displayName, filterResult.type, filterResult.name,""), it.isHasNext)
            })

            val layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
            itemView.findViewById<LinearRecyclerView>(R.id.recyclerView)?.layoutManager = layoutManager
            itemView.findViewById<LinearRecyclerView>(R.id.recyclerView).adapter = filterAdapter
            filterAdapter.notifyDataSetChanged()
        }
    }
}
