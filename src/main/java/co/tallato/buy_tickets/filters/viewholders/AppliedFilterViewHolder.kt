/*
 * Binds a row for a filter that already has a selection. It shows the applied value's text, plus
 * the short description and logo from the matching Value. Tapping the row invokes the clear
 * callback.
 */
package co.tallato.buy_tickets.filters.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.tallato.R
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.domain.model.store.filter.Value
import com.bumptech.glide.Glide
import com.bumptech.glide.GenericTransitionOptions

class AppliedFilterViewHolder(itemView: View, private val clearFilterListener: () -> Unit) :
    BaseFilterViewHolder(itemView) {

    /**
     * Linear scan matching each value's uuid against the first applied filter's uuid. It returns
     * null when values is null or nothing matches, and first() throws if appliedFilters is an
     * empty list.
     */
    private fun getValue(filterResult: FilterResult): Value? {
        filterResult.values?.forEach { value ->
            if (value.uuid == filterResult.appliedFilters?.first()?.uuid) {
                return value
            }
        }
        return null
    }

    override fun bind(filterResult: FilterResult) {
        itemView.findViewById<TextView>(R.id.tvFilterName).text =
            filterResult.appliedFilters?.first()?.value ?: ""

        // TextUtils.isEmpty is true for null, so a missing match or description hides the view.
        // INVISIBLE keeps the row's layout space.
        if (TextUtils.isEmpty(getValue(filterResult)?.shortDescription)) {
            itemView.findViewById<TextView>(R.id.tvShortDescription).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tvShortDescription).text =
                getValue(filterResult)?.shortDescription
            itemView.findViewById<TextView>(R.id.tvShortDescription).visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(getValue(filterResult)?.imageUrl)) {
            itemView.findViewById<ImageView>(R.id.filterLogo).visibility = View.INVISIBLE
        } else {
            // With a null context the logo is not loaded and keeps whatever visibility it had from
            // an earlier bind.
            itemView.context?.let { context ->
                Glide.with(context)
                    .load(getValue(filterResult)?.imageUrl)
                    .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                    .into(itemView.findViewById(R.id.filterLogo))
                itemView.findViewById<ImageView>(R.id.filterLogo).visibility = View.VISIBLE
            }
        }
        // The listener is replaced on every bind, so a recycled row calls this holder's callback.
        itemView.setOnClickListener {
            clearFilterListener()
        }
    }
}
