/*
 * Shows a flat list of Value items, inflating one new_filters_adapter_item row for each. Every
 * ValuesViewHolder gets the same click callback. The list is read by position and is not copied,
 * so it must not change unless the adapter is notified.
 */
package co.tallato.buy_tickets.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.tallato.buy_tickets.filters.viewholders.ValuesViewHolder
import co.tallato.domain.model.store.filter.Value
import co.tallato.nywaterway.R

class SecondaryFilterAdapter(
    private val filterValuesList: List<Value>,
    private val filterValueClickListener: (value: Value) -> Unit,
) : RecyclerView.Adapter<ValuesViewHolder>() {

  override fun getItemCount(): Int = filterValuesList.size

  override fun onBindViewHolder(holder: ValuesViewHolder, position: Int) {

    val filter: Value = filterValuesList[position]
    holder.bind(filter)

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValuesViewHolder {

    val view: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.new_filters_adapter_item, parent, false)

    return ValuesViewHolder(view, filterValueClickListener)

  }

}
