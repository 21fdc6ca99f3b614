/*
 * Shows one filter as a themed spinner whose entries are the filter's value labels plus a trailing
 * hint entry, and reports a user's choice through the shared pairs list and the click callback.
 * bind builds the adapter, preselects either the hint or the value matching the first applied
 * filter, and only then attaches the selection listener, so the programmatic selection does not
 * reach publishOnItemSelected. publishOnItemSelected maps the chosen label back to a value,
 * records a (filter uuid, value uuid) pair in the pairs list it shares with its creator, and
 * notifies filterClickListener.
 */
package co.tallato.buy_tickets.filters.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Pair
import co.tallato.R
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.widgets.CustomSpinnerSelection
import timber.log.Timber

class FiltersResultDropDownViewHolder(itemView: View, private val pairs: ArrayList<Pair<String,String>>, val confHelper: ConfHelper, private val filterClickListener: (FilterResult, AppliedFilter, Boolean) -> Unit) : BaseFilterViewHolder(itemView) {
    override fun bind(filterResult: FilterResult) {
        itemView.findViewById<TextView>(R.id.title).text = filterResult.displayName?.toUpperCase() ?: ""
        itemView.findViewById<TextView>(R.id.title).setTextColor(confHelper.backgroundThemePrimaryTextColor)

        // Labels come from the values in order, with null labels turned into empty strings; the
        // placeholder text, or else the display name, is appended after them as the hint.
        val list = filterResult.values?.map { it.value ?: "" }?.toMutableList() ?: mutableListOf()
        if(filterResult.placeholderText != null)
            list.add(filterResult.placeholderText ?: "")
        else if (filterResult.displayName != null)
            list.add(filterResult.displayName ?: "")
        // The last entry is the hint shown when nothing is selected; getCount hides it from the list
        val dropdownAdapter = object : ArrayAdapter<String>(itemView.context, R.layout.simple_spinner_item, list) {
            override fun getCount(): Int {
                return super.getCount() - 1
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                view.findViewById<CheckedTextView>(R.id.ctv_spinner)?.setTextColor(confHelper.backgroundThemePrimaryTextColor)
                view.findViewById<CheckedTextView>(R.id.ctv_spinner)?.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                view.findViewById<TextView>(R.id.tv_spinner)?.setTextColor(confHelper.backgroundThemePrimaryTextColor)
                return view
            }
        }
        dropdownAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        itemView.findViewById<CustomSpinnerSelection>(R.id.spinner).adapter = dropdownAdapter
        itemView.findViewById<CustomSpinnerSelection>(R.id.spinner).backgroundTintList = ColorStateList.valueOf(confHelper.backgroundThemePrimaryTextColor)

        itemView.findViewById<CustomSpinnerSelection>(R.id.spinner).onItemSelectedListener = null
        // The adapter's count is one less than the list size, so this index is the hint entry; for
        // values Red and Blue with placeholder Choose, count is 2 and index 2 shows Choose.
        itemView.findViewById<CustomSpinnerSelection>(R.id.spinner).setSelection(dropdownAdapter.count, false)

        // Selects the value whose uuid equals the first applied filter's uuid; if several match,
        // the last one found is selected.
        if (!filterResult.values.isNullOrEmpty() && !filterResult.appliedFilters.isNullOrEmpty()) {
            val filter = filterResult.appliedFilters!!.first()
            for (i in filterResult.values!!.indices) {
                if (filterResult.values!![i].uuid == filter.uuid) {
                    itemView.findViewById<CustomSpinnerSelection>(R.id.spinner).setSelection(i, false)
                }
            }
        }

        val accessibilityManager = itemView.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With touch exploration on, the first selection callback after binding is swallowed and
        // only later ones are published.
        var isFirstClick = accessibilityManager.isTouchExplorationEnabled
        itemView.findViewById<CustomSpinnerSelection>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (!isFirstClick) {
                    publishOnItemSelected(parent, position, filterResult)
                } else {
                    isFirstClick = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Timber.tag("FilterDropDown").d("onNothingSelected: ")
            }
        }
        itemView.findViewById<ImageView>(R.id.clear).visibility = View.GONE
    }

    /**
     * Finds every value whose label equals the selected label, ignoring case, and handles each
     * match in turn.
     */
    internal fun publishOnItemSelected(parent: AdapterView<*>, position: Int, result: FilterResult) {
        var selectedPairItem: Pair<String,String>? = null
        val selectedValue = parent.getItemAtPosition(position) as String
        if (result.values != null) {
            for (value in result.values!!) {
                if (value.value?.equals(selectedValue, ignoreCase = true) == true) {
                    selectedPairItem = Pair.create(result.uuid, value.uuid)
                    // A pair already in the list means this choice is recorded, so nothing changes
                    // and no callback fires.
                    if(!pairs.contains(selectedPairItem)) {
                        var isReplacedPair = false
                        // A pair for the same filter uuid is replaced in place and every pair
                        // after it is cleared; for pairs A, B, C, choosing a new value for B's
                        // filter leaves A and the new pair.
                        pairs.forEachIndexed { liveDataIndex, selectedPairRef ->
                            if(selectedPairRef.first == selectedPairItem?.first) {
                                pairs.remove(selectedPairRef)
                                pairs.add(liveDataIndex,selectedPairItem!!)
                                pairs.subList(liveDataIndex + 1, pairs.size).clear()
                                isReplacedPair = true
                                return@forEachIndexed
                            }
                        }
                        // No pair for this filter existed, so the choice is appended at the end.
                        if (!isReplacedPair) {
                            pairs.add(selectedPairItem!!)
                        }
                        // The last argument is always false for dropdown choices; the label sent
                        // is the selected value text.
                        filterClickListener.invoke(result, AppliedFilter("", "", result.uuid, value.uuid, selectedValue, result.type, result.name, ""), false)
                    }
                }
            }
        }
    }

}
