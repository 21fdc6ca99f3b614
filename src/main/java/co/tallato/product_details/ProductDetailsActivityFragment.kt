/*
 * Shows one product passed in as a Parcelable argument and lets the user add it to a cart kept as
 * JSON in SharedPreferences. newInstance copies only the product out of the host's extras, and
 * onCreate injects dependencies and then reads the product back. onViewCreated fills the text
 * views and wires the button. A tap runs addToCart, which reads, changes and writes back the whole
 * cart, and then finishes the activity with RESULT_OK.
 */
package co.tallato.product_details

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.product_search.entity.EntityResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * One product of the store: its name, descriptions and price, and "add to cart", which adds one
 * unit to the shopping cart kept on the device (merging with the same product already there).
 */
class ProductDetailsActivityFragment : Fragment() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var confHelper: ConfHelper

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var product: EntityResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CustomerMobileApp.appComponent.inject(this)
        // Null when the extras carried no product. onViewCreated then returns early, leaving the
        // views empty and the button without a listener.
        product = arguments?.getParcelable(ARG_PRODUCT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val product = product ?: return
        // labelName stands in when name is null, empty or only whitespace. For example, a name of
        // " " shows labelName.
        view.findViewById<TextView>(R.id.productNameTextView)!!.text =
            if (product.name.isNullOrBlank()) product.labelName else product.name
        view.findViewById<TextView>(R.id.tv_product_short_description)!!.text = product.shortDescription
        view.findViewById<TextView>(R.id.tv_product_long_description)!!.text = product.longDescription
        view.findViewById<TextView>(R.id.productAmountTextView)!!.text =
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(product.salePrice)
        view.findViewById<Button>(R.id.btn_product_add_to_cart)!!.setOnClickListener {
            addToCart(product)
            // setResult comes before finish so the result reaches a caller that started the
            // activity for a result.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    private fun addToCart(product: EntityResult) {
        val type = object : TypeToken<MutableList<EntityResult>>() {}.type
        // An absent key yields an empty list. The TypeToken keeps the element type that erasure
        // would lose, so Gson builds EntityResult objects rather than maps.
        val cart: MutableList<EntityResult> =
            sharedPreferences.getString(CART_PREFS_KEY, null)?.let { gson.fromJson(it, type) } ?: mutableListOf()
        // Matching is by uuid. A product already in the cart has its quantity raised by one, for
        // example 2 becomes 3. A new product enters with quantity 1, overwriting whatever quantity
        // the passed object carried.
        val inCart = cart.firstOrNull { it.uuid == product.uuid }
        if (inCart != null) {
            inCart.quantity += 1
        } else {
            product.quantity = 1
            cart.add(product)
        }
        // The whole list is serialized again and replaces the stored JSON. apply writes to disk
        // asynchronously.
        sharedPreferences.edit().putString(CART_PREFS_KEY, gson.toJson(cart)).apply()
    }

    companion object {
        private const val ARG_PRODUCT = "product"
        private const val CART_PREFS_KEY = "entity_result_list"

        /**
         * [extras] carries the product under "product".
         */
        fun newInstance(extras: Bundle?): ProductDetailsActivityFragment =
            ProductDetailsActivityFragment().apply {
                arguments = Bundle().apply {
                    // Only the product is copied, so other extras such as the title stay with the
                    // activity. Without a product, the arguments Bundle stays empty.
                    extras?.getParcelable<EntityResult>(ARG_PRODUCT)?.let { putParcelable(ARG_PRODUCT, it) }
                }
            }
    }
}
