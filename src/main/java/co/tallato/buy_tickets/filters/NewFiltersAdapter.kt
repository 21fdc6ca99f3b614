/*
 * Shows a list of FilterResult entries in a RecyclerView, choosing one of four row kinds for each
 * entry and passing the entry to that row holder's bind. getItemViewType picks the kind from the
 * entry's type, filterType and appliedFilters. onCreateViewHolder maps that kind to a holder built
 * with the matching layout and the listeners given to the constructor. Every dropdown holder
 * receives the same dropDownSelections list instance.
 */
package co.tallato.buy_tickets.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import co.tallato.buy_tickets.filters.viewholders.AppliedFilterViewHolder
import co.tallato.buy_tickets.filters.viewholders.BaseFilterViewHolder
import co.tallato.buy_tickets.filters.viewholders.ChipsViewHolder
import co.tallato.buy_tickets.filters.viewholders.FiltersResultDropDownViewHolder
import co.tallato.buy_tickets.filters.viewholders.FiltersResultListViewHolder
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.post_body.AppliedFilter

class NewFiltersAdapter(
    private val confHelper: ConfHelper,
    filterFilterResultList: MutableList<FilterResult>,
    private val filterClickListener: (filterResult: FilterResult,
                                      appliedFilter: AppliedFilter,
                                      appliedLastSelection: Boolean) -> Unit,
    private val clearFilterListener: () -> Unit,
) : RecyclerView.Adapter<BaseFilterViewHolder>() {

  /**
   * View type ids returned by getItemViewType and matched in onCreateViewHolder, so they must stay
   * distinct.
   */
  companion object {
    const val LIST = 0
    const val DROPDOWN = 1
    const val APPLIED_FILTER = 2
    const val CHIPS = 3
  }

  /**
   * The caller's list is kept by reference, so its later changes show here but are only redrawn
   * once the adapter is notified.
   */
  private val filterResults: MutableList<FilterResult> = filterFilterResultList

  /**
   * Created once per adapter and handed to every dropdown holder, so all of them share its
   * contents.
   */
  private val dropDownSelections = arrayListOf<Pair<String, String>>()

  private fun inflateView(parent: ViewGroup, layoutRes: Int): View =
      LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

  override fun getItemCount(): Int = filterResults.size

  /**
   * Examples: type "category" with filterType "list" and non-null appliedFilters gives
   * APPLIED_FILTER when the whole list has 2 or more entries, and LIST when it has 1. A category
   * with any other filterType except "dropdown" gives CHIPS, as does any non-category entry that
   * is not "dropdown".
   */
  override fun getItemViewType(position: Int): Int {

    if (filterResults[position].type == "category") {
      if (filterResults[position].filterType == "list") {

        // A non-null but empty appliedFilters still counts, and the size check is on the whole
        // list, not on this entry.
        return if (filterResults[position].appliedFilters != null && filterResults.size > 1) {
          APPLIED_FILTER
        } else {
          LIST
        }
      } else if (filterResults[position].filterType != "dropdown") {
        return CHIPS
      }
    } else if (filterResults[position].filterType != "dropdown") {
      return CHIPS
    }

    // Reached only when filterType is "dropdown", whatever the type.
    return DROPDOWN

  }

  override fun onBindViewHolder(holder: BaseFilterViewHolder, position: Int) {

    val filterResult: FilterResult = filterResults[position]
    holder.bind(filterResult)

  }

  /**
   * The else branch handles CHIPS and also any unexpected view type value.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseFilterViewHolder = when (viewType) {

    LIST -> FiltersResultListViewHolder(
        inflateView(parent, R.layout.fragment_new_store_filter),
        filterClickListener)

    DROPDOWN -> FiltersResultDropDownViewHolder(
        inflateView(parent, R.layout.store_filter_drop_down),
        dropDownSelections,confHelper,
        filterClickListener)

    APPLIED_FILTER -> AppliedFilterViewHolder(
        inflateView(parent, R.layout.appliedfilter_row_item),
         clearFilterListener
    )
    else -> ChipsViewHolder(inflateView(parent, R.layout.store_filter_chip_item),confHelper,filterClickListener)
  }

}
