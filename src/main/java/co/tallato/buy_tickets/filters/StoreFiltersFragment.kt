/*
 * Shows the store's ticket filters, loads them through StoreFiltersViewModel and hands off to
 * BuyTicketFragment once filtering is done or not needed. onCreate reads the stop ids and category
 * from the intent, and onViewCreated wires up the view model, the adapter and the observers.
 * onOnline then either jumps straight to products, starts the first filter load, or just shows
 * content. Each filters emission goes through setFilterResult, which shows the list, preselects a
 * service level or navigates on. Adapter selections come back through onFilterSelected and reload
 * the next level of filters with the accumulated appliedFilters.
 */
package co.tallato.buy_tickets.filters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.buy_tickets.BuyTicketFragment
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.helpers.SharedPrefHelper
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_store_filter.*

class StoreFiltersFragment : BaseMvvmFragment(), StoreFiltersAdapter.SelectionCallback {

  // Set in onViewCreated, so onFilterSelected or onOnline called before then throws
  // UninitializedPropertyAccessException.
  lateinit var viewModel: StoreFiltersViewModel
  @Inject
  lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter
  // Read from the current activity on every call, so a product or fare id cleared once its link was
  // handled no longer counts. Throws if the host is not a BuyTicketsActivity.
  private val uuidEmptyCheck
    get() = (activity as BuyTicketsActivity).run {
      TextUtils.isEmpty(productUUID) && TextUtils.isEmpty(fareId)
    }
  // Computed once on first access, so unlike uuidEmptyCheck a later change to the activity's
  // repurchase pass id is not seen.
  private val repurchaseUuidEmptyCheck: Boolean by lazy {
    (activity as BuyTicketsActivity).run { TextUtils.isEmpty(productUUIDOfRepurchasePass) }
  }

  private lateinit var adapter: StoreFiltersAdapter
  // Passed to every loadFilters call; it is only set for multi-agency organisations, otherwise it
  // stays null.
  private var selectedAgencyUuid: String? = null
  private var fareMediumId: String? = null
  private var originStopId: String? = null
  private var destinationStopId: String? = null
  // When non-empty, used instead of the built filter path as the text handed to BuyTicketFragment
  // when navigating without back stack.
  private var categoryName: String? = null
  // Holds the activity's service level name at first, then its UUID from confHelper so findLevel
  // can match it against value uuids.
  private var serviceLevel: String? = null
  private var fareId: String? = null
  // Set when a load with no selections returns no filters, so onOnline does not fetch them again.
  private var skipFilters = false
  // Makes the service level preselection in setFilterResult happen at most once.
  private var serviceLevelPreselected = false

  // Reused buffer for the breadcrumb text passed to BuyTicketFragment; buildFilterValues clears it
  // before rebuilding.
  private val filterValueBuilder = StringBuilder()

  private var filterResults: MutableList<FilterResult> = mutableListOf()
  private var appliedFilters = mutableListOf<AppliedFilter>()
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps this instance and its fields across activity recreation, so selections and flags
    // survive a rotation.
    retainInstance = true
    setHasOptionsMenu(true)
    activity?.intent?.let {
      it.run {
        fareMediumId = getStringExtra("fareMediumId")
        originStopId = getStringExtra("gtfs_origin_stop_id")
        destinationStopId = getStringExtra("gtfs_destination_stop_id")
        categoryName = getStringExtra("categoryName")
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
      inflater.inflate(
          co.tallato.nywaterway.R.layout.fragment_store_filter, container, false)

  // Every selection reloads with the whole current list, so the server returns filters narrowed by
  // all choices so far.
  override fun onFilterSelected(appliedFilters: MutableList<AppliedFilter>) {
    this.appliedFilters = appliedFilters
    viewModel.loadFilters(appliedFilters, fareMediumId, selectedAgencyUuid)
  }

  override fun onInject() {
    CustomerMobileApp.component.inject(this)
  }

  override fun onOffline() {
    (activity as BuyTicketsActivity).supportActionBar!!.show()
    showNetworkConnectionErrorView()
  }

  override fun onOnline() {
    // Both stop ids from the intent skip the filter screen entirely; they are appended as applied
    // filters on each such call before opening products.
    if (originStopId != null && destinationStopId != null) {
      originStopId?.run { appliedFilters.add(AppliedFilter("gtfs_origin_stop_id", this)) }
      destinationStopId?.run { appliedFilters.add(AppliedFilter("gtfs_destination_stop_id", this)) }
      navigateToProductsFragmentWithoutBackStack()
    } else if (appliedFilters.isEmpty() && !skipFilters) {
      viewModel.loadFilters(appliedFilters, fareMediumId, selectedAgencyUuid)
    } else {
      emptyStateLayout?.showContent()
    }
  }

  override fun onResume() {
    super.onResume()
    hideKeyboard()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The factory only runs when this fragment's ViewModelStore has no StoreFiltersViewModel yet,
    // so it always hands out the app component's instance.
    val storeFiltersViewModel = CustomerMobileApp.appComponent.storeFiltersViewModel
    viewModel = ViewModelProvider(this,
        object : ViewModelProvider.Factory {
          override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return if (modelClass == StoreFiltersViewModel::class.java) {
              storeFiltersViewModel as T
            } else {
              throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
          }

        })[StoreFiltersViewModel::class.java]
    // The adapter reports choices back through SelectionCallback, which is onFilterSelected here.
    adapter = StoreFiltersAdapter(activity!!, confHelper, analyticsPlatformAdapter, this)
    recyclerView.adapter = adapter
    recyclerView.setPreserveFocusAfterLayout(true)
    registerObservers()
    if (confHelper.useWordingFare) {
      textViewApplyFiltersMessage.text = getString(co.tallato.nywaterway.R.string.buy_tickets_apply_filters_message_fare)
    } else {
      textViewApplyFiltersMessage.text = getString(co.tallato.nywaterway.R.string.buy_tickets_apply_filters_message)
    }
    if (confHelper.isMultiAgencyOrganisation) {
      val sharedPrefHelper = SharedPrefHelper(requireContext())
      changeAgencyLayout.apply {
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.agencyNameTextView).text = sharedPrefHelper.selectedAgencyName
        // An agency chosen on the hosting activity wins over the one saved in shared preferences.
        selectedAgencyUuid = (activity as? BuyTicketsActivity)?.childOrgUUid
            ?: sharedPrefHelper.selectedAgencyUUID
        findViewById<TextView>(R.id.changeAgencyButton).setOnClickListener {
          (activity as? BuyTicketsActivity)?.onChangeAgencySelected()
        }
      }
    }
  }

  override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
    emptyStateLayout.showError(co.tallato.nywaterway.R.drawable.error_material, title, errorMsg, "Ok") {
      if (finishActivity) {
        activity?.finish()
      }
    }
  }

  // The action bar is hidden only when a repurchase pass id is present; onOffline shows it first,
  // so in that case the error view ends up without it.
  @Suppress("MemberVisibilityCanPrivate")
  fun showNetworkConnectionErrorView() {
    if (!isPassRepurchaseUUIDEmpty()) {
      (activity as BuyTicketsActivity).supportActionBar!!.hide()
    }
    emptyStateLayout.showError(
        co.tallato.nywaterway.R.drawable.error_material,
        co.tallato.nywaterway.R.string.network_connectivity_error,
        co.tallato.nywaterway.R.string.network_connectivity_error_message
    )
  }

  // All callback arguments are ignored; this shows the same network error view as
  // showNetworkConnectionErrorView.
  override fun connectionErrorDialog(
    positiveTextId: Int, enableNegativeAction: Boolean, negativeTextId: Int,
    finishOnDismiss: Boolean, positiveAction: () -> Unit, negativeAction: () -> Unit
  ) {
    emptyStateLayout.showError(
        co.tallato.nywaterway.R.drawable.error_material,
        co.tallato.nywaterway.R.string.network_connectivity_error,
        co.tallato.nywaterway.R.string.network_connectivity_error_message)
  }

  // Joins every non-empty applied value across all results with " > "; for results with applied
  // values "Ferry" and "Adult" plus one empty value, the text becomes "Ferry > Adult".
  private fun buildFilterValues() {
    filterValueBuilder.setLength(0)
    filterResults.forEach {
      val appliedFilters = it.appliedFilters
      if (appliedFilters != null) {
        for (filter in appliedFilters) {
          if (filter.value.isNullOrEmpty()) continue
          val value = filter.value
          if (filterValueBuilder.isEmpty()) {
            filterValueBuilder.append(value)
          } else {
            filterValueBuilder.append(" > ").append(value)
          }
        }
      }
    }
  }

  // Marks in the adapter each value whose uuid equals the service level UUID, then reloads through
  // onFilterSelected with the adapter's list; a result with null values throws.
  private fun findLevel(filterFilterResults: MutableList<FilterResult>) {
    filterFilterResults.forEach { filterResult ->
      val values = filterResult.values
      for (i in values!!.indices) {
        if (values[i].uuid == serviceLevel) {
          val appliedFilter =
              AppliedFilter("",
                  "",
                  filterResult.uuid,
                  values[i].uuid,
                  fareId,
                  filterResult.type,
                  filterResult.name,
                  "")
          adapter.setAppliedFilter(filterResult, appliedFilter)
        }
      }
    }
    onFilterSelected(adapter.appliedFilters)
  }

  // The filter screen is hidden rather than removed and the transaction is on the "FILTER" back
  // stack entry, so Back returns to the current selections.
  private fun navigateToProductsFragmentWithBackStack() {
    buildFilterValues()
    val productsFragment = BuyTicketFragment.newInstance(appliedFilters,
        filterValueBuilder.toString())
    fragmentManager!!.beginTransaction()
        .hide(this@StoreFiltersFragment)
        .add(co.tallato.nywaterway.R.id.fragmentContainer, productsFragment)
        .addToBackStack("FILTER").commit()
  }

  // Does not rebuild filterValueBuilder, so without a categoryName the text is whatever the last
  // buildFilterValues left, or empty.
  private fun navigateToProductsFragmentWithoutBackStack() {
    val productsFragment =
        if (!categoryName.isNullOrEmpty()) {
          BuyTicketFragment.newInstance(appliedFilters, categoryName!!)
        } else {
          BuyTicketFragment.newInstance(appliedFilters, filterValueBuilder.toString())
        }

    fragmentManager!!.beginTransaction()
        .hide(this@StoreFiltersFragment)
        .add(co.tallato.nywaterway.R.id.fragmentContainer, productsFragment)
        .disallowAddToBackStack().commit()
  }

  private fun registerObservers() {

    // Only FETCHING_FILTERS shows the loading state; any other state reveals the content.
    viewModel.displayStatus.observe(viewLifecycleOwner, Observer { displayState ->
      if (displayState == StoreFiltersViewModel.DisplayState.FETCHING_FILTERS) {
        emptyStateLayout.showLoading(
            co.tallato.nywaterway.R.drawable.box_material,
            co.tallato.nywaterway.R.string.loading)
      } else {
        emptyStateLayout.showContent()
      }
    })
    viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { errorEvent ->
      handleError(errorEvent)
    })
    // Null emissions are ignored; a copy is passed on so filterResults owns a mutable list.
    viewModel.filtersLiveData.observe(viewLifecycleOwner, Observer { filterResults ->
      filterResults?.let {
        setFilterResult(filterResults.toMutableList())
      }
    })
  }

  private fun setFilterResult(filterFilterResults: MutableList<FilterResult>) {
    serviceLevel = (activity as BuyTicketsActivity).serviceLevel
    // Filters are only shown when the activity has neither a product or fare id nor a repurchase
    // pass id; otherwise products open directly.
    if (isUUIDEmpty() && isPassRepurchaseUUIDEmpty()) {
      if (filterFilterResults.isNotEmpty()) {
        filterResults = filterFilterResults
        adapter.setResults(filterFilterResults)
        // If the filters have a selected option, then we don't display the filter screen
        if (filterFilterResults.all { result -> result.appliedFilters != null }) {
          navigateToProductsFragmentWithBackStack()
        } else if (!serviceLevel.isNullOrEmpty() && !serviceLevelPreselected) {
          val serviceLevelUUID = confHelper.getServiceLevelUUID(serviceLevel)
          if (!serviceLevelUUID.isNullOrEmpty()) {
            serviceLevel = confHelper.getServiceLevelUUID(serviceLevel)
            serviceLevelPreselected = true
            findLevel(filterFilterResults)
          }
        }
      } else {
        // An empty result with no selections means the store has no filters, so skipFilters stops
        // onOnline from refetching.
        if (appliedFilters.isEmpty()) {
          skipFilters = true
        }
        filterResults = filterFilterResults
        navigateToProductsFragmentWithoutBackStack()
      }
      emptyStateLayout?.showContent()
      // Reported whenever this branch runs, whether filters were shown or products opened.
      analyticsPlatformAdapter.filterLoadingCompleted("success", "")
    } else {
      navigateToProductsFragmentWithoutBackStack()
    }
  }

  private fun isUUIDEmpty(): Boolean {
    return uuidEmptyCheck
  }

  private fun isPassRepurchaseUUIDEmpty(): Boolean {
    return repurchaseUuidEmptyCheck
  }

  companion object
}
