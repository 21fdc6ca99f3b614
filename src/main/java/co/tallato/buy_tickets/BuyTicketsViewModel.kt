package co.tallato.buy_tickets

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.tallato.authentication.mfa.MultiFactorAuthenticationViewModel.Event
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.cart.GetObservableCartItem
import co.tallato.domain.interactor.cart.UpdateCartItemsUseCase
import co.tallato.domain.interactor.payments.GetAcceptedPaymentMethodsUseCaseV2
import co.tallato.domain.interactor.product.GetCartItemsUseCase
import co.tallato.domain.interactor.product.SearchProductsUseCase
import co.tallato.domain.model.common.Result
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.post_body.AppliedFilter
import co.tallato.sdk.post_body.PostSearch
import co.tallato.sdk.post_body.Search
import co.tallato.sdk.post_body.Sort
import co.tallato.shopping_cart.GooglePayUtil
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch

/**
 * The store: the products for the applied filters, the shopping cart kept on the device, the
 * organization's accepted payment methods and whether Google Pay can be offered. Shared by the
 * store activity and its product list.
 */
class BuyTicketsViewModel(
    private val searchProductsUseCase: SearchProductsUseCase,
    private val getAcceptedPaymentMethodsUseCaseV2: GetAcceptedPaymentMethodsUseCaseV2,
    private val googlePayUtil: GooglePayUtil,
    private val sharedPreferences: SharedPreferences,
    private val getCartItemsUseCase: GetCartItemsUseCase,
    private val updateCartItemsUseCase: UpdateCartItemsUseCase,
    private val getObservableCartItem: GetObservableCartItem,
    private val confHelper: ConfHelper
) : BaseViewModel() {

    val displayState = MutableLiveData<DisplayState>()
    val productList = MutableLiveData<Event<List<EntityResult>>>()
    val acceptedPaymentMethods = MutableLiveData<List<String>>()
    val googlePayReady = MutableLiveData<Boolean>()

    /**
     * The cart as stored on the device; it changes when any screen updates the cart.
     */
    val observableCartItems: LiveData<List<EntityResult>> = getObservableCartItem()

    /**
     * The current cart items. Kept in step with the stored cart, and set at once by
     * updateCartItems.
     */
    var cartItems: List<EntityResult> = emptyList()
        private set

    /**
     * The licence plate last typed for parking products (kept by the store as "licence_no"), copied
     * into the product each time its card is shown.
     */
    val licenseNumber: String?
        get() = sharedPreferences.getString("licence_no", null)

    var isGooglePayReady: Boolean = false
        private set

    val isGooglePayAccepted: Boolean
        get() = acceptedPaymentMethods.value?.contains(GOOGLE_PAY) == true

    private val cartObserver = Observer<List<EntityResult>> { items -> items?.let { cartItems = it } }

    init {
        observableCartItems.observeForever(cartObserver)
        uiScope.launch {
            cartItems = getCartItemsUseCase()
        }
    }

    override fun onCleared() {
        observableCartItems.removeObserver(cartObserver)
        super.onCleared()
    }

    /**
     * Replaces the stored cart with [cartItems]; the cart keeps copies, as the stored cart hands back.
     */
    fun updateCartItems(cartItems: List<EntityResult>) {
        val items = cartItems.map { it.copy() }
        this.cartItems = items
        uiScope.launch {
            val result = updateCartItemsUseCase.invoke(items)
            if (result is Result.Failure) {
                errorLiveData.value = result.bmError.first()
            }
        }
    }

    /**
     * Searches the products for [appliedFilters]. A [productUuid] narrows the search to that
     * product, a [fareMediaId] to the products for that fare medium, and an [agencyUuid] to that
     * child organization. The result is posted once to productList.
     */
    fun loadProducts(appliedFilters: List<AppliedFilter>, fareMediaId: String?, productUuid: String?, agencyUuid: String?) {
        uiScope.launch {
            displayState.value = DisplayState.SEARCH_PRODUCTS
            val postSearch = PostSearch(
                SearchType.PRODUCTS.value,
                appliedFilters,
                listOf(Sort("list_priority", "asc")),
                null,
                search = productUuid?.let { Search(mutableListOf(it)) },
                fareMediaUuid = fareMediaId
            )
            val result = searchProductsUseCase.invoke(SearchProductsUseCase.SearchProductsUseCaseValue(postSearch, agencyUuid))
            displayState.value = DisplayState.NONE
            when (result) {
                is Result.Success -> productList.value = Event(result.data?.results ?: emptyList())
                is Result.Failure -> errorLiveData.value = result.bmError.first()
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * Loads the payment methods the organization accepts. A failed request leaves the list empty,
     * so the store still loads, only without Google Pay.
     */
    fun getAcceptedPaymentMethods(orgUuid: String) {
        uiScope.launch {
            val result = getAcceptedPaymentMethodsUseCaseV2.invoke(orgUuid)
            acceptedPaymentMethods.value = if (result is Result.Success) {
                result.data?.acceptedPaymentMethod?.allPaymentMethods ?: emptyList()
            } else {
                emptyList()
            }
        }
    }

    /**
     * Asks Google Pay whether this device can pay; the answer goes to googlePayReady. Needs the
     * payment client made first; without one Google Pay stays not ready.
     */
    fun checkGooglePayReady() {
        if (googlePayUtil.paymentClient == null) return
        googlePayUtil.getGooglePayReadyTask().addOnCompleteListener { task ->
            try {
                isGooglePayReady = task.getResult(ApiException::class.java) == true
                googlePayReady.value = isGooglePayReady
            } catch (exception: ApiException) {
                // Readiness unknown: Google Pay stays hidden.
            }
        }
    }

    companion object {
        private const val GOOGLE_PAY = "googlepay"
    }
}
