/*
 * Renders each FilterResult as a titled spinner row and turns the user's picks into AppliedFilter
 * entries that are reported through SelectionCallback. setResults replaces the rows and recomputes
 * focusPosition. bind fills a spinner with the filter's values plus a trailing placeholder,
 * restores any applied selection, and only then attaches the selection listener. A pick flows
 * through publishOnItemSelected, which records a (filter uuid, value uuid) pair and updates
 * appliedFilters through setAppliedFilter. For category filters, changing or clearing one filter
 * also drops every entry recorded after it.
 */
package co.tallato.buy_tickets.filters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import co.tallato.R.id
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.widgets.CustomSpinnerSelection

class StoreFiltersAdapter(
    private val context: Context,
    val confHelper: ConfHelper,
    private val analyticsAdapter: AnalyticsPlatformAdapter,
    private val selectionCallback: SelectionCallback,
) : RecyclerView.Adapter<StoreFiltersAdapter.StoreFiltersViewHolder>() {

  /**
   * Row data, replaced only through setResults.
   */
  private var filterResults: ArrayList<FilterResult> = arrayListOf()
  /**
   * Public and handed to the callback as the live list rather than a copy. setAppliedFilter keeps
   * it at one entry per filterUuid by updating in place.
   */
  val appliedFilters: MutableList<AppliedFilter> = arrayListOf()
  /**
   * Holds (filter uuid, value uuid) pairs in the order filters were picked, with at most one pair
   * per filter uuid.
   */
  private var appliedValuePairs : ArrayList<Pair<String, String>> = arrayListOf()

  /**
   * Adapter position of the row that sends a focus accessibility event when its selection changes;
   * set by setNextViewHolderForFocusPosition.
   */
  private var focusPosition = 0

  inner class StoreFiltersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(x: FilterResult) {
      //Filter item title
      val displayName = x.displayName
      if (displayName != null) {
        itemView.findViewById<TextView>(id.title).text = x.displayName?.uppercase()
      }
      itemView.findViewById<TextView>(id.title).setTextColor(confHelper.backgroundThemePrimaryTextColor)
      // filters and placeholder
      var copy = x.values?.map { (it.value ?: "") }?.toMutableList() ?: mutableListOf()
      if (x.placeholderText?.isNotEmpty() == true) {
        copy.add(x.placeholderText.toString())
       } else {
        copy.add("")
       }
      //filter item adapter and spinner attrs
      val values = x.values
      val adapter = object : ArrayAdapter<String>(itemView.context, R.layout.simple_spinner_item, copy) {
        // With 2 values the count is 2, so the placeholder at index 2 equals adapter.count. It can
        // be the selected item without appearing in the dropdown.
        override fun getCount(): Int {
          // don't display last item. It is used as placeholder
          return values?.size ?: 0
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
          val v = super.getDropDownView(position, convertView, parent)

          val ctv = v.findViewById<CheckedTextView>(R.id.ctv_spinner)
          ctv.setTextColor(confHelper.backgroundThemePrimaryTextColor)
          ctv.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)

          return v;
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
          val v = super.getView(position, convertView, parent)

          //sets the selected view text color
          val tv = v.findViewById<TextView>(R.id.tv_spinner)
          tv.setTextColor(confHelper.backgroundThemePrimaryTextColor)

          return v;
        }
      }
      // filters and placeholder adapter
      adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

      //filter item spinner

      with(itemView.findViewById<CustomSpinnerSelection>(id.spinner)) {
        setAdapter(adapter)
        backgroundTintList = ColorStateList.valueOf(confHelper.backgroundThemePrimaryTextColor)
      }

      // The listener is removed before the setSelection calls below, so restoring state on a
      // recycled holder cannot trigger the previous row's publishOnItemSelected.
      itemView.findViewById<CustomSpinnerSelection>(id.spinner).onItemSelectedListener = null
      // sets the applied values and sets optionally selects
      var isFilterAppliedSelectionSet = false
      // Only the first applied filter is matched, by uuid, against the values. An empty applied
      // list selects the placeholder. A null list, or no matching uuid, leaves the flag false, and
      // the placeholder is then selected below.
      x.appliedFilters?.let {
        if (it.isNotEmpty()) {
          val appliedFilter=it.first()
          x.values?.let { filterValues ->
            filterValues.forEachIndexed { index, value ->
              if (value.uuid == appliedFilter.uuid) {

                //sets applied filter
                itemView.findViewById<CustomSpinnerSelection>(id.spinner)
                    .setSelection(index, false)
                isFilterAppliedSelectionSet = true

              }
            }
          }
        } else {
          itemView.findViewById<CustomSpinnerSelection>(id.spinner)
              .setSelection(adapter.count, false)
          isFilterAppliedSelectionSet = true
        }
      }
      //make the empty value as a selection value for uninitialized primary filters
      if (!isFilterAppliedSelectionSet) {
        itemView.findViewById<CustomSpinnerSelection>(id.spinner).setSelection(adapter.count, false)
      }

      itemView.findViewById<CustomSpinnerSelection>(id.spinner)
          .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
          // Only the row at focusPosition announces focus on its container before the selection is
          // published.
          if (adapterPosition == focusPosition) {
            itemView.findViewById<LinearLayout>(co.tallato.R.id.container).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
          }
          publishOnItemSelected(parent, position, x)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
      }

      itemView.findViewById<ImageView>(id.clear).setOnClickListener {
        clearAppliedFilters(x)
      }
    }
  }

  /**
   * Resets focusPosition to 0 and then scans rows that have no applied filters. Each such category
   * row sets focusPosition to its own index, and the first such non-category row adds one and
   * stops the scan. Example: [catA unapplied, catB applied, other unapplied] gives 0, then 0
   * again, then 1 and stop. With no unapplied non-category row, the result is the last unapplied
   * category's index.
   */
  private fun setNextViewHolderForFocusPosition() {
    focusPosition = 0
    // return@loop leaves the run block, which ends the forEachIndexed early.
    kotlin.run loop@{
      filterResults.forEachIndexed { index, filterResult ->
        val applied_filters = filterResult.appliedFilters
        if (applied_filters == null || applied_filters.isEmpty()) {
          if (filterResult.type?.equals("category", true) == true) {
            focusPosition = index
          } else {
            focusPosition++
            return@loop
          }
        }
      }
    }
  }

  interface SelectionCallback {
    fun onFilterSelected(appliedFilters:MutableList<AppliedFilter>)
  }

  override fun getItemCount(): Int = filterResults.size
  /**
   * Ids come from the uuid hash, so every row with a null uuid gets 0 and different uuids can
   * collide. These ids matter only when stable ids are enabled.
   */
  override fun getItemId(position: Int) = filterResults[position].uuid?.hashCode()?.toLong() ?: 0L
  override fun onBindViewHolder(viewHolder: StoreFiltersViewHolder, position: Int) {
    val x = filterResults[position]
    viewHolder.bind(x)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreFiltersViewHolder {
    // Inflates with the constructor's context instead of the parent's.
    val view = LayoutInflater.from(context).inflate(R.layout.store_filter_item, parent, false);
    return StoreFiltersViewHolder(view)
  }

  // Internal applied selection ui pairs
  private fun publishOnItemSelected(parent: AdapterView<*>, position: Int, x: FilterResult) {
    // Values are matched by text ignoring case, so every value whose text matches is processed.
    // Picking the placeholder does nothing unless its text equals some value.
    val value = parent.getItemAtPosition(position) as String
    x.values?.forEach {
      if (it.value.equals(value, true)) {
        val appliedValuePair = Pair.create(x.uuid,it.uuid)

        // Re-picking the same value for the same filter is skipped entirely, with no analytics
        // event and no callback.
        if (!appliedValuePairs.contains(appliedValuePair)) {
          var found = false
          // An existing pair for this filter is replaced in place and every pair after it is
          // dropped. Example: [(F1,a),(F2,b),(F3,c)] with F2 set to d becomes [(F1,a),(F2,d)]. The
          // list then ends at the current index, so the iteration stops there.
          appliedValuePairs.forEachIndexed { index, pair ->
            if (pair.first == x.uuid) {
              appliedValuePairs.remove(pair)
              appliedValuePairs.add(index, appliedValuePair)

              var nextIndex=index+1
              if(nextIndex<appliedValuePairs.size){
                appliedValuePairs.subList(nextIndex, appliedValuePairs.size).clear()
              }

              found = true
              return@forEachIndexed
            }
          }

          if(!found){
            appliedValuePairs.add(appliedValuePair)
          }

          // Passes the filter uuid, the value uuid, the picked text, and the filter's type and
          // name; the remaining arguments are empty strings.
          setAppliedFilter(x,AppliedFilter("","",x.uuid,it.uuid,value,x.type,x.name,""))
          analyticsAdapter.filterApplied(x.displayName,x.uuid,it.value)
          selectionCallback.onFilterSelected(appliedFilters)
        }
      }
    }
  }

  /**
   * Public, and also run by each row's clear button. It records an analytics clear, trims both
   * selection lists, and then publishes the trimmed appliedFilters.
   */
  fun clearAppliedFilters(filterResult: FilterResult) {
    analyticsAdapter.clearFilter()

    //clear applied ui Values
    for (index in appliedValuePairs.indices) {
      if (appliedValuePairs[index].first == filterResult.uuid) {
        appliedValuePairs.subList(index, appliedValuePairs.size).clear()
        break
      }
    }

    // clear applied api Filters
    if(filterResult.type.equals("category", true)){
      for (index in appliedFilters.indices) {
        if (appliedFilters[index].filterUuid == filterResult.uuid) {
          appliedFilters.subList(index, appliedFilters.size).clear()
          break
        }
      }
    }
    else{
      val iterator = appliedFilters.iterator()
      while (iterator.hasNext()) {
        if (iterator.next().filterUuid == filterResult.uuid) {
          iterator.remove()
        }
      }
    }

    //publish api callback
    selectionCallback.onFilterSelected(appliedFilters)
  }

  /**
   * Merges by filterUuid: every existing entry with the same filterUuid gets filterValue, value
   * and uuid copied in, and the filter is appended only if none matched. If the row is a category
   * that already carries applied filters, everything after its first entry is then cut. Example:
   * [F1, F2, F3] with F1 changed becomes [F1'].
   */
  fun setAppliedFilter(filterResult: FilterResult, filter: AppliedFilter) {

    // replace filter result if already added else add to original
    var isFound=false
    appliedFilters.forEachIndexed { index, applied ->
      if (applied.filterUuid == filter.filterUuid ) {
        appliedFilters[index].filterValue=filter.filterValue
        appliedFilters[index].value=filter.value
        appliedFilters[index].uuid=filter.uuid
        isFound=true
      }
    }
    if(!isFound){
      appliedFilters.add(filter)
    }
    if(filterResult.appliedFilters?.isNotEmpty() == true && filterResult.type.equals("category", true)){
      for (index in appliedFilters.indices) {
        if (appliedFilters[index].filterUuid == filterResult.uuid) {
          appliedFilters.subList(index+1, appliedFilters.size).clear()
          return
        }
      }
    }
  }

  /**
   * Rows are replaced in place while appliedFilters and appliedValuePairs are kept, and
   * focusPosition is recomputed from the new rows.
   */
  fun setResults(filterResults: List<FilterResult>) {
    this.filterResults.clear()
    this.filterResults.addAll(filterResults)
    notifyDataSetChanged()
    setNextViewHolderForFocusPosition()
  }
}
