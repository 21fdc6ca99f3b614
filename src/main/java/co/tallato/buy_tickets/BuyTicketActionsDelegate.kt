/*
 * Handles the buy actions of a product card, add to cart and express checkout, for a
 * BuyTicketFragment, and forwards cart edits to a NewShoppingCartActivityFragment. Each buy action
 * sets the chosen quantity on the EntityResult and then picks one outcome, checked in order. The
 * outcome is an error or alert dialog, a subscription prompt through BuyTicketsDialogHelper, or
 * the cart update or payment screen. Each action then logs an analytics event.
 */
package co.tallato.buy_tickets

import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.nywaterway.R
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.GooglePay
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment
import timber.log.Timber

class BuyTicketActionsDelegate(
    private val buyTicketFragment: BuyTicketFragment? = null,
    private val cartFragment: NewShoppingCartActivityFragment? = null,
    private val analyticsPlatformAdapter: AnalyticsPlatformAdapter
) {

    /**
     * Created only when a BuyTicketFragment is given. With only a cart fragment it stays null, and
     * the buy actions return before reaching it.
     */
    var buyTicketsDialogHelper: BuyTicketsDialogHelper? = null

    init {
        if (buyTicketFragment != null) {
            buyTicketsDialogHelper = BuyTicketsDialogHelper(buyTicketFragment)
        }
    }

    fun addToCart(entityResult: EntityResult, cardView: CardView,
                  button: View, method: PaymentMethod?, quantity: Int) {
        // The buy actions need the ticket fragment, so a delegate built only for the cart logs an
        // error and returns.
        if (buyTicketFragment == null) {
            Timber.e("Invalid action for the attached Fragment")
            return
        }
        entityResult.quantity = quantity
        // Counts units, not lines: cart lines with quantities 2 and 3 give 5.
        val cartCount = buyTicketFragment.viewModel.cartItems.sumOf { it.quantity }
        when {
            (cartCount + quantity) > buyTicketFragment.confHelper.maxCartItemCount -> {
                buyTicketFragment.showShoppingCartFullErrorDialog()
                return
            }
            // This path only shows an informational dialog; the cart is not updated.
            entityResult.hasInputFields() && buyTicketFragment.alertAlreadyShowed(entityResult) -> {
                val title = buyTicketFragment.getString(R.string.buy_tickets_popup_product_alert_title)
                val body =
                    entityResult.name + " " + buyTicketFragment.getString(R.string.buy_tickets_parking_product)
                val okButtonText = buyTicketFragment.getString(R.string.ok)
                buyTicketFragment.showDialog(title, body, okButtonText)
            }
            entityResult.alertMessage != null
                    && entityResult.alertMessage != ""
                    && buyTicketFragment.alertAlreadyShowed(entityResult).not() -> {
                buyTicketsDialogHelper?.showAlerts(button, entityResult, cardView, method)
            }
            entityResult.isSubscriptionEnabled
                    && buyTicketFragment.alertAlreadyShowed(entityResult).not() -> {
                buyTicketsDialogHelper?.showSubscriptions(button, entityResult, cardView, method)
            }
            else -> buyTicketFragment.updateShoppingCart(entityResult, cardView, true)
        }
        // Logged for every case except a full cart. The ?: fallback keeps an empty name, unlike
        // the isEmpty check in onExpressCheckout.
        buyTicketFragment.analyticsPlatformAdapter.addToCart(
            entityResult.name ?: entityResult.labelName,
            entityResult.uuid,
            entityResult.quantity,
            buyTicketFragment.confHelper.getConfigurationPurchaseOptionsCurrency(
                entityResult.salePrice
            )
        )
    }

    fun onExpressCheckout(entityResult: EntityResult, cardView: CardView, button: View,
                          method: PaymentMethod?, quantity: Int) {
        if (buyTicketFragment == null) {
            Timber.e("Invalid action for the attached fragment")
            return
        }
        entityResult.quantity = quantity
        //Code for announcement of button
        button.announceForAccessibility(
            String.format(
                buyTicketFragment.requireContext().getString(R.string.buy_tickets_buy_button_tap_vo),
                entityResult.quantity,
                entityResult.name
            )
        )
        when {
            // Google Pay purchases skip the product alert but still get the subscription prompt.
            // Both dialogs here get a null card view.
            method !is GooglePay
                    && entityResult.alertMessage != null
                    && entityResult.alertMessage != ""
                    && buyTicketFragment.alertAlreadyShowed(entityResult).not() -> {
                buyTicketsDialogHelper?.showAlerts(button, entityResult, null, method)
            }
            entityResult.isSubscriptionEnabled
                    && buyTicketFragment.alertAlreadyShowed(entityResult).not() -> {
                buyTicketsDialogHelper?.showSubscriptions(button, entityResult, null, method)
            }
            else -> {
                // Replaces any stored products with this one before opening payment, tagged as
                // express_checkout.
                buyTicketFragment.emptyProductSharedPrefsAndAddNewProducts(entityResult)
                buyTicketFragment.goToPaymentScreen(method, "express_checkout")
            }
        }

        var productName: String? = entityResult.name
        // A null or empty name falls back to labelName.
        if (TextUtils.isEmpty(productName)) {
            productName = entityResult.labelName
        }
        buyTicketFragment.analyticsPlatformAdapter.expressCheckout(
            productName,
            entityResult.uuid,
            entityResult.quantity,
            buyTicketFragment.confHelper.getConfigurationPurchaseOptionsCurrency(
                entityResult.salePrice
            ),
            if (method is GooglePay) "google_pay" else "buy_now"
        )
    }

    /**
     * Cart edits go to the cart fragment and do nothing when it is absent.
     */
    fun removeItem(position: Int) {
        cartFragment?.removeItem(position)
    }

    fun updateItem(position: Int) {
        cartFragment?.updateItem(position)
    }

    fun updateLicenseNumber(license: String) {
        buyTicketFragment?.updateLicenseNumber(license)
    }
}
