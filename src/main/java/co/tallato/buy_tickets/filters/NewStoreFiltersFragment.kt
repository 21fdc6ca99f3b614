/*
 * Drives one level of a store filter drill-down. It sends the applied filters to
 * StoreFiltersViewModel, shows the returned filter groups in a NewFiltersAdapter list, and moves
 * on to BuyTicketFragment once products can be shown. Control enters through onOnline, which does
 * one of three things: jumps straight to products when origin and destination stop extras exist,
 * applies the choice passed in the arguments of a sub-level instance, or loads the top level. Each
 * load result arrives through filtersLiveData in setFilterResult, which rebuilds the breadcrumb in
 * builder and decides between showing the list and navigating away. Leaf selections change
 * appliedFilters and reload on this page, while multi-path selections push a new instance of this
 * fragment onto the back stack.
 */
package co.tallato.buy_tickets.filters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.buy_tickets.BuyTicketFragment
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.domain.model.store.filter.FilterResult
import co.tallato.domain.model.store.filter.Value
import co.tallato.helpers.SharedPrefHelper
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.widgets.util.postDelay
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.second_level_filter_fragment.*

class NewStoreFiltersFragment : BaseMvvmFragment() {


    private lateinit var newFiltersAdapter: NewFiltersAdapter
    private lateinit var viewModel: StoreFiltersViewModel

    // Filled from the host activity's intent in onCreate; fareMediumId is passed with every filter
    // load.
    private var fareMediumId: String? = null
    private var agencyUuid: String? = null
    private var originStopId: String? = null
    private var destinationStopId: String? = null
    private var categoryName: String? = null

    // Taken from confHelper in onCreate; when true, onViewCreated shows the agency switcher and
    // fills agencyUuid.
    private var multiAgency = false
    // Tag for every back-stack entry this fragment adds, both for product pages and for sub-level
    // filter pages.
    private val backStackTag =  "FILTER"
    // Breadcrumb of the selected filter values, rebuilt on each load result and passed as the
    // category name to BuyTicketFragment.
    val builder = StringBuilder()

    // The results last handed to the adapter, after a sub-level instance has dropped the first
    // entry.
    private var filterResults = mutableListOf<FilterResult>()

    companion object {

        fun newInstance(filter: AppliedFilter?, filterResult: FilterResult) : NewStoreFiltersFragment {
             return NewStoreFiltersFragment().apply {
                 arguments = Bundle().apply {
                     putParcelable("appliedFilters", filter)
                     putParcelable("result", filterResult)
                 }
             }
        }
    }

    // Joins every non-empty applied value across all results, in list order, with " > ". For
    // applied values "Ferry" and then "Monthly" the builder holds "Ferry > Monthly". Resetting the
    // length first stops a reload from appending to the previous breadcrumb.
    private fun buildFilterValues(list: List<FilterResult>): Unit{
        builder.setLength(0)
        list.forEach {
            it.appliedFilters?.forEach {
                if(!it.value.isNullOrEmpty()) {
                    val currentSelectedValue = it.value
                    if (builder.isEmpty()) {
                        builder.append(currentSelectedValue)
                    } else {
                        builder.append(" > ")
                        builder.append(currentSelectedValue)
                    }
                }
            }
        }
    }

    // Ordered filters sent with each load. The order matters because setAppliedFilter truncates
    // everything after a re-chosen category. The fragment is retained, so this list survives
    // configuration changes.
    private val appliedFilters = mutableListOf<AppliedFilter>()

    // Adapter callback that drops every selection, so the reload asks for results with no filters
    // applied.
    private val clearFilterListener: () -> Unit = {
        appliedFilters.clear()
        loadFilters()
    }

    // Same-page selection: record the choice, then request results that reflect it.
    private val filterClickListener: (FilterResult, AppliedFilter) -> Unit = { filterResult, appliedFilter ->
        setAppliedFilter(filterResult, appliedFilter)
        loadFilters()
    }

    // Matches the applied filter's filterValue against each value's uuid. Returns null when the
    // result, its values or a match is missing.
    private fun getValue(filterResult: FilterResult?, applied: AppliedFilter) : Value?  {
        return filterResult?.values?.let { values ->
            values.find { it.uuid == applied.filterValue}
        }
    }

    private fun isPassRepurchaseUUIDEmpty() : Boolean{
        return TextUtils.isEmpty((activity as BuyTicketsActivity).productUUIDOfRepurchasePass)
    }

    // TextUtils.isEmpty counts null as empty, so both a missing and a blank productUUID and fareId
    // pass. The cast requires the host to be BuyTicketsActivity.
    private fun isUUIDEmpty() : Boolean{
        return TextUtils.isEmpty((activity as BuyTicketsActivity).productUUID) && TextUtils.isEmpty((activity as BuyTicketsActivity).fareId)
    }

    // Every load sends the whole appliedFilters list. When offline, the error state is shown and
    // nothing is requested.
    private fun loadFilters() {
        if (!isOnline()) {
            showError()
            return
        }
        viewModel.loadFilters(appliedFilters, fareMediumId, agencyUuid)
    }

    // Adds BuyTicketFragment over this hidden fragment and records it under backStackTag, so Back
    // returns to this filter list.
    private fun navigateToProductsFragmentWithBackStack(){
        val categoryName: String = builder.toString()
        val productsFragmentWithoutBackstack =  BuyTicketFragment.newInstance(appliedFilters, categoryName)
        fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            ?.hide(this)
            ?.add(R.id.fragmentContainer, productsFragmentWithoutBackstack)
            ?.addToBackStack(backStackTag)
            ?.commit()
    }

    // Replaces the container content with BuyTicketFragment and records no back-stack entry for
    // this step.
    private fun navigateToProductsFragmentWithoutBackStack(){
        val categoryName: String = builder.toString()
        val productsFragmentWithoutBackstack =  BuyTicketFragment.newInstance(appliedFilters, categoryName)
        fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            ?.hide(this)
            ?.replace(R.id.fragmentContainer, productsFragmentWithoutBackstack)
            ?.disallowAddToBackStack()
            ?.commit()
    }

    // Adapter callback. A non-multi-path choice is applied on this page. A multi-path choice opens
    // a new instance of this fragment carrying the chosen filter, and that instance applies the
    // filter itself in onOnline.
    private val onFilterSelected: (FilterResult, AppliedFilter, isMultiPath: Boolean) -> Unit =
        { filterResult, appliedFilter, isMultiPath ->
            // if child node, don't open next level
            if (!isMultiPath) {
                filterClickListener.invoke(filterResult, appliedFilter)
            } else {
                fragmentManager?.beginTransaction()
                    ?.hide(this@NewStoreFiltersFragment)
                    ?.setCustomAnimations(
                        R.anim.zoom_in,
                        R.anim.zoom_in,
                        R.anim.zoom_out,
                        R.anim.zoom_out
                    )
                    ?.addToBackStack(backStackTag)
                    ?.replace(R.id.fragmentContainer, newInstance(appliedFilter, filterResult))
                    ?.commit()
            }
        }

    // All observers are bound to viewLifecycleOwner, so they are removed with the view even though
    // the fragment instance is retained.
    private fun registerObservers() {
        viewModel.displayStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                StoreFiltersViewModel.DisplayState.FETCHING_FILTERS ->  {
                    emptyStateLayout.showLoading(R.drawable.box_material, R.string.loading)
                    emptyStateLayout.visibility = View.VISIBLE
                }

                else -> emptyStateLayout.showContent()
            }
        })

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            handleError(it)
        })

        viewModel.filtersLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { list ->
                setFilterResult(list)
            }
        })
    }

    // Upserts by filterUuid. Every applied filter with the same filterUuid takes the new
    // filterValue, value and uuid; if there is none, the filter is appended. For a category result
    // that already has applied children, everything after the first applied filter whose
    // filterUuid equals the category's uuid is removed. For example, [A, B, C] with A in that
    // category becomes [A].
    private fun setAppliedFilter(filterResult: FilterResult, filter: AppliedFilter,) {
        val appliedFiltersList: MutableList<AppliedFilter> = mutableListOf()
        appliedFilters.forEach {
            if(it.filterUuid == filter.filterUuid){
                appliedFiltersList.add(it)
            }
        }

        var matchedFilterFound = false
        appliedFiltersList.forEach {
            it.apply {
                matchedFilterFound = true
                filterValue = filter.filterValue
                value = filter.value
                uuid = filter.uuid
            }
        }

        if(!matchedFilterFound) {
            appliedFilters.add(filter)
        }

        // The type is compared ignoring case, so "Category" and "CATEGORY" also trigger the
        // truncation.
        if (filterResult.type.equals("category", ignoreCase = true)) {
            // If this filter is a category with applied child filters, clear all
            // filters applied after it.
            val childAppliedFilters = filterResult.appliedFilters
            if(childAppliedFilters != null && !childAppliedFilters.isEmpty()){
                run loop@{
                    // Only the first matching index is used. return@loop leaves the run block
                    // right after subList().clear() has shortened the list.
                    for (index in 0 until appliedFilters.size) {
                        if (appliedFilters[index].filterUuid == filterResult.uuid) {
                            appliedFilters.subList(index + 1, appliedFilters.size).clear()
                            return@loop
                        }
                    }
                }
            }
        }
    }

    // Runs on every filtersLiveData emission.
    private fun setFilterResult(list: List<FilterResult>) {
        buildFilterValues(list)
        val filterList = list.toMutableList()
        val appliedFilter = arguments?.getParcelable<AppliedFilter>("appliedFilters")
        // Only a sub-level instance carries this argument; its first returned result is removed
        // before display.
        if(appliedFilter != null){
            filterList.removeAt(0)
        }
        filterResults = filterList

        // The list is shown only when the activity has no product UUID, fareId or repurchase pass
        // UUID and there are results. Otherwise the flow goes straight to products with no way
        // back to this step.
        if (isUUIDEmpty() && isPassRepurchaseUUIDEmpty() && !filterResults.isNullOrEmpty()) {
            // When no result has a null appliedFilters, products are pushed with a back-stack
            // entry. The adapter below is still set, so Back lands on a filled list.
            if (!filterResults.any {it.appliedFilters == null }) {
                navigateToProductsFragmentWithBackStack()
            }

            newFiltersAdapter = NewFiltersAdapter(confHelper, filterResults, onFilterSelected, clearFilterListener)
            recyclerView.adapter = newFiltersAdapter
            emptyStateLayout.showContent()
        } else {
            navigateToProductsFragmentWithoutBackStack()
        }
    }

    // Shown when loadFilters finds no connection.
    private fun showError(){
        emptyStateLayout.showError(
            R.drawable.error_material,
            R.string.network_connectivity_error,
            R.string.network_connectivity_error_message
        )
    }

    // Shows the connection error inside emptyStateLayout. Of the parameters, only finishOnDismiss
    // is read; the callback passed to showError finishes the host activity when it is set.
    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        emptyStateLayout.showError(R.drawable.error_material,
            getString(R.string.change_password_popup_conErrorTitle),
            getString(R.string.change_password_Popup_con_error_body),
            "",
            {
                if(finishOnDismiss) {
                    activity?.finish()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, together with appliedFilters and the
        // intent extras.
        setRetainInstance(true)
        setHasOptionsMenu(true)

        activity?.intent?.let { intent ->
            fareMediumId = intent.getStringExtra("fareMediumId")
            originStopId = intent.getStringExtra("gtfs_origin_stop_id")
            destinationStopId = intent.getStringExtra("gtfs_destination_stop_id")
            categoryName = intent.getStringExtra("categoryName")
        }

        multiAgency = confHelper.isMultiAgencyOrganisation

        // The factory returns the instance held by the app component. ViewModelProvider keeps it
        // for this fragment, so later lookups reuse it. Any other class makes the factory throw.
        viewModel = ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    if (modelClass == (StoreFiltersViewModel::class.java)) {
                         return CustomerMobileApp.appComponent.storeFiltersViewModel as T
                    }
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            })[StoreFiltersViewModel::class.java]


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.second_level_filter_fragment,
            container, false
        )
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this@NewStoreFiltersFragment)
    }

    // Dispatches to the override above, so going offline is reported inside emptyStateLayout.
    override fun onOffline() {
        super.onOffline()
        connectionErrorDialog()
    }

    override fun onOnline() {
        super.onOnline()
        emptyStateLayout.showContent()
        //Avoid a second API call if filters previously retrieved.
        if (viewModel.filtersLiveData.value == null) {
            // With both stop extras present, the route becomes two applied filters and the page is
            // replaced by products without any filter load.
            if (originStopId != null && destinationStopId != null) {
                appliedFilters.add(
                    AppliedFilter(
                        "gtfs_origin_stop_id",
                        originStopId!!
                    )
                )
                appliedFilters.add(
                    AppliedFilter(
                        "gtfs_destination_stop_id",
                        destinationStopId!!
                    )
                )
                navigateToProductsFragmentWithoutBackStack()
            } else {
                // This branch runs only on a sub-level instance created by newInstance from a
                // multi-path selection.
                val appliedFilter = arguments?.getParcelable<AppliedFilter>("appliedFilters")
                if(appliedFilter != null) {
                    val filterResult = arguments?.getParcelable<FilterResult>("result")
                    // The header shows the chosen value's name and short description. The logo is
                    // hidden when there is no image URL.
                    tvFilterName.text = getValue(filterResult, appliedFilter)?.value
                    val shortDescriptionSafeText = if (!TextUtils.isEmpty(getValue(filterResult, appliedFilter)?.shortDescription)) getValue(filterResult, appliedFilter)?.shortDescription else ""
                    tvShortDescription.text = shortDescriptionSafeText

                    if (TextUtils.isEmpty(getValue(filterResult, appliedFilter)?.imageUrl)) {
                        filterLogo.visibility = View.INVISIBLE
                    } else {
                        context?.let {
                            Glide.with(it)
                                .load(getValue(filterResult, appliedFilter)?.imageUrl)
                                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                                .into(filterLogo)
                            filterLogo.visibility = View.VISIBLE
                        }
                    }
                    filterLayout.visibility = View.VISIBLE
                    // Inside the postDelay(200) block, the choice from the arguments goes into
                    // this instance's own appliedFilters and the next level is loaded.
                    // filterResult comes from a nullable lookup, so it is checked here.
                    postDelay(200){
                        if(appliedFilter != null && filterResult != null){
                            filterClickListener.invoke(filterResult, appliedFilter)
                        }
                    }


                    // Close pops one entry, returning to the level this instance was pushed from.
                    close.setOnClickListener { _ ->
                        fragmentManager?.popBackStack()
                    }
                }else {
                    // Top-level instance: the content is kept hidden until the load inside the
                    // postDelay(200) block sets the loading state.
                    emptyStateLayout?.visibility = View.INVISIBLE
                    postDelay(200){
                        // vitually hide filter layout while loading state
                        filterLayout.visibility = View.GONE

                        loadFilters()

                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
        // agencyUuid is sent with every load. It prefers the activity's childOrgUUid and falls
        // back to the agency stored in shared preferences.
        if (multiAgency) {
            val sharedPrefHelper = SharedPrefHelper(requireContext())
            changeAgencyLayout.visibility = View.VISIBLE
            agencyNameTextView.text = sharedPrefHelper.selectedAgencyName
            agencyUuid = (activity as BuyTicketsActivity?)?.childOrgUUid ?: sharedPrefHelper.selectedAgencyUUID
            changeAgencyButton.setOnClickListener {
                (activity as BuyTicketsActivity?)?.onChangeAgencySelected()
            }
        }
    }

    // Shows errors inside emptyStateLayout instead of a dialog; finishActivity decides whether the
    // callback closes the host.
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        emptyStateLayout.showError(R.drawable.error_material,
            title,
            errorMsg,
            "",
            {
                if(finishActivity) {
                    activity?.finish()
                }
            })
    }
}
