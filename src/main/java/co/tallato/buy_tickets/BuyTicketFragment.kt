/*
 * Lists the products that can be bought on the Buy Tickets screen and turns the user's choices
 * into cart updates or a checkout. Filters come from a fare id, the fragment arguments or the
 * hosting BuyTicketsActivity. The activity-scoped view model loads the products, and the observers
 * set up in registerObservers show a loading, empty, error or list state. Deep-link, HaCon and
 * repurchase requests are matched against the activity's product uuids each time a list arrives,
 * and those uuids are then cleared. The view model holds the cart, while this fragment edits a
 * copy in cartItems, writes it back and refreshes the adapter's quantity map.
 */
package co.tallato.buy_tickets

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentBuyTicketsBinding
import co.tallato.helpers.SharedPrefHelper
import co.tallato.nywaterway.R
import co.tallato.schedules.SchedulesActivity
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.shopping_cart.GooglePayUtil
import co.tallato.shopping_cart_new.NewShoppingCartActivity
import co.tallato.widgets.util.postDelay
import co.tallato.widgets.util.requestAccessibilityFocus
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Many methods hard-cast activity to BuyTicketsActivity, so hosting this fragment in any other
 * activity throws ClassCastException.
 */
class BuyTicketFragment : BaseMvvmFragment() {
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter
    @Inject
    lateinit var googlePayUtil: GooglePayUtil
    @Inject
    lateinit var gson: Gson
    lateinit var binding: FragmentBuyTicketsBinding
    private lateinit var buyTicketsAdapter: BuyTicketsAdapter
    /**
     * updateShoppingCart sets this true whenever it gets a product, and a result for request 104
     * sets it false. onResume re-adds addedEntityResult only while it is false.
     */
    private var cartUpdated: Boolean = false
    /**
     * True from a swipe-to-refresh until the next list is shown. setEntityResult sends it to
     * analytics as 1 or 0 and then clears it.
     */
    private var refreshRequested: Boolean = false

    /**
     * Gates the products-loaded analytics event in setEntityResult.
     */
    private var firstLoad: Boolean = true
    /**
     * Fallback text for the category card, read from the fragment arguments in onAttach.
     */
    private var categoryName: String? = null
    /**
     * Passed to loadProducts. It is set only in multi-agency mode, in onViewCreated.
     */
    private var agencyUuid: String? = null
    private var multiAgency: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is retained across configuration changes, so fields such as cartItems and
        // displayedViewIds outlive the recreated view.
        retainInstance = true
        setHasOptionsMenu(true)
        // Read here rather than in onAttach because onAttach runs before onCreate.
        multiAgency = confHelper.isMultiAgencyOrganisation
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    lateinit var viewModel: BuyTicketsViewModel
    lateinit var dialogHelper: BuyTicketsDialogHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val act = activity as BuyTicketsActivity
        val viewModelClass = BuyTicketsViewModel::class.java
        // The provider is keyed on the activity, so the activity and its fragments share one
        // BuyTicketsViewModel. The factory builds it through the no-arg constructor only when none
        // exists yet.
        viewModel =
            ViewModelProvider(
                act,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        viewModelClass.newInstance() as T
                },
            )[viewModelClass]
        dialogHelper = BuyTicketsDialogHelper(this)

        // The fragment keeps its own copy. A non-empty value makes setBuyTicketsAdapter pass true
        // to the adapter.
        fareMediaId = act.fareMediaUuid
        repurchaseProductUuid = act.productUUIDOfRepurchasePass

        // Precedence: an activity fare id becomes the only filter. Otherwise the "appliedFilters"
        // argument is used, and otherwise an empty list.
        appliedFilters =
            // Is this product came from fare_id, then activity.fareId won't be null.
            act.fareId?.let {
                val filterList = ArrayList<AppliedFilter>()
                filterList.add(AppliedFilter("gtfs_fare_id", act.fareId))
                filterList
            } ?: arguments?.getParcelableArrayList<AppliedFilter>("appliedFilters") ?: ArrayList()

        // For example, fareId "F1" gives [gtfs_fare_id=F1], so this is true. Argument filters with
        // another first key, or an empty list, give false.
        fromFareId = appliedFilters.firstOrNull()?.key == "gtfs_fare_id"

        categoryName = arguments?.getString("categoryName")
    }

    /**
     * This method is responsible for initializing the BuyTicketsAdapter with the RecyclerView
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding is already inflated here, because onCreateView runs before
        // onActivityCreated.
        setBuyTicketsAdapter()
    }

    private fun setBuyTicketsAdapter() {
        // The adapter gets the shared view model, the config helper, the injected preferences and
        // this fragment, which receives its add-to-cart and checkout calls.
        binding.productListRecyclerView.setHasFixedSize(true)
        binding.productListRecyclerView.layoutManager =
            LinearLayoutManager(binding.root.context)
        buyTicketsAdapter =
            BuyTicketsAdapter(
                BuyTicketActionsDelegate(this, analyticsPlatformAdapter = analyticsPlatformAdapter),
                viewModel,
                confHelper,
                sharedPreferences,
                this,
                gson,
                !fareMediaId.isNullOrEmpty(),
                1,
            )
        binding.productListRecyclerView.adapter = buyTicketsAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        binding = FragmentBuyTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again for each new view.
        registerObservers()

        // The ids currently listed are passed. After a retained-instance recreation they may
        // already hold values from the earlier view.
        binding.emptyStateLayout.showContent(displayedViewIds)

        binding.viewModel = viewModel

        // Five views share one handler, so a tap anywhere on the category card behaves the same.
        binding.selectedCategoryLayout.setOnClickListener { onCategorySelectionViewClicked() }
        binding.selectedCategoryInfoLayout.setOnClickListener { onCategorySelectionViewClicked() }
        binding.categoryNameTextView.setOnClickListener { onCategorySelectionViewClicked() }
        binding.categoryTextView.setOnClickListener { onCategorySelectionViewClicked() }
        binding.categoryImageView.setOnClickListener { onCategorySelectionViewClicked() }

        // In multi-agency mode the agency bar is shown. agencyUuid prefers the activity's child
        // organisation uuid over the stored selected agency.
        if (multiAgency) {
            with(binding.changeAgencyLayout) {
                val sharedPrefHelper = SharedPrefHelper(requireContext())
                root.visibility = View.VISIBLE
                agencyNameTextView.text = sharedPrefHelper.selectedAgencyName
                agencyUuid = (activity as?BuyTicketsActivity)?.childOrgUUid ?: sharedPrefHelper.selectedAgencyUUID
                changeAgencyButton.setOnClickListener {
                    (activity as? BuyTicketsActivity)?.onChangeAgencySelected()
                }
            }
        }
        displayedViewIds.add(R.id.selectedCategoryLayout)
    }

    /**
     * Read from the activity on every access, so it reflects clearing productUUID.
     */
    private val isUUIDEmpty
        get() = TextUtils.isEmpty((activity as BuyTicketsActivity).productUUID)

    /**
     * lazy evaluates once, at first use, and caches the answer. Clearing
     * productUUIDOfRepurchasePass later does not change it.
     */
    private val repurchaseUuidEmptyCheck by lazy {
        with(activity as BuyTicketsActivity) { productUUIDOfRepurchasePass }.isNullOrEmpty()
    }

    private fun isRepurchaseUUIDEmpty() = repurchaseUuidEmptyCheck

    /**
     * Observes the display state, errors, accepted payment methods, product list and Google Pay readiness.
     */
    private fun registerObservers() {
        // NONE shows the content; every other state shows the loading view.
        viewModel.displayState.observe(viewLifecycleOwner, { displayState ->
            if (displayState == DisplayState.NONE) {
                binding.emptyStateLayout.showContent(displayedViewIds)
            } else {
                binding.emptyStateLayout.showLoading(
                        R.drawable.box_material,
                        R.string.loading
                )
            }
        })

        viewModel.errorLiveData.observe(viewLifecycleOwner, {
            handleError(it)
        })

        // This emits after onOnline calls getAcceptedPaymentMethods. The refresh at the end runs
        // whether or not Google Pay is usable, so this chain is how a logged-in single-agency user
        // gets the list.
        viewModel.acceptedPaymentMethods.observe(viewLifecycleOwner, {
            if (viewModel.isGooglePayAccepted) {
                // The value is null when the fragment is detached; the payment client is built
                // only when Play services reports SUCCESS.
                var checkAPIAvailability =
                        activity?.applicationContext?.let { it ->
                            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it)
                        }
                if (checkAPIAvailability != null && checkAPIAvailability == ConnectionResult.SUCCESS) {
                    googlePayUtil.makePaymentClient(activity)
                    viewModel.checkGooglePayReady()
                }
            }
            refreshProductList()
        })

        viewModel.productList.observe(viewLifecycleOwner, {
            // A null here (already handled) leaves the screen as it is.
            val list = it.contentIfNotHandled

            list?.let { productList ->
                if (productList.isEmpty()) {
                    // An empty result for a fare-id filter drops the fare id and sends the
                    // activity back to its store filters.
                    if (fromFareId) {
                        // If this Fare UUID is invalid, then re-initiate filter screen.
                        (activity as BuyTicketsActivity).fareId = null
                        (activity as BuyTicketsActivity).loadStoreFilters()
                    } else {
                        // A deep link carrying a jwt whose product uuid is still pending found no
                        // products, so the error dialog opens over the empty state.
                        if ((activity as BuyTicketsActivity).jwtTokenForDeeplink != null && (activity as BuyTicketsActivity).productUUID != null) {
                            showErrorDialogIfNoMatchingProductFound()
                        }

                        // Example: single agency, no filters and not opened from schedules shows
                        // "OK", and the action below then finishes the activity.
                        val actionButtonText =
                                if (!multiAgency && appliedFilters.isEmpty() && !(activity as BuyTicketsActivity).isFromNativeSchedules) {
                                    getString(R.string.ok)
                                } else {
                                    getString(R.string.buy_tickets_search_again)
                                }

                        binding.emptyStateLayout.showEmpty(
                            R.drawable.box_material,
                            if (confHelper.useWordingFare) getString(R.string.buy_tickets_no_available_products_fare) else getString(R.string.buy_tickets_no_available_products),
                            if (confHelper.useWordingFare) getString(R.string.buy_tickets_no_available_products_message_fare) else getString(R.string.buy_tickets_no_available_products_message),
                            actionButtonText,
                        ) {
                            // Checks run in order: multi-agency reloads through onOnline, the
                            // schedules origin opens schedules, no filters finishes, and otherwise
                            // the back stack is popped to the filter screen.
                            if (multiAgency) {
                                onOnline()
                            } else if ((activity as BuyTicketsActivity).isFromNativeSchedules) {
                                navigateToScheduleActivity()
                            } else if (appliedFilters.isEmpty()) {
                                (activity as BuyTicketsActivity).finish()
                            } else {
                                (activity as BuyTicketsActivity).supportFragmentManager.popBackStack()
                            }
                        }
                    }
                } else {
                   setEntityResult(productList)
                }
            }
        })

        // Rows are redrawn so the adapter can reflect Google Pay readiness.
        viewModel.googlePayReady.observe(viewLifecycleOwner, {
            buyTicketsAdapter.notifyDataSetChanged()
        })
    }

    /**
     * method to maintain the UI of the Buy Tickets screen.
     */
    private fun setEntityResult(productList: List<EntityResult>) {
        binding.emptyStateLayout.showContent(displayedViewIds)
        val pluralsId = if (confHelper.useWordingFare) R.plurals.buy_tickets_product_available_fare else R.plurals.buy_tickets_product_available
        // The plural text is chosen by count. For example, 3 products selects the plural form with
        // 3 filled in.
        binding.categoryTextView.text = resources.getQuantityString(pluralsId, productList.size.toString().toInt(), productList.size)
        // Stops the swipe-refresh spinner started by a pull.
        binding.productListSwipeRefreshLayout.isRefreshing = false

        buyTicketsAdapter.updateProductList(productList)

        if (firstLoad) {
            // Reports 1 when the load came from a pull-to-refresh, else 0, then clears the flag.
            analyticsPlatformAdapter.productsLoadingCompleted(if (refreshRequested) 1 else 0, "success", "")
            refreshRequested = false
        }
        // Order matters: the repurchase and deep-link handling use the fresh list.
        // updateCategoryName runs last because its content description reads categoryTextView,
        // which is set above.
        clearCartAndAddRepurchasePass(productList)

        addToCartIfPassIsFromHaConOrDeepLink(productList)
        updateCategoryName(productList)
        // Setting the accessibility focus to the top card (category card).
        binding.selectedCategoryInfoLayout.requestAccessibilityFocus()
    }

    /**
     * The guard uses the uuid copied in onAttach, but matching uses the activity field. That field
     * is nulled after the first list, so later loads match nothing.
     */
    private fun clearCartAndAddRepurchasePass(productList: List<EntityResult>) {
        with(activity as BuyTicketsActivity) {
            if (!repurchaseProductUuid.isNullOrEmpty()) {
                productList.forEach { product ->
                    if (product.uuid == productUUIDOfRepurchasePass) {
                        // The product's filters are replaced with the activity's origin and
                        // destination, so the cart line carries the repurchase route.
                        product.appliedFilters =
                            arrayListOf(
                                AppliedFilter(
                                    position = "",
                                    eventName = "",
                                    searchType = "",
                                    originUUID,
                                    filterUuid = null,
                                    key = "origin",
                                    value = originShortName,
                                    filterName = "",
                                ),
                                AppliedFilter(
                                    position = "",
                                    eventName = "",
                                    searchType = "",
                                    destinationUUID,
                                    filterUuid = null,
                                    key = "destination",
                                    value = destShortName,
                                    filterName = "",
                                ),
                            )
                        // The cart is reset to this product, its quantity is raised by one and it
                        // is merged in, then checkout starts with origin "repurchase".
                        emptyProductSharedPrefsAndAddNewProducts(product)
                        setQuantityAndUpdateShoppingCart(product)
                        goToPaymentScreen(null, "repurchase")
                    }
                }
                productUUIDOfRepurchasePass = null
            }
        }
    }

    private fun setQuantityAndUpdateShoppingCart(entityResult: EntityResult) {
        // Example: quantity 0 becomes 1. updateShoppingCart then appends it, or adds 1 to a
        // matching cart line.
        entityResult.quantity += 1
        updateShoppingCart(entityResult, null, true)
    }

    private fun goToShoppingCartScreen() {
        // Opens the cart with the activity's fare media uuid and fromHacon set to true.
        val shoppingCartIntent = Intent(activity, NewShoppingCartActivity::class.java)
        shoppingCartIntent.putExtra("Source", "Header button")
        shoppingCartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        shoppingCartIntent.putExtra("reload", false)
        shoppingCartIntent.putExtra("fareMediumId", (activity as BuyTicketsActivity).fareMediaUuid)
        shoppingCartIntent.putExtra("fromHacon", true)
        startActivity(shoppingCartIntent)
    }

    private fun showErrorDialogIfNoMatchingProductFound() {
        with(activity as BuyTicketsActivity) {
            // Clearing productUUID first keeps the deep-link matching from firing again on the
            // next list.
            productUUID = null
        }
        context?.let {
            // The dialog is not cancelable, so OK is the only exit, and OK returns to the filter
            // screen.
            MaterialDialog.Builder(it)
                .title(R.string.popup_error)
                .content(
                    getString(
                        if (confHelper.useWordingFare) R.string.popup_message_on_no_matching_product_fare
                        else R.string.popup_message_on_no_matching_product,
                    ),
                )
                .positiveText(R.string.ok)
                .cancelable(false)
                .positiveColor(confHelper.dataThemeAccentColor)
                .onPositive { dialog, _ ->
                    showFilterScreen()
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Drops any fare id and asks the activity to reload its store filters.
     */
    fun showFilterScreen() {
        with(activity as BuyTicketsActivity) {
            fareId = null
            loadStoreFilters()
        }
    }

    /**
     * With the fragment detached, the safe cast compares the uuid against null.
     */
    private fun isUUIDMatchingWithAnyProduct(entityResult: EntityResult) =
            entityResult.uuid == (activity as BuyTicketsActivity?)?.productUUID

    /**
     * method to update the top card.
     */
    private fun updateCategoryName(productList: List<EntityResult>?) {
        // Example: a first product with origin "A" and destination "B" shows "A > B". If either
        // name is missing, or the list is null or empty, categoryName is shown instead.
        val displayedCategoryName = productList?.firstOrNull()?.let {
            val displayLongName = confHelper.isDisplayLongNameForOd(it.organization?.uuid)
            val originName = it.getAppliedFilters("origin", displayLongName)
            val destName = it.getAppliedFilters("destination", displayLongName)
            if (destName == null || originName == null) {
                categoryName
            } else {
                "$originName > $destName"
            }
        } ?: categoryName

        if (!TextUtils.isEmpty(displayedCategoryName)) {
            with(binding) {
                selectedCategoryLayout.visibility = View.VISIBLE
                categoryNameTextView.text = displayedCategoryName

                // The ids are cleared once the card has text, so later empty-state calls get an
                // empty list.
                displayedViewIds.clear()

                // Spoken text: the category prefix, then the name with ">" replaced by the spoken
                // origin-to-destination phrase, then the product count text.
                selectedCategoryInfoLayout.contentDescription =
                        getString(R.string.buy_tickets_category_voonly) + " " + displayedCategoryName?.replace(
                    ">",
                    getString(R.string.buy_tickets_origin_to_destination_voonly),
                ) + " " +
                                if (categoryTextView.text != null) {
                                    categoryTextView.text.toString()
                                } else {
                                    ""
                                }
            }
        } else {
            // With no name to show, the ids are reset to just the category card.
            displayedViewIds.clear()
            displayedViewIds.add(R.id.selectedCategoryLayout)
        }
    }

    private fun refreshProductList() {
        // Sends the current filters, the fare media, the activity's pending product uuid and the
        // agency uuid.
        viewModel.loadProducts(appliedFilters, fareMediaId, (activity as BuyTicketsActivity).productUUID, agencyUuid)
    }

    private fun navigateToScheduleActivity() {
        val intent = Intent(context, SchedulesActivity::class.java)
        // NEW_TASK together with CLEAR_TASK leaves schedules as the only activity in the new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Common click handler for the category text, change text, category image and change image.
     */
    private fun onCategorySelectionViewClicked() {
        appliedFilters.let {
            // If the first filter has a filterUuid, the filter screen is popped back and analytics
            // is logged. With no filters, or a first filter without one, the schedules screen
            // opens.
            if (it.firstOrNull()?.filterUuid != null) {
                fragmentManager?.popBackStack()
                analyticsPlatformAdapter.changeFilter()
            } else {
                navigateToScheduleActivity()
            }
        }
    }

    /**
     * Whether the products are loaded via a fare id filter.
     */
    private var fromFareId: Boolean = false
    /**
     * Set once in onAttach and read by loads, empty-state actions and category clicks.
     */
    private var appliedFilters: List<AppliedFilter> = arrayListOf()

    /**
     * View ids handed to the empty-state layout's show calls.
     */
    private val displayedViewIds: MutableList<Int> = mutableListOf()

    /**
     * This field holds the uuid of selected media.
     */
    var fareMediaId: String? = null

    /**
     * This field holds the uuid of repurchase product
     */
    private var repurchaseProductUuid: String? = null

    /**
     * Holds the outcome of the merge loop's last pass and is read only just after that loop.
     */
    private var cartItemMerged = false
    /**
     * Scratch copy of the view model's cart, rebuilt on each update.
     */
    private val cartItems: MutableList<EntityResult> = mutableListOf()
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The last product given to updateShoppingCart, or the one restored from a request 104 result.
     * onResume re-adds it.
     */
    private var addedEntityResult: EntityResult? = null

    // Adds the product requested by a deep link or HaCon to the cart
    private fun addToCartIfPassIsFromHaConOrDeepLink(entityResultBuilder: List<EntityResult>) {
        // isUUIDEmpty reads productUUID on every load, so once it is cleared further down later
        // loads skip this.
        if (!isUUIDEmpty) {
            // Only the first product whose uuid equals the activity's productUUID is handled;
            // break stops the loop.
            var productExists = false
            for (product in entityResultBuilder) {
                if (isUUIDMatchingWithAnyProduct(product)) {
                    productExists = true
                    // The product is added with the different-organisation alert enabled, like a
                    // normal tap.
                    setQuantityAndUpdateShoppingCart(product)

                    // Without a jwt or promo code the user goes to the cart. Otherwise the promo
                    // is attached, the cart is reduced to this product and express checkout
                    // starts.
                    if ((activity as BuyTicketsActivity?)?.jwtTokenForDeeplink == null && (activity as BuyTicketsActivity?)?.promoCodeFromDeeplink == null) {
                        goToShoppingCartScreen()
                    } else {
                        product.promoCodeFromDeeplink = (activity as BuyTicketsActivity?)?.promoCodeFromDeeplink
                        emptyProductSharedPrefsAndAddNewProducts(product)
                        goToPaymentScreen(null, "express_checkout")
                    }
                    (activity as BuyTicketsActivity).productUUID = null
                    break
                }
            }
            // A jwt deep link that matched nothing shows the error dialog.
            if ((activity as BuyTicketsActivity).jwtTokenForDeeplink != null && !productExists) {
                showErrorDialogIfNoMatchingProductFound()
            }
            (activity as BuyTicketsActivity).productUUID = null
            // The action bar is shown again; showNetworkConnectionErrorView hides it in the
            // repurchase case.
            showActionBar()
        }
    }

    fun addToCartOrGoToPayment(
        entityResult: EntityResult,
        view: View,
        cardViewProductCard: CardView?,
        paymentMethods: PaymentMethod?,
    ) {
        // The add-to-cart button adds with the alert enabled. Any other view replaces the cart
        // with this product and checks out with the given payment method under origin "store".
        if (view.id == R.id.addToCartButton) {
            updateShoppingCart(entityResult, cardViewProductCard, true)
        } else {
            emptyProductSharedPrefsAndAddNewProducts(entityResult)
            goToPaymentScreen(paymentMethods, origin = "store")

        }
    }

    private fun areSameFilters(
        savedEntity: EntityResult,
        entityResult: EntityResult,
    ): Boolean {
        // Filters are paired by position up to the shorter list, and a null saved list counts as
        // equal. A pair fails only if both filterUuids are set and differ and the values differ,
        // or both keys are set and differ and the values differ. Example: filterUuids "x" and "y"
        // with values "A" and "B" return false.
        savedEntity.appliedFilters?.zip(entityResult.appliedFilters ?: arrayListOf())?.forEach {
            if (it.first.filterUuid != null &&
                it.second.filterUuid != null &&
                it.first.filterUuid != it.second.filterUuid &&
                it.first.value != it.second.value
            ) {
                return false
            }
            if (it.first.key != null &&
                it.second.key != null &&
                it.first.key != it.second.key &&
                it.first.value != it.second.value
            ) {
                return false
            }
        }
        return true
    }

    fun updateShoppingCart(
        entityResult: EntityResult?,
        cardViewProductCard: CardView?,
        showAddingDiffOrgProductAlert: Boolean,
        invalidate: Boolean = true,
    ) {
        // Remembered before the null check, so a null entity also clears the remembered product.
        addedEntityResult = entityResult
        entityResult?.let { entity ->
            var alertShowed = false
            cartItems.clear()
            // Each call starts from the view model's current cart, not from an earlier copy.
            cartItems.addAll(viewModel.cartItems)
            if (cartItems.isEmpty()) {
                // Attach the deep link promo code to the deep-linked product
                if ((activity as BuyTicketsActivity).promoCodeFromDeeplink != null && entity.uuid == (activity as BuyTicketsActivity?)?.productUUID) {
                    entity.promoCodeFromDeeplink = (activity as BuyTicketsActivity).promoCodeFromDeeplink
                }

                // An empty cart takes the product as is and announces its quantity and name.
                cartItems.add(entity)
                cardViewProductCard?.let {
                    val announce = getString(R.string.buy_tickets_add_to_cart_button_tap_vo)
                    it.announceForAccessibility(String.format(announce, entity.quantity, entity.name))
                }
            } else {
                // Check if the product belongs to the same organization as the cart items
                val isSameRecord = cartItems.first().organization?.legacyUuid == entity.organization?.legacyUuid
                if (isSameRecord) {
                    for (cartItem in cartItems) {
                        // Attach the deep link promo code to the deep-linked product
                        if ((activity as BuyTicketsActivity).promoCodeFromDeeplink != null && cartItem.uuid == (activity as BuyTicketsActivity).productUUID) {
                            cartItem.promoCodeFromDeeplink =  (activity as BuyTicketsActivity).promoCodeFromDeeplink
                        }

                        // The same uuid with matching filters adds the new quantity to the
                        // existing line. For example, 2 plus 1 gives 3, and the new entity is not
                        // appended.
                        if (cartItem.uuid == entity.uuid && areSameFilters(cartItem, entity)) {
                            cartItem.quantity += entity.quantity
                            cartItemMerged = true
                            break
                        } else {
                            cartItemMerged = false
                        }
                    }
                    if (!cartItemMerged) cartItems.add(entity)
                    // In the same-organisation case the announcement is delayed 500 ms.
                    postDelay(500L) {
                        cardViewProductCard?.let {
                            val announce = getString(R.string.buy_tickets_add_to_cart_button_tap_vo)
                            it.announceForAccessibility(String.format(announce, entity.quantity, entity.name))
                        }
                    }
                } else {
                    // With the alert enabled, the cart copy is left as it was and the dialog gets
                    // the cart's organisation. If that organisation has no legacyUuid, no dialog
                    // opens, but the refresh is still skipped.
                    if (showAddingDiffOrgProductAlert) {
                        if ((activity as BuyTicketsActivity).promoCodeFromDeeplink != null && cartItems[0].uuid == (activity as BuyTicketsActivity).productUUID) {
                            cartItems[0].promoCodeFromDeeplink = (activity as BuyTicketsActivity).promoCodeFromDeeplink
                        }

                        cartItems.first().organization?.legacyUuid?.let { legacyUuid ->
                            dialogHelper.showAddToCartForDiffOrgErrorDialog(legacyUuid, entity, cardViewProductCard)
                        }
                        alertShowed = true
                    } else {
                        // Attach the deep link promo code to the deep-linked product
                        if ((activity as BuyTicketsActivity).promoCodeFromDeeplink != null && entity.uuid == (activity as BuyTicketsActivity).productUUID) {
                            entity.promoCodeFromDeeplink = (activity as BuyTicketsActivity).promoCodeFromDeeplink
                        }
                        // With the alert off, the cart is silently replaced by the new product.
                        emptyProductSharedPrefsAndAddNewProducts(entity)
                        cardViewProductCard?.let {
                            val announce = getString(R.string.buy_tickets_add_to_cart_button_tap_vo)
                            it.announceForAccessibility(String.format(announce, entity.quantity, entity.name))
                        }
                    }
                }
            }

            // The copy is written back on every path, unchanged when the alert was shown.
            viewModel.updateCartItems(cartItems = cartItems)

            // Refreshes the adapter's per-product cart quantities from the updated cart.
            buyTicketsAdapter.updateCartQuantityMap()

            cartUpdated = true
            // Skip the refresh when the different organization alert was shown
            if (invalidate && !alertShowed) {
                // Clears the adapter quantities, redraws the rows and animates the tapped card
                // toward the cart.
                invalidateProductList()
                cardViewProductCard?.let {
                    startAddToCartAnimation(it)
                }
            }
        }
    }

    fun alertAlreadyShowed(entityResult: EntityResult) =
        viewModel.cartItems.any {
            it.uuid == entityResult.uuid
        }

    fun emptyProductSharedPrefsAndAddNewProducts(entityResult: EntityResult) {
        // The cart is replaced by exactly this one product in the view model, and the adapter's
        // quantities are refreshed.
        cartItems.clear()
        cartItems.add(entityResult)
        viewModel.updateCartItems(cartItems = cartItems)
        buyTicketsAdapter.updateCartQuantityMap()
    }

    private fun showActionBar() {
        (activity as BuyTicketsActivity).supportActionBar?.show()
    }

    override fun onOnline() {
        // The pull-to-refresh listener is installed here, so pulling works only after the first
        // online callback.
        binding.productListSwipeRefreshLayout.setOnRefreshListener {
            refreshRequested = true
            refreshProductList()
        }
        refreshRequested = false

        // Logged in with child organisations, the list reloads directly. Logged in and not
        // multi-agency, payment methods load first and their observer reloads. Every other case
        // reloads directly.
        if (TallatoSDK.isLoggedIn()) {
            if (!confHelper.childOrganizations.isNullOrEmpty()) {
                refreshProductList()
                return
            }
            if (!confHelper.isMultiAgencyOrganisation) {
                viewModel.getAcceptedPaymentMethods(orgUuid = confHelper.organization?.uuid ?: "")
                return
            }
        }
        refreshProductList()
    }

    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
    ) {
        // All dialog parameters are ignored, and the inline network error view is shown instead.
        showNetworkConnectionErrorView()
    }

    override fun onOffline() {
        showNetworkConnectionErrorView()
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a request 104 result set cartUpdated to false. The product is re-added
        // without the alert or a list refresh, and that call sets cartUpdated back to true.
        addedEntityResult?.takeUnless { cartUpdated }?.let {
            updateShoppingCart(it, null, false, false)
        }
        // Runs on every resume, so quantities changed on other screens show up.
        buyTicketsAdapter.updateCartQuantityMap()
    }

    fun showNetworkConnectionErrorView() {
        with(binding.emptyStateLayout) {
            showError(
                R.drawable.error_material,
                R.string.network_connectivity_error,
                R.string.network_connectivity_error_message,
            )
            // With a pending repurchase the action bar is hidden. The lazy check keeps whatever it
            // read on first use.
            if (!isRepurchaseUUIDEmpty()) {
                hideActionBar()
            }
        }
    }

    private fun hideActionBar() {
        (activity as BuyTicketsActivity).supportActionBar?.hide()
    }

    fun showShoppingCartFullErrorDialog() {
        // Tells the user the order limit was reached, using the base class's dialog.
        showDialog(
            title = getString(R.string.buy_tickets_popup_order_limit_reached),
            content = getString(R.string.buy_tickets_popup_order_limit_reached_msg),
            positiveText = getString(R.string.ok),
        )
    }

    override fun showDefaultErrorDialog(
        title: String?,
        errorMsg: String?,
        finishActivity: Boolean,
    ) {
        // The error is shown inline in the empty-state layout with no action. finishActivity is
        // not used.
        binding.emptyStateLayout.showError(
            R.drawable.error_material,
            title,
            errorMsg,
            null,
            displayedViewIds,
        ) {
        }
    }

    fun startAddToCartAnimation(animatingView: View) {
        (activity as BuyTicketsActivity?)?.startAddToCartAnimation(animatingView)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @param appliedFilters Filters selected by the user.
         * @param categoryName Name shown on the category card.
         * @return A new instance of fragment BuyTicketFragment.
         */
        fun newInstance(
            appliedFilters: List<AppliedFilter>,
            categoryName: String,
        ) = BuyTicketFragment().apply {
            arguments =
                Bundle().apply {
                    // The bundle call needs an ArrayList, so callers must pass one or the cast
                    // throws ClassCastException.
                    putParcelableArrayList("appliedFilters", appliedFilters as ArrayList<AppliedFilter>)
                    putString("categoryName", categoryName)
                }
        }
    }

    fun invalidateProductList() {
        // Quantities are reset before the redraw so that the rows rebind from the cleared state.
        buyTicketsAdapter.resetQuantities()
        buyTicketsAdapter.notifyDataSetChanged()
    }

    override fun showAppUpdateDialog(message: String?) {
        // The action bar is shown first so it is visible while the update dialog is up.
        showActionBar()
        super.showAppUpdateDialog(message)
    }

    fun goToPaymentScreen(paymentMethods: PaymentMethod?, origin: String) {
        (activity as BuyTicketsActivity?)?.onCheckout(paymentMethods, origin)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 104 restores the added product and clears cartUpdated so that
        // onResume re-adds it.
        if (requestCode == 104 && data != null) {
            addedEntityResult = data.getParcelableExtra("added_entity_result")
            cartUpdated = false
        }
    }

    fun updateLicenseNumber(license: String) {
        // apply() saves the licence number under "licence_no" asynchronously.
        sharedPreferences.edit().putString("licence_no", license).apply()
    }
}
