/*
 * Holds the cart's EntityResult list in SharedPreferences through CartItemPreference and exposes
 * it as LiveData. The preferences are wrapped lazily, so the change listener is registered only
 * when cartItems is first read or written. Both the delegate's setValue and the change listener
 * push values into the same LiveData.
 */
package co.tallato.data.cart.local

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.tallato.domain.model.common.Response
import co.tallato.sdk.model.product_search.entity.EntityResult
import com.google.gson.Gson

/**
 * Impl class for [CartItemsLocalEntityStore]
 */
class CartItemsLocalEntityStoreImpl(
    sharedPreferences: SharedPreferences,
    gson: Gson
) : CartItemsLocalEntityStore {

    /**
     * changeListener is declared below this block, but it is already initialized when this code
     * runs, because lazy defers the block until the delegate first reads the preferences.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)
        sharedPreferences
    }

    private val cartItemsLiveData = MutableLiveData<List<EntityResult>>()

    companion object {
        private const val PREFS_KEY = "entity_result_list"
    }

    /**
     * Reloads the list from preferences whenever the cart key changes, so writes that bypass this
     * delegate also reach observers.
     */
    private val changeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "entity_result_list") {
                cartItemsLiveData.value = cartItems
            }
        }

    private val _cartItems = CartItemPreference(
        preferences = prefs,
        name = PREFS_KEY,
        gson = gson,
        listener = cartItemsLiveData
    )
    var cartItems: List<EntityResult> by _cartItems

    override fun getObservableCartItem(): LiveData<List<EntityResult>> = cartItemsLiveData

    /**
     * Always reports success. The write goes through the delegate, which stores the JSON and posts
     * the list to the LiveData.
     */
    override suspend fun updateCartItems(list: List<EntityResult>): Response<Boolean> {
        cartItems = list
        return Response(data = true)
    }

    override suspend fun getCartItems(): Response<List<EntityResult>> {
        return Response(data = cartItems)
    }
}
