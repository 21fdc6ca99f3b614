/*
 * Shows a product card inside the shopping cart. It reuses the base binding, then switches the
 * layout to cart mode: delete button on, buy and input layouts off, origin/destination and
 * plate/spot lines, and a subscription switch. Each quantity change and switch toggle reports the
 * adapter position to BuyTicketActionsDelegate.updateItem. Delete calls removeItem and clears the
 * deeplink promo code on the hosting fragment. The card's content description is rebuilt at the
 * end of bind and after every change.
 */
package co.tallato.buy_tickets.view_holders

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import co.tallato.buy_tickets.BuyTicketActionsDelegate
import co.tallato.databinding.CardViewProductsBinding
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.shopping_cart_new.NewShoppingCartActivityFragment
import co.tallato.sdk.hide
import co.tallato.sdk.show
import java.util.HashMap

/**
 * autoRenew chooses the switch label. If a removed item carries a deeplink promo code, fragment is
 * cast to NewShoppingCartActivityFragment.
 */
class CartProductViewHolder(binding: CardViewProductsBinding, confHelper: ConfHelper,
                            productQtys: Array<String>, quantityMap: HashMap<String, Int>,
                            val fragment: Fragment, private val autoRenew: Boolean,
                            private val cartScreenActions: BuyTicketActionsDelegate
) : BaseProductViewHolder(binding, confHelper, productQtys, quantityMap) {

    companion object {
        /**
         * Returns "plate / spot" only when both fields are filled, otherwise an empty string. The
         * checkout summary shows the same line.
         */
        @JvmStatic
        fun getLicenseSpotText(result: EntityResult) : String {
            if (result.hasInputFields() && !result.inputFields?.licensePlateNumber.isNullOrBlank() &&
                    !result.inputFields?.spotNumber.isNullOrBlank()) {
                // For example, plate "ABC123" and spot "12" give "ABC123 / 12".
                return buildString {
                    append(result.inputFields?.licensePlateNumber)
                    append(" / ")
                    append(result.inputFields?.spotNumber)
                }
            }
            return ""
        }
    }

    private fun getOriginDestinationText(result: EntityResult) : String {
        // The long-name choice is looked up by the organization's uuid. The text appears only when
        // both origin and destination resolve, for example "Pier A / Pier B".
        val displayLongName = confHelper.isDisplayLongNameForOd(result.organization?.uuid)
        val origin = result.getAppliedFilters("origin", displayLongName)
        val destination = result.getAppliedFilters("destination", displayLongName)
        return if (origin != null && destination != null) "$origin / $destination" else ""
    }

    private fun setSwitchCompactColor() {
        // The thumb is always light gray. The track uses the configured accent color when checked
        // and warm grey when not.
        itemView.findViewById<SwitchCompat>(co.tallato.R.id.subscribe).apply {
            thumbTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                context,
                R.color.bt_very_light_gray
            ))
            trackTintList = if(isChecked) {ColorStateList.valueOf(confHelper.accentThemeBacgroundColor)} else ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.warm_grey)
            )
        }

    }

    override fun bind(entityResult: EntityResult) {
        super.bind(entityResult)

        val ctx = binding.root.context

        val originDestination = getOriginDestinationText(entityResult)
        if (originDestination.isNotEmpty()) {
            binding.originDestinationTextView.text = originDestination
            binding.originDestinationTextView.show()
            binding.originDestinationTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            binding.originDestinationTextView.hide()
            binding.originDestinationTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        binding.licenseSpotNoTextView.text = getLicenseSpotText(entityResult)

        // Overwrites the quantity the base bind took from productQtys with the entity's own
        // quantity.
        binding.textViewQuantity.text = entityResult.quantity.toString()
        binding.subscribeTextView.text = if (autoRenew)  ctx.getString(R.string.pass_auto_renewals_auto_renew) else  ctx.getString(R.string.buy_tickets_popup_subscribe_button)
        binding.subscribe.isChecked = entityResult.createSubscription
        // Sets the starting track color from the switch state. Later toggles recolor it through
        // setSwitchCompactColor.
        binding.subscribe.trackTintList  = if(entityResult.createSubscription) {ColorStateList.valueOf(
            ContextCompat.getColor(
                ctx,
                R.color.orgAccentBackgroundColor
            )
        )} else ColorStateList.valueOf(
            ContextCompat.getColor(
                ctx,
                R.color.warm_grey
            )
        )
        // Cart cards can be deleted but not bought, and the plate/spot input layouts are never
        // shown here.
        binding.deleteButtonLayout.visibility = View.VISIBLE
        binding.buyButtonLinearLayout.visibility = View.GONE
        binding.licenseNoInputLayout.visibility = View.GONE
        binding.spotNoInputLayout.visibility = View.GONE

        if (entityResult.hasInputFields()) {
            binding.buttonPlus.visibility = View.GONE
            binding.buttonMinus.visibility = View.GONE
            binding.textViewQuantity.visibility = View.GONE
        }

        if (entityResult.hasInputFields() && getLicenseSpotText(entityResult).isNotEmpty()) {
            binding.licenseSpotNoTextView.visibility = View.VISIBLE
        } else {
            binding.licenseSpotNoTextView.visibility = View.GONE
        }

        if(entityResult.isSubscriptionEnabled) {
            binding.subscribe.visibility = View.VISIBLE
            binding.subscribeTextView.visibility= View.VISIBLE
        } else {
            binding.subscribe.visibility = View.GONE
            binding.subscribeTextView.visibility= View.GONE
        }

        // SwitchCompat flips its checked state before the click listener runs, so isChecked here
        // is already the new choice that gets stored on the entity.
        binding.subscribe.setOnClickListener {
            setSwitchCompactColor()
            entityResult.createSubscription = itemView.findViewById<SwitchCompat>(co.tallato.R.id.subscribe).isChecked
            cartScreenActions.updateItem(adapterPosition)
            updateCardContentDescription(entityResult)
        }
        binding.deleteButton.setOnClickListener {
            cartScreenActions.removeItem(adapterPosition)
            // A deeplink promo code is cleared on the fragment as soon as its item is removed.
            if(entityResult.promoCodeFromDeeplink != null) {
                (fragment as NewShoppingCartActivityFragment).setPromoCodeFromDeeplink(null)
            }
        }

        // This runs after the input-field check, so its result decides the final visibility of the
        // quantity controls. A maximum of 1 leaves nothing to adjust.
        if(entityResult.maxQuantityForPurchase == 1) {
            binding.buttonPlus.visibility = View.GONE
            binding.buttonMinus.visibility = View.GONE
            binding.textViewQuantity.visibility = View.GONE
        } else {
            binding.buttonPlus.visibility = View.VISIBLE
            binding.buttonMinus.visibility = View.VISIBLE
            binding.textViewQuantity.visibility = View.VISIBLE
        }
        updateCardContentDescription(entityResult)
    }

    override fun decrementQuantity(entityResult: EntityResult) {
        // The delegate is told about the position even when the base method rejected the change.
        super.decrementQuantity(entityResult)
        cartScreenActions.updateItem(adapterPosition)
    }

    override fun incrementQuantity(entityResult: EntityResult) {
        super.incrementQuantity(entityResult)
        cartScreenActions.updateItem(adapterPosition)
    }


    /**
     * The card is read as one description. The renewal status is spoken only when
     * subscription is enabled for the product, and then follows the switch state.
     */
    override fun updateCardContentDescription(entityResult: EntityResult) {
        val ctx = binding.root.context
        // Joins the name, short description, price, selected count and switch label with line
        // breaks so a screen reader reads them in that order. The renewal status is added only for
        // products with subscription enabled.
        binding.productCardView.contentDescription = "${binding.productNameTextView.text}" +
            "\n            \n            " +
            "${binding.shortDescriptionTextView.text}" +
            "\n            \n            " +
            "${binding.productAmountTextView.text}" +
            "\n            \n            " +
            "${ctx.getString(R.string.buy_tickets_number_of_products_selected_vo_only)} ${binding.textViewQuantity.text}" +
            "\n            \n            " +
            "${binding.subscribeTextView.text}" +
            "\n            " +
            (if (entityResult.isSubscriptionEnabled)
                    if (binding.subscribe.isChecked) ctx.getString(R.string.buy_tickets_pass_auto_renewals_enabled)
                    else ctx.getString(R.string.buy_tickets_pass_auto_renewals_disabled)
                else "") +
            "\n            "

        // The quantity view gets its own label: the prefix string followed by the current count.
        binding.textViewQuantity.contentDescription =  ctx.getString(R.string.buy_tickets_quantity_is_voonly) + binding.textViewQuantity.text
    }
}
