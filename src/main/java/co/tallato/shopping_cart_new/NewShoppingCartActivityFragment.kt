/*
 * Shows a shopping cart whose items are kept as a JSON list under the "entity_result_list"
 * preference key, rendering them in a RecyclerView with a running total. The list is read when the
 * view is created and again on every preference change while the fragment is resumed. Adapter
 * callbacks (removeItem, updateItem) write the list back through updateShoppingCart, and that
 * write fires the listener, which re-reads the list and recomputes the total. The "reload",
 * "fareMediumId" and "code" intent extras are captured in onCreate and forwarded to the payment
 * screen at checkout. Checkout is refused with a dialog when the cart holds more than 20 tickets.
 */
package co.tallato.shopping_cart_new

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.recyclerview.widget.LinearLayoutManager

import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.buy_tickets.BuyTicketActionsDelegate
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.buy_tickets.BuyTicketsAdapter
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.shopping_cart.AcceptPaymentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_shopping_cart_new.*

class NewShoppingCartActivityFragment : BaseMvvmFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    // In-memory copy of the cart, replaced by a freshly parsed list on each read from preferences
    // and mutated in place by removeItem.
    private var productEntityList: MutableList<EntityResult> = mutableListOf()

    private var promoCode: String? = null

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private var reload: Boolean? = null

    private lateinit var buyTicketsAdapter: BuyTicketsAdapter

    // A non-empty value turns on the adapter's quantity controls and is forwarded to checkout.
    private var fareMediumId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reload = activity?.intent?.getBooleanExtra("reload", false)
        fareMediumId = activity?.intent?.getStringExtra("fareMediumId")
        promoCode = activity?.intent?.getStringExtra("code")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shopping_cart_new, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    // The listener is registered only between onResume and onPause, so preference callbacks arrive
    // only while the fragment is in the foreground; onResume does not itself re-read the list.
    override fun onPause() {
        super.onPause()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    // The key is ignored, so any preference change, not just the cart's, triggers a full reparse
    // and a new total.
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        getProductEntityListFromSharedPrefs()
        updateTotalDetails()
    }

    // Order matters: the adapter must exist before the list is loaded, because loading calls
    // buyTicketsAdapter.updateProductList on a lateinit property. The announcement and total come
    // after loading so they see the stored items.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProductListAdapter()
        getProductEntityListFromSharedPrefs()
        makeAuditoryAnnouncement(view)
        updateTotalDetails()
        setUpBackgroundColors()
        if (confHelper.useWordingFare) {
            buyTicketsEmptyCartButton.text =
                getString(R.string.shopping_cart_find_products_fare)
        }else{
            buyTicketsEmptyCartButton.text =
                getString(R.string.shopping_cart_find_products)
        }
        buyTicketsEmptyCartButton.setOnClickListener {
            analyticsPlatformAdapter.viewStoreSelected()
            startBuyTicketsActivity()
        }
        checkoutButton.setOnClickListener {
            startAcceptPaymentActivity()
        }

        // The "Source" extra, when present, is reported as the screen's entry point.
        if (requireActivity().intent.hasExtra("Source")) {
            analyticsPlatformAdapter.cartScreenDisplayed(requireActivity().intent.getStringExtra("Source"))
        }
    }

    // Total ticket count is the sum of quantities, not the number of rows; items with quantities 3
    // and 5 give 8.
    private fun getNoOfTicketsInCart(): Int {
        return productEntityList.sumOf { entityResult -> entityResult.quantity }
    }

    // The UI is first reset to the empty state, and the list layout is shown only when stored JSON
    // parses to a non-empty list. When the key is absent, the in-memory list keeps its previous
    // contents while the empty layout is shown.
    private fun getProductEntityListFromSharedPrefs() {
        val entityResultsList =
            sharedPreferences.getString("entity_result_list", null)
        // Starting the delayed transition before the visibility changes below animates them over
        // 200 ms, on API 23 and above only.
        prepareTransition()
        showEmptyCart()
        if (entityResultsList != null) {
            productEntityList = gson.fromJson<MutableList<EntityResult>>(
                entityResultsList,
                object : TypeToken<List<EntityResult?>?>() {}.type
            )
            if (productEntityList.isNotEmpty()) {
                shoppingCartEmptyLayout.visibility = View.GONE
                buyTicketsAdapter.updateProductList(productEntityList)
                totalRelativeLayout.visibility = View.VISIBLE
            } else {
                emptyCartTextViews.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                emptyCartTextViews.announceForAccessibility(getString(R.string.shopping_cart_is_empty))
            }
        }
    }

    // The empty-cart description is set only if the list is already empty at this point, which is
    // why onViewCreated loads the list first.
    private fun makeAuditoryAnnouncement(view: View) {
        view.announceForAccessibility(
            getString(
                if (confHelper.useWordingFare) R.string.buy_tickets_button_name_fare else R.string.buy_tickets_button_name
            )
        )
        if (productEntityList.isEmpty()) {
            emptyCartTextViews.contentDescription =
                getString(R.string.shopping_cart_is_empty)
        }
    }

    private fun prepareTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TransitionManager.beginDelayedTransition(
                rlShoppingCart,
                AutoTransition().setDuration(200L)
            )
        }
    }

    // TextUtils.isEmpty treats both null and "" as empty, so quantity editing is enabled only for
    // a non-empty fareMediumId.
    private fun setProductListAdapter() {
        productListRecyclerView.setHasFixedSize(true)
        productListRecyclerView.layoutManager =
            LinearLayoutManager(activity?.applicationContext)
        buyTicketsAdapter = BuyTicketsAdapter(
            BuyTicketActionsDelegate(
                null,
                this,
                analyticsPlatformAdapter
            ),
            null,
            confHelper,
            sharedPreferences,
            this,
            gson,
            quantityEnabled = !TextUtils.isEmpty(fareMediumId),
            viewType = 2
        )
        productListRecyclerView.adapter = buyTicketsAdapter
        // The RecyclerView itself takes focus before its item views.
        productListRecyclerView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    private fun setUpBackgroundColors() {
        shoppingCartEmptyLayout.backgroundTintList =
            ColorStateList.valueOf(confHelper.backgroundThemeBackgroundColor)
        emptyCartImageView.imageTintList =
            ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
        checkoutButton.backgroundTintList =
            ColorStateList.valueOf(confHelper.accentThemeBacgroundColor)
    }

    // Hides the total, shows the empty layout and moves accessibility focus to the empty-cart
    // text; callers show the list again afterwards if items exist.
    private fun showEmptyCart() {
        totalRelativeLayout.visibility = View.GONE
        shoppingCartEmptyLayout.visibility = View.VISIBLE
        shoppingCartEmptyLayout.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        emptyCartTextViews.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun showShoppingCartFullErrorDialog() {
        activity?.let { activity ->
            MaterialDialog.Builder(activity)
                .title(R.string.buy_tickets_popup_order_limit_reached)
                .content(if (confHelper.useWordingFare) R.string.buy_tickets_popup_order_limit_reached_msg_fare else R.string.buy_tickets_popup_order_limit_reached_msg)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.dataThemeAccentColor)
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    // The limit check uses summed quantities: 21 tickets opens the dialog, while exactly 20
    // proceeds to payment.
    private fun startAcceptPaymentActivity() {
        if (getNoOfTicketsInCart() > 20) {
            showShoppingCartFullErrorDialog()
        } else {
            val intent = Intent(activity, AcceptPaymentActivity::class.java)
            intent.putExtra("reload", reload)
            intent.putExtra("origin", "shopping_cart")
            intent.putExtra("fareMediumId", fareMediumId)
            intent.putExtra("code", promoCode)
            startActivity(intent)
        }
    }

    // Clears the current task and starts a fresh one. The current activity's extras are copied
    // after "origin" is set, so an incoming "origin" extra overwrites "shopping_cart".
    private fun startBuyTicketsActivity(){
        val intent = Intent(
            activity,
            BuyTicketsActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("origin", "shopping_cart")
        val intentExtras = activity?.intent?.extras
        intentExtras?.let { bundle ->
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    // The total is the integer sum of salePrice times quantity; items priced 250 ×2 and 100 ×1
    // give 600, which confHelper then formats with the currency symbol.
    private fun updateTotalDetails() {
        var totalAmount = 0
        productEntityList.forEach { entityResult ->
            totalAmount += entityResult.salePrice * entityResult.quantity
        }
        totalValueTextView.text =
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(totalAmount)
        // Screen readers get the label and the formatted amount in one description on the total
        // row.
        totalRelativeLayout.contentDescription =
            StringBuilder().append(getString(R.string.shopping_cart_total_amount_is_voonly))
                .append("\n").append(
                    confHelper.getConfigurationPurchaseOptionsCurrencySymbol(totalAmount)
                ).append(" ")
    }

    // Analytics report the item's name, falling back to labelName only when name is an empty
    // string (not when it is null), and only for a position that exists in the list.
    fun removeItem(adapterPosition: Int) {
        var labelName: String? = null
        productEntityList.getOrNull(adapterPosition)?.let { entityResult ->
            labelName = entityResult.name
            if (labelName?.isEmpty() == true) labelName = entityResult.labelName
            analyticsPlatformAdapter.itemRemoved(
                labelName,
                entityResult.uuid,
                entityResult.quantity,
                confHelper.getConfigurationPurchaseOptionsCurrency(entityResult.salePrice)
            )
        }
        // A position of -1, such as RecyclerView.NO_POSITION, skips removal, but the list is still
        // persisted.
        if (adapterPosition > -1) {
            productEntityList.removeAt(adapterPosition)
            buyTicketsAdapter.notifyItemRemoved(adapterPosition)
        }
        // Persisting fires the preference listener, which re-reads the list and refreshes the
        // total and the empty state.
        updateShoppingCart()
    }
    // Overrides the promo code taken from the intent, so the next checkout forwards this value.
    fun setPromoCodeFromDeeplink(promoCode: String?) {
        this.promoCode = promoCode
    }

    // Serialises the whole list; apply() updates the in-memory preferences at once and writes to
    // disk in the background, notifying registered listeners.
    fun updateShoppingCart() {
        sharedPreferences.edit()
            .putString("entity_result_list", gson.toJson(productEntityList))
            .apply()
    }
    // The position is not used; the entire list is persisted, and the resulting change
    // notification refreshes the total.
    fun updateItem(adapterPosition: Int) {
        updateShoppingCart()
    }
}
