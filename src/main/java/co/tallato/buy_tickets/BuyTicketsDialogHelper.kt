package co.tallato.buy_tickets

import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import co.tallato.nywaterway.R
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.use_tickets.UseTicketsAccessibility
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Locale

/**
 * All strings, config and follow-up actions come from the owning BuyTicketFragment.
 */
class BuyTicketsDialogHelper(private val fragment: BuyTicketFragment) {
    fun showAddToCartForDiffOrgErrorDialog(
        legacyUuid: String,
        entityResult: EntityResult,
        view: CardView?
    ) {
        val dialogMessage = StringBuilder()
        if (fragment.confHelper.useWordingFare)
            dialogMessage.append(fragment.getString(R.string.buy_tickets_start_new_order_message_1_fare))
        else
            dialogMessage.append(fragment.getString(R.string.buy_tickets_start_new_order_message_1))
        val childOrganizationName =
            fragment.confHelper.getChildOrganizationName(legacyUuid)
        // Without a child organisation name the generic different-organisation wording is used;
        // otherwise the name is shown in quotes.
        if (childOrganizationName == null)
            dialogMessage.append(" ").append(fragment.context?.getString(R.string.buy_tickets_start_new_order_different_org))
        else
            dialogMessage.append(" \"").append(childOrganizationName).append("\"")
        dialogMessage.append(fragment.getString(R.string.buy_tickets_start_new_order_message_2))

        fragment.showDialog(
            fragment.getString(R.string.buy_tickets_popup_start_new_order_title),
            dialogMessage.toString(),
            fragment.getString(R.string.ok),
            fragment.getString(R.string.popup_cancel),
            null,
            false,
            false,
            {
                // Order matters: the saved cart is emptied and the new product stored first, then
                // the list refreshes, then the animation and spoken announcement run.
                fragment.emptyProductSharedPrefsAndAddNewProducts(entityResult)
                fragment.invalidateProductList()
                view?.let { fragment.startAddToCartAnimation(it) }
                view?.announceForAccessibility(
                    String.format(
                        fragment.requireContext().getString(R.string.buy_tickets_add_to_cart_button_tap_vo), entityResult.quantity.toInt(),
                        entityResult.name
                    )
                )
            },
            {}
        )
    }

    fun showAlerts(
        view: View,
        entityResult: EntityResult,
        cardView: CardView?,
        paymentMethod: PaymentMethod?
    ) {
        val title = fragment.getString(R.string.buy_tickets_popup_product_alert_title)
        val message = entityResult.alertMessage.orEmpty()
        val positveButtonText = fragment.getString(R.string.continuee)
        val negativeButtonText = fragment.getString(R.string.receipt_popup_cancel)
        fragment.showDialog(
            title,
            message,
            positveButtonText,
            negativeButtonText,
            null,
            false,
            false,
            {
                // The subscription choice appears only when subscription_allowed is true;
                // otherwise the product goes straight to cart or payment.
                if (entityResult.subscription != null && entityResult.subscription?.subscription_allowed == true)
                    showSubscriptions(view, entityResult, cardView, paymentMethod)
                else
                    fragment.addToCartOrGoToPayment(entityResult, view, cardView, paymentMethod)
            },
            {}
        )
    }

    fun showSubscriptions(
        view: View,
        entityResult: EntityResult,
        cardView: CardView?,
        paymentMethod: PaymentMethod?
    ) {
        val materialDialogBuilder =
            MaterialDialog.Builder(fragment.requireContext())
                .positiveColor(fragment.confHelper.dataThemeAccentColor)
                .negativeColor(fragment.confHelper.dataThemeAccentColor)
                .neutralColor(fragment.confHelper.dataThemeAccentColor)
                .onPositive { _, _ ->
                    entityResult.createSubscription = true
                    fragment.addToCartOrGoToPayment(
                        entityResult,
                        view,
                        cardView,
                        paymentMethod
                    )
                }
                .onNegative { dialog, _ ->
                    entityResult.createSubscription = false
                    fragment.addToCartOrGoToPayment(
                        entityResult,
                        view,
                        cardView,
                        paymentMethod
                    )
                    dialog.dismiss()
                }
                .onNeutral { dialog, _ ->
                    dialog.dismiss()
                }
        // TextUtils.isEmpty treats both null and "" as empty. With a fare media id the
        // auto-renewal wording is used, with button texts upper-cased in the default locale;
        // otherwise the subscribe strings are used as stored.
        if (!TextUtils.isEmpty(fragment.fareMediaId)) {
            materialDialogBuilder
                .title(R.string.pass_auto_renewals_buy_tickets_popup_title)
                .content(
                    if (fragment.confHelper.useWordingFare) R.string.pass_auto_renewals_buy_tickets_popup_content_fare else R.string.pass_auto_renewals_buy_tickets_popup_content
                )
                .positiveText(
                    fragment.getString(R.string.pass_auto_renewals_buy_tickets_popup_button)
                        .uppercase(Locale.getDefault())
                )
                .negativeText(
                    fragment.getString(R.string.buy_tickets_popup_subscribe_onetime_button)
                        .uppercase(Locale.getDefault())
                )
                .neutralText(fragment.getString(R.string.popup_cancel).uppercase(Locale.getDefault()))
        } else {
            materialDialogBuilder
                .title(R.string.buy_tickets_popup_subscribe_title)
                .content(
                    if (fragment.confHelper.useWordingFare) R.string.buy_tickets_popup_subscribe_content_fare else R.string.buy_tickets_popup_subscribe_content
                )
                .positiveText(R.string.buy_tickets_popup_subscribe_button)
                .negativeText(R.string.buy_tickets_popup_subscribe_onetime_button)
                .neutralText(R.string.popup_cancel)
        }
        // contentView may be null, in which case nothing is announced.
        materialDialogBuilder.show().contentView?.let {
            UseTicketsAccessibility.announceAccessibilityWithoutDoubleTapHint(it)
        }
    }
}
