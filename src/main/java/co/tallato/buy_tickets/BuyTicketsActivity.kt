/*
 * Runs the ticket store screen. It reads launch extras and then any deep link into fields, loads a
 * store filters fragment, and keeps a toolbar cart badge in step with the view model's cart and
 * with a saved entity list in shared preferences. It then hands off to the shopping cart or
 * payment screens. handleDeepLink runs after the extras are read, so deep-link values replace
 * productUUID and fareId. The preference listener is active only between onResume and onPause.
 * onCheckout forwards the one-time deep-link discount and then clears it.
 */
package co.tallato.buy_tickets

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.base.MasterActivity
import co.tallato.buy_tickets.filters.NewStoreFiltersFragment
import co.tallato.buy_tickets.filters.StoreFiltersFragment
import co.tallato.domain.model.discount.Discount
import co.tallato.domain.model.discount.DiscountCalculationRequest
import co.tallato.domain.model.discount.DiscountProduct
import co.tallato.helpers.SharedPrefHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.AccessibilityDelegate
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.select_agency.SelectAgencyActivity
import co.tallato.shopping_cart.AcceptPaymentActivity
import co.tallato.shopping_cart_new.NewShoppingCartActivity
import co.tallato.widgets.util.AddToCartAnimationUtil
import co.tallato.widgets.util.addFragment
import co.tallato.widgets.util.popBackStack
import co.tallato.widgets.util.postDelay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

class BuyTicketsActivity :
    MasterActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    private var cartMenuItem: MenuItem? = null
    private var cartLayout: FrameLayout? = null
    private lateinit var viewModel: BuyTicketsViewModel

    @Inject
    lateinit var gson: Gson

    var isFromNativeSchedules: Boolean = false
    var fareMediaUuid: String? = null
    /**
     * Starts as an empty string, but onCreate replaces it with getStringExtra, which gives null
     * when the extra is absent.
     */
    var productUUID: String? = ""
    var productUUIDOfRepurchasePass: String? = null
    var childOrgUUid: String? = null
    var originUUID: String? = null
    var destinationUUID: String? = null
    var originShortName: String? = null
    var destShortName: String? = null
    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    var fareId: String? = null
    var serviceLevel: String? = null
        private set
    /**
     * Taken from the launch intent and passed unchanged to both the cart and the payment screens.
     */
    private var reload: Boolean = false
    var jwtTokenForDeeplink: String? = null
        private set
    var discountCalculationRequest: DiscountCalculationRequest? = null
        private set
    /**
     * Filled only by a discount deep link, from its quantity parameter, or 1 when that parameter
     * is absent.
     */
    private var deepLinkQuantity: Int = 0
    /**
     * Set to true whenever the cart changes or the saved entity list is non-empty, and set back to
     * false at checkout.
     */
    private var cartUpdated: Boolean = false
    private var fromDeepLinkSearch: Boolean = false
    var promoCodeFromDeeplink: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CustomerMobileApp.component.inject(this)

        setNavigationViewCheckedItem("store")
        val title = confHelper.getNavigationMenuScreenTitleFromTheConfig("store")
        setToolbarTitle(
            if (TextUtils.isEmpty(title)) {
                getString(R.string.screen_title_store)
            } else {
                title
            }
        )
        makeAnnouncementForTitle(title)
        // The factory accepts only BuyTicketsViewModel and returns the app component's instance;
        // any other class fails require with IllegalArgumentException. ViewModelProvider keeps the
        // created model in the activity's ViewModelStore, so create runs only when no instance is
        // stored yet.
        viewModel = ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                @Suppress("unchecked_cast")
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    require(modelClass == BuyTicketsViewModel::class.java) { "Unexpected argument: $modelClass" }
                    return CustomerMobileApp.appComponent.buyTicketsViewModel as T
                }
            }
        )[BuyTicketsViewModel::class.java]
        // These extras must be read before handleDeepLink runs further down, because a deep link
        // overwrites productUUID and fareId.
        reload = intent.getBooleanExtra("reload", false)
        fareMediaUuid = intent.getStringExtra("fareMediumId")
        productUUID = intent.getStringExtra("product_uuid")
        childOrgUUid = intent.getStringExtra("child_org_uuid")
        productUUIDOfRepurchasePass =
            intent.getStringExtra("product_uuid_repurchase")
        originUUID = intent.getStringExtra("filter_uuid_origin")
        destinationUUID = intent.getStringExtra("filter_uuid_dest")
        originShortName = intent.getStringExtra("origin_short_name")
        destShortName = intent.getStringExtra("dest_short_name")
        isFromNativeSchedules = intent.getBooleanExtra("from_native_schedule", false)
        fareId = intent.getStringExtra("fare_id")

        if (intent.hasExtra("repurchase")) {
            val fragmentType: String = intent.getStringExtra("fragment_type") ?: ""
            val productName: String? = intent.getStringExtra("product_name")

            analyticsPlatformAdapter.featureRepurchase(
                fragmentType,
                productUUIDOfRepurchasePass,
                productName
            )
        }

        // The analytics source falls back to "menu" only when the origin extra is missing
        // altogether.
        val source = if (intent.hasExtra("origin")) {
            intent.getStringExtra("origin")
        } else {
            "menu"
        }
        analyticsPlatformAdapter.storeScreenDisplayed(source)

        // A launch that names a specific product, either a plain one or a repurchase pass, hides
        // the action bar.
        if (productUUID.isNullOrEmpty().not() || productUUIDOfRepurchasePass.isNullOrEmpty()
                .not()
        ) {
            supportActionBar?.hide()
        }

        val sharedPrefFareMediaUuid =
            sharedPreferences.getString("fare_media_id", "")

        // The cart is emptied when the incoming fare medium differs, ignoring case, from the
        // stored one. For example, with nothing stored (default "") and an incoming "abc", the
        // cart is cleared and "abc" is saved. A later launch with "ABC" then keeps the cart.
        if (fareMediaUuid != null &&
            fareMediaUuid!!.equals(sharedPrefFareMediaUuid, ignoreCase = true).not()
        ) {
            viewModel.updateCartItems(listOf())
        }
        if (fareMediaUuid != null) {
            sharedPreferences.edit().putString("fare_media_id", fareMediaUuid).apply()
        }
        loadStoreFilters()
        // Invalidating the menu makes onPrepareOptionsMenu rebuild the badge from the new cart
        // contents.
        viewModel.observableCartItems.observe(
            this,
            Observer {
                invalidateOptionsMenu()
                cartUpdated = true
            }
        )
        handleDeepLink()
        // A multi-agency organisation with no saved agency opens the agency picker, with the
        // hamburger menu shown, unless this is a repurchase launch.
        if (!intent.hasExtra("repurchase") &&
            confHelper.isMultiAgencyOrganisation &&
            sharedPrefHelper.selectedAgencyName.isNullOrEmpty()
        ) {
            onChangeAgencySelected(true)
        }
    }

    /**
     * Returns true only when the stored "entity_result_list" JSON parses into a non-empty list. A
     * missing string, a null parse result or an empty list all give false.
     */
    private fun checkForSavedEntityResultsAltered(sharedPreferences: SharedPreferences): Boolean {
        val entityResultsString = sharedPreferences.getString("entity_result_list", null)
        if (entityResultsString != null) {
            val entityResultsType = object : TypeToken<List<EntityResult>>() {}.type
            val listAltered =
                gson.fromJson<MutableList<EntityResult?>?>(entityResultsString, entityResultsType)
            if (listAltered != null && listAltered.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_buy_tickets, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the "deepLinkUrl" extra is handled, and the URI path picks the branch. The discount
     * branch builds a single-product discount request. The search branch sets product, fare and
     * the search flag. The promocode branch sets product and code. serviceLevel is read for every
     * path, unknown ones included, unless the discount branch returns early.
     */
    private fun handleDeepLink() {
        var quantity: Int
        if (intent.getStringExtra("deepLinkUrl") != null) {
            val deepLinkUrl = Uri.parse(intent.getStringExtra("deepLinkUrl"))
            if (deepLinkUrl.path == "/applink/discount") {
                val listDiscountProduct = ArrayList<DiscountProduct>()
                try {
                    // A missing quantity gives 1 and a missing discount_percent gives 0.0. A
                    // non-numeric value throws while this object is being built. For example,
                    // "/applink/discount?product_id=P&quantity=abc" fails at toInt before the
                    // token or the request are assigned.
                    val discountProduct = DiscountProduct(
                        0,
                        0,
                        0,
                        product_id = deepLinkUrl.getQueryParameter(
                            "product_id"
                        ),
                        quantity = if (deepLinkUrl.getQueryParameter("quantity") !=
                            null
                        ) {
                            deepLinkUrl.getQueryParameter("quantity")!!.toInt()
                        } else {
                            1
                        },

                        discount_percent =
                        if (deepLinkUrl.getQueryParameter("discount_percent") !=
                            null
                        ) {
                            deepLinkUrl.getQueryParameter("discount_percent")!!
                                .toDouble()
                        } else {
                            0.0
                        }
                    )
                    listDiscountProduct.add(discountProduct)
                    // The token is assigned only after the product has been built successfully.
                    // onCheckout uses its non-null value as the signal to forward the discount.
                    jwtTokenForDeeplink = deepLinkUrl.getQueryParameter("oauth_token")
                    val discount = Discount(
                        "PRODUCT_DISCOUNT_TYPE",
                        null
                    )
                    // The request carries the single product and a PRODUCT_DISCOUNT_TYPE discount.
                    discountCalculationRequest =
                        DiscountCalculationRequest(listDiscountProduct, discount)
                    productUUID = deepLinkUrl.getQueryParameter("product_id")
                    quantity = if (deepLinkUrl.getQueryParameter("quantity") != null) {
                        deepLinkUrl.getQueryParameter("quantity")!!.toInt()
                    } else {
                        1
                    }
                    deepLinkQuantity = quantity
                } catch (e: Exception) {
                    // An early return also skips reading serviceLevel. Fields assigned before the
                    // failing parse keep their values.
                    return
                }
            } else if (deepLinkUrl.path == "/applink/search") {
                productUUID = deepLinkUrl.getQueryParameter("product_id")
                fareId = deepLinkUrl.getQueryParameter("fare_id")
                fromDeepLinkSearch = true
            } else if (deepLinkUrl.path == "/applink/promocode") {
                productUUID = deepLinkUrl.getQueryParameter("product_id")
                promoCodeFromDeeplink = deepLinkUrl.getQueryParameter("code")
            }
            // This is read for any deep link path, and it becomes null when the parameter is
            // absent.
            serviceLevel = deepLinkUrl.getQueryParameter("serviceLevel")
        }
    }

    /**
     * Only the deep link is re-read from the new intent; the other extras keep their onCreate
     * values. Any deep-link field that the new path does not set keeps its value from the previous
     * link.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            handleDeepLink()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_buy_tickets
    }

    /**
     * This pairs with the registration in onResume, so preference changes are heard only while the
     * screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Runs after every menu invalidation, so it rebuilds the cart action view and its listeners
     * each time. The badge shows the sum of item quantities; for example, quantities 2 and 3 show
     * "5". A null cart or a total of 0 hides the badge.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        cartMenuItem = menu.findItem(R.id.action_cart)
        cartMenuItem?.run {
            setActionView(R.layout.menu_item_cart_layout)
            cartLayout = actionView.findViewById<FrameLayout?>(R.id.cart_layout)
            val cartCountTextView = actionView.findViewById<TextView>(R.id.cartCountTextView)!!
            cartCountTextView.backgroundTintList =
                ColorStateList.valueOf(confHelper.headerThemeAccentColor)
            cartCountTextView.setTextColor(confHelper.headerThemeSecondaryTextColor)
            cartCountTextView.visibility = View.GONE
            val cartImageView = actionView.findViewById<ImageView>(R.id.cartImageView)
            cartImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    cartImageView.context,
                    R.drawable.filled_cart_material
                )
            )
            cartImageView.imageTintList =
                ColorStateList.valueOf(confHelper.headerThemePrimaryTextColor)

            val itemCount = viewModel.cartItems?.sumBy { result -> result.quantity }
            if (itemCount != null && itemCount != 0) {
                cartCountTextView.visibility = View.VISIBLE
                cartCountTextView.text = itemCount.toString()
            } else {
                cartCountTextView.visibility = View.GONE
            }

            cartLayout?.apply {
                // An empty badge text gives the plain cart label. Otherwise the count is joined to
                // the items-added text for screen readers.
                contentDescription = if (TextUtils.isEmpty(cartCountTextView.text)) {
                    resources.getString(R.string.shopping_cart_voonly)
                } else {
                    cartCountTextView.text.toString() + getString(R.string.shopping_cart_items_added_text)
                }
                ViewCompat.setAccessibilityDelegate(
                    this,
                    AccessibilityDelegate(getString(R.string.shopping_cart_go_to_shopping_cart_text))
                )
            }

            // The header cart button opens the new shopping cart, carrying the reload flag and the
            // fare medium.
            actionView.setOnClickListener {

                val checkoutIntent = Intent(this@BuyTicketsActivity, NewShoppingCartActivity::class.java).apply {
                    putExtra("source", "Header button")
                    putExtra("reload", reload)
                    putExtra("fareMediumId", fareMediaUuid)
                }

                startActivity(checkoutIntent)
            }
        }
        // Returning true keeps the menu displayed.
        return true
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        // Refreshes the badge after returning from another screen, such as the cart, which may
        // have changed it.
        invalidateOptionsMenu()
    }

    /**
     * A change to any key triggers the check, not just a change to the entity list key. When the
     * list is non-empty, the badge is refreshed, and 5000 ms later a focus accessibility event is
     * sent to the cart layout.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (checkForSavedEntityResultsAltered(sharedPreferences)) {
            invalidateOptionsMenu()
            postDelay(5000) {
                cartLayout?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            cartUpdated = true
        } else {
            Timber.d("No product has been added to sharedPrefs.")
        }
    }

    // 110 and 120: agency selection finished, with or without a selection
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 110 || result.resultCode == 120) {
                // Pops every back-stack entry, one per counted entry, so the filters fragment can
                // be added again for the newly chosen agency.
                repeat(supportFragmentManager.backStackEntryCount) {
                    popBackStack()
                }
                loadStoreFilters()
            }
        }

    /**
     * The default hides the hamburger menu in the picker; onCreate passes true when no agency is
     * saved yet.
     */
    fun onChangeAgencySelected(showHamburgerMenu: Boolean = false) {
        val intent = Intent(this, SelectAgencyActivity::class.java)
        intent.putExtra(
            "INTENT_KEY_EXTRA_SHOW_HAMBURGER_MENU",
            showHamburgerMenu
        )
        resultLauncher.launch(intent)
    }

    /**
     * A configuration flag chooses between the new and the old filters fragment. Both are placed
     * in fragmentContainer with the same multi-agency argument.
     */
    fun loadStoreFilters() {
        if (confHelper.isNewStoreScreen) {
            addFragment(
                this,
                NewStoreFiltersFragment(),
                R.id.fragmentContainer,
                confHelper.isMultiAgencyOrganisation
            )
        } else {
            addFragment(
                this,
                StoreFiltersFragment(),
                R.id.fragmentContainer,
                confHelper.isMultiAgencyOrganisation
            )
        }
    }

    /**
     * Starts the payment screen with the given payment method and origin, along with the reload
     * flag and the fare medium.
     */
    fun onCheckout(paymentMethods: PaymentMethod?, origin: String?) {
        cartUpdated = false
        val checkoutIntent = Intent(this@BuyTicketsActivity, AcceptPaymentActivity::class.java)
            .apply {
                putExtra("source", "Add To Cart Overlay")
                putExtra("origin", origin)
                putExtra("reload", reload)
                putExtra("fareMediumId", fareMediaUuid)
                putExtra("paymentMethod", paymentMethods)
                // The discount request and the token are forwarded together, and only when a
                // discount deep link set the token.
                if (jwtTokenForDeeplink != null) {
                    putExtra("deeplinkDiscount", discountCalculationRequest)
                    putExtra("jwtTokenForDeeplink", jwtTokenForDeeplink)
                }
                if (promoCodeFromDeeplink != null) {
                    putExtra("code", promoCodeFromDeeplink)
                }
            }
        startActivity(checkoutIntent)
        // Only a repurchase launch closes this screen after handing off to payment.
        if (!productUUIDOfRepurchasePass.isNullOrEmpty()) finish()
        // Clearing these after the handoff stops a later checkout from reusing the one-time
        // deep-link discount. The promo code is not cleared here.
        jwtTokenForDeeplink = null
        discountCalculationRequest = null
    }

    /**
     * Animates the given view over 1000 ms toward the animation destination image view.
     */
    fun startAddToCartAnimation(animatingView: View) {
        AddToCartAnimationUtil()
            .attachActivity(this@BuyTicketsActivity)
            .setTargetView(animatingView)
            .setMoveDuration(1000)
            .setDestView(findViewById<ImageView>(co.tallato.R.id.animationDestinationImageView))
            .startAnimation()
    }
}
