package co.tallato.buy_tickets

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.tallato.buy_tickets.view_holders.BaseProductViewHolder
import co.tallato.buy_tickets.view_holders.CartProductViewHolder
import co.tallato.buy_tickets.view_holders.StoreProductViewHolder
import co.tallato.databinding.CardViewProductsBinding
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BuyTicketsAdapter(
    private val delegate: BuyTicketActionsDelegate,
    private val viewModel: BuyTicketsViewModel?,
    private val confHelper: ConfHelper,
    private val sharedPreferences: SharedPreferences,
    private val fragment: Fragment,
    private val gson: Gson,
    private val quantityEnabled: Boolean,
    private val viewType: Int
) : RecyclerView.Adapter<BaseProductViewHolder>() {

    /**
     * Shared with every view holder by reference, so it is cleared and refilled in place rather
     * than replaced; holders then see fresh cart counts.
     */
    private val cartQuantityMap: HashMap<String, Int> = hashMapOf()

    /**
     * Runs after cartQuantityMap is initialised because it is declared above; moving the map below
     * this block would leave it null here.
     */
    init {
        getCartQuantityMapping()
    }

    private var productList = listOf<EntityResult>()
    private var quantities = arrayOf<String>()
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    fun getType() = viewType

    fun getCartQuantityMapping() {
        cartQuantityMap.clear()
        // A missing or null preference falls back to an empty JSON array, so parsing yields an
        // empty list and the map stays empty.
        val entityResultListJson = sharedPreferences.getString("entity_result_list", "[]") ?: "[]"
        val entityResultList: List<EntityResult> =
            gson.fromJson(entityResultListJson, object : TypeToken<List<EntityResult>>() {}.type)
        if (entityResultList.isNotEmpty()) {
            entityResultList.forEach {
                // If two saved entries share a uuid, the later one's quantity wins.
                cartQuantityMap[it.uuid] = it.quantity
                if (fragment is NewShoppingCartActivityFragment && it.promoCodeFromDeeplink != null) {
                    fragment.setPromoCodeFromDeeplink(it.promoCodeFromDeeplink)
                }
            }
        }
    }

    override fun getItemCount() = productList.size

    override fun getItemViewType(position: Int) = viewType

    /**
     * Writes into the existing array, so holders already holding it see every quantity back at
     * "1".
     */
    fun resetQuantities() {
        for (i in quantities.indices) {
            quantities[i] = "1"
        }
    }

    fun updateCartQuantityMap() {
        getCartQuantityMapping()
        notifyDataSetChanged()
    }

    fun updateProductList(entityResultBuilder: List<EntityResult>) {
        // Holders keep a reference to the array, so it is reused in place when the size allows.
        val resized = quantities.size != entityResultBuilder.size
        if (resized) quantities = Array(entityResultBuilder.size) { "1" }
        this.productList = entityResultBuilder
        entityResultBuilder.forEachIndexed { index, entityResult ->
            // view type 2 is the shopping cart summary, which keeps the saved quantities
            if (getType() == 2)
                quantities[index] = "${entityResult.quantity}"
            else
                quantities[index] = "1"
        }
        // The cart map is reloaded before notifying so rebound rows read the saved quantities.
        getCartQuantityMapping()
        notifyDataSetChanged()
        // A new array needs new holders; setting the adapter again drops the existing ones.
        if (resized) recyclerView?.adapter = this
    }

    override fun onBindViewHolder(holder: BaseProductViewHolder, position: Int) {
        holder.bind(productList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProductViewHolder {
        val mBinding = DataBindingUtil.inflate<CardViewProductsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.card_view_products,
            parent,
            false
        )

        // View type 2 gets the cart holder with the fragment and quantity flag; any other type
        // gets the store holder with the view model.
        return when (viewType) {
            2    -> CartProductViewHolder(
                mBinding,
                confHelper,
                quantities,
                cartQuantityMap,
                fragment,
                quantityEnabled,
                delegate
            )
            else -> StoreProductViewHolder(
                mBinding,
                confHelper,
                quantities,
                cartQuantityMap,
                viewModel,
                delegate
            )
        }
    }

}
