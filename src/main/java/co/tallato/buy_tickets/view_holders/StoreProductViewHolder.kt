/*
 * Binds one store product card: it shows either license/spot text fields or quantity controls,
 * picks a Google Pay or buy-now button, and wires every button to the BuyTicketActionsDelegate.
 * enableButtons decides whether the purchase buttons are enabled from the two text fields, and it
 * runs once per bind and again on every keystroke through the text watchers. Those watchers write
 * valid input into entityResult.inputFields. Quantities come from the productQtys array, indexed
 * by adapterPosition, and from quantityMap, keyed by product uuid; both are handed to
 * BaseProductViewHolder. Order inside bind matters because later blocks overwrite visibility and
 * enabled state set by earlier ones.
 */
package co.tallato.buy_tickets.view_holders

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.graphics.ColorUtils
import co.tallato.buy_tickets.BuyTicketActionsDelegate
import co.tallato.buy_tickets.BuyTicketsViewModel
import co.tallato.databinding.CardViewProductsBinding
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.payment_methods.GooglePay
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.model.subscriptions.InputFields
import co.tallato.sdk.hide

class StoreProductViewHolder(
    binding: CardViewProductsBinding,
    confHelper: ConfHelper,
    productQtys: Array<String>,
    quantityMap:HashMap<String, Int>,
    val viewModel: BuyTicketsViewModel?,
    private val storeScreenActions: BuyTicketActionsDelegate,
): BaseProductViewHolder(binding, confHelper, productQtys, quantityMap) {
    /**
     * Only ASCII letters and digits match; because of the star, an empty string matches too, so
     * emptiness is caught separately by the isBlank checks in enableButtons.
     */
    private val alphanumericRegex = "^[a-zA-Z0-9]*$".toRegex()
    /**
     * Reads the current text of both edit texts rather than the stored inputFields, so the result
     * reflects exactly what the user sees typed.
     */
    private fun enableButtons(result: EntityResult) {
        val spotNo = binding.spotNoEditText.text.toString()
        val licenseNo = binding.licenseNoEditText.text.toString()
        // Buttons are disabled only for products with input fields when either text is blank or
        // fails the regex, e.g. license "AB12" with spot "" disables them; products without input
        // fields always take the enabled branch.
        if (result.hasInputFields() && (licenseNo.isBlank() || spotNo.isBlank() || !licenseNo.matches(alphanumericRegex) || !spotNo.matches(alphanumericRegex))) {
            // Alpha 26 out of 255 gives roughly a 10% opaque tint of the accent background, which
            // marks the buttons as inactive.
            val accentThemeColor =
                ColorUtils.setAlphaComponent(confHelper.accentThemeBacgroundColor,
                    26)
            binding.addToCartButton.backgroundTintList =
                ColorStateList.valueOf(accentThemeColor)
            binding.addToCartButton.isEnabled = false
            binding.googlePayButton.isEnabled = false
            binding.buyNowButton.isEnabled = false
            binding.buyNowButton.backgroundTintList =
                ColorStateList.valueOf(accentThemeColor)
        } else {
            binding.addToCartButton.isEnabled = true
            binding.googlePayButton.isEnabled = true
            binding.buyNowButton.isEnabled = true
            binding.addToCartButton.backgroundTintList = ColorStateList.valueOf(confHelper.dataThemeAccentColor)
            // A null tint lets buy-now fall back to the tint from its layout or style instead of
            // the faded accent.
            binding.buyNowButton.backgroundTintList = null
        }
    }

    override fun bind(entityResult: EntityResult) {
        super.bind(entityResult)
        binding.originDestinationTextView.hide()
        binding.originDestinationTextView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The shown quantity is the string stored for this row's position in the shared
        // productQtys array.
        binding.textViewQuantity.text = productQtys[adapterPosition] ?: "1"
        binding.licenseSpotNoTextView.hide()
        if (entityResult.hasInputFields()) {
            if (entityResult.isLicenseEnabled) {
                binding.licenseNoInputLayout.visibility = View.VISIBLE
                binding.licenseNoEditText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Valid text clears the error, lazily creates inputFields, stores the
                        // value and tells the delegate. Invalid text only shows the error and
                        // leaves the last valid value in inputFields.
                        val licenseNo = s.toString()
                        if (licenseNo.matches(alphanumericRegex)) {
                            binding.licenseNoInputLayout.isErrorEnabled = false
                            binding.licenseNoInputLayout.error = null
                            if (entityResult.inputFields == null) {
                                entityResult.inputFields = InputFields()
                            }
                            entityResult.inputFields?.licensePlateNumber = s.toString()
                            storeScreenActions.updateLicenseNumber(s.toString())
                        } else {
                            binding.licenseNoInputLayout.isErrorEnabled = true
                            binding.licenseNoInputLayout.error =
                                binding.root.context.getString(R.string.buy_tickets_license_no_invalid_message)
                        }
                        enableButtons(entityResult)
                    }
                })
                // Seeds the entity's license from the view model after the watcher is attached;
                // with a null viewModel this stores null.
                if (entityResult.inputFields == null) {
                    entityResult.inputFields = InputFields()
                }
                entityResult.inputFields?.licensePlateNumber = viewModel?.licenseNumber
            } else {
                binding.licenseNoInputLayout.visibility = View.GONE
            }
            if (entityResult.isSpotNumberEnabled) {
                binding.spotNoInputLayout.visibility = View.VISIBLE
                binding.spotNoEditText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Same validation as the license watcher, but the spot number is kept only
                        // on the entity and is not reported to the delegate.
                        val spotNo = s.toString()
                        if (spotNo.matches(alphanumericRegex)) {
                            binding.spotNoInputLayout.isErrorEnabled = false
                            binding.spotNoInputLayout.error = null
                            if (entityResult.inputFields == null) {
                                entityResult.inputFields = InputFields()
                            }
                            entityResult.inputFields?.spotNumber = s.toString()
                        } else {
                            binding.spotNoInputLayout.isErrorEnabled = true
                            binding.spotNoInputLayout.error =
                                binding.root.context.getString(R.string.buy_tickets_spot_no_invalid_message)
                        }
                        enableButtons(entityResult)
                    }
                })
            } else {
                binding.spotNoInputLayout.visibility = View.GONE
            }
            // Products that need input fields hide the quantity controls here, but the
            // maxQuantityForPurchase block later in bind sets these same three views again.
            binding.buttonPlus.visibility = View.GONE
            binding.buttonMinus.visibility = View.GONE
            binding.textViewQuantity.visibility = View.GONE
            binding.spotNoEditText.clearFocus()
        } else {
            binding.licenseNoInputLayout.visibility = View.GONE
            binding.spotNoInputLayout.visibility = View.GONE
            binding.buttonPlus.visibility = View.VISIBLE
            binding.buttonMinus.visibility = View.VISIBLE
            binding.textViewQuantity.visibility = View.VISIBLE
        }
        // Sets the initial button state before any typing, so a card with empty required fields
        // starts disabled.
        enableButtons(entityResult)
        binding.deleteButtonLayout.visibility = View.GONE
        binding.buyButtonLinearLayout.visibility = View.VISIBLE
        // Google Pay replaces buy-now only when a view model exists and all three Google Pay flags
        // are true; any false flag or a null viewModel shows buy-now.
        if (viewModel != null && viewModel.isGooglePayAccepted && viewModel.isGooglePayReady
            && confHelper.isGooglePayEnabledOnStoreScreen) {
            binding.googlePayButton.visibility = View.VISIBLE
            binding.buyNowButton.visibility = View.GONE
        } else {
            binding.buyNowButton.visibility = View.VISIBLE
            binding.googlePayButton.visibility = View.GONE
        }

        if (entityResult.isAnimationContentDescriptionToBeDone) {
            binding.addToCartButton.contentDescription = "${binding.root.context.getString(R.string.buy_tickets_add_cd_voonly)} " +
                    "${entityResult.name} ${binding.root.context.getString(R.string.buy_tickets_to_cart_voonly)}"
        }

        // Resets this row's stored quantity to "1" before handing the previous value to addToCart;
        // a non-numeric stored string would make toInt throw.
        binding.addToCartButton.setOnClickListener { view ->
            val productQty = productQtys[adapterPosition]
            if (productQty != null) {
                productQtys[adapterPosition] = "1" // Reset ProductQty
                storeScreenActions.addToCart(entityResult, binding.productCardView, view, null, productQty.toInt())
            }
        }

        // Passes a GooglePay payment method, and unlike add-to-cart it leaves the stored quantity
        // unchanged.
        binding.googlePayButton.setOnClickListener { view ->
            val productQty = productQtys[adapterPosition]
            if (productQty != null) {
                storeScreenActions.onExpressCheckout(entityResult, binding.productCardView, view,
                    GooglePay(),
                    productQty.toInt()
                )
            }
        }

        binding.buyNowButton.setOnClickListener { view ->
            if (adapterPosition >= 0) {
                val productQty = productQtys[adapterPosition]
                if (productQty != null) {
                    // A null payment method is passed here, which distinguishes plain buy-now from
                    // the Google Pay path in onExpressCheckout.
                    storeScreenActions.onExpressCheckout(entityResult, binding.productCardView, view,
                        null,
                        productQty.toInt()
                    )
                }
            }
        }

        // Toggles the long description. The arrow rotates to 180 when open and to 0 when closed,
        // and its spoken label switches to match. The layout transition runs only when expanding,
        // while the rotation animation runs both ways.
        binding.showLongDescImageView.setOnClickListener {
            if (binding.longDescriptionTextView.visibility == View.GONE) {
                binding.longDescriptionTextView.visibility = View.VISIBLE
                beginTransition(binding.productCardView)
                binding.showLongDescImageView.rotation = 180f
                binding.showLongDescImageView.contentDescription = binding.root.context.getString(R.string.buy_tickets_close_description_vo_only)
            } else {
                binding.longDescriptionTextView.visibility = View.GONE
                binding.showLongDescImageView.rotation = 0f
                binding.showLongDescImageView.contentDescription = binding.root.context.getString(R.string.buy_tickets_open_description_vo_only)
            }
            beginRotationAnimation(binding.showLongDescImageView)
        }

        // A product limited to one unit shows no quantity controls; any other limit shows them,
        // overriding the hiding done for input-field products above.
        if (entityResult.maxQuantityForPurchase == 1) {
            binding.buttonPlus.visibility = View.GONE
            binding.buttonMinus.visibility = View.GONE
            binding.textViewQuantity.visibility = View.GONE
        } else {
            binding.buttonPlus.visibility = View.VISIBLE
            binding.buttonMinus.visibility = View.VISIBLE
            binding.textViewQuantity.visibility = View.VISIBLE
        }

        // Runs after enableButtons, so the enabled state set here for add-to-cart replaces the one
        // set there. For example, with a max of 4, a stored 4 disables and dims the button to 0.3
        // alpha, while a stored 3 or an absent uuid re-enables it.
        if (quantityMap.containsKey(entityResult.uuid)) {
            val qty = quantityMap[entityResult.uuid]
            val maxQty = entityResult.maxQuantityForPurchase

            if(qty != null && qty == maxQty) {
                binding.addToCartButton.isEnabled = false
                binding.addToCartButton.alpha = 0.3f
            } else {
                binding.addToCartButton.isEnabled = true
                binding.addToCartButton.alpha = 1f
            }
        } else {
            binding.addToCartButton.isEnabled = true
            binding.addToCartButton.alpha = 1f
        }

        updateCardContentDescription(entityResult)
    }

    override fun decrementQuantity(entityResult: EntityResult) {
        super.decrementQuantity(entityResult)
        // After the base class changes the quantity, the delegate is asked to refresh this row so
        // bind runs again with the new value.
        storeScreenActions.updateItem(adapterPosition)
    }

    override fun incrementQuantity(entityResult: EntityResult) {
        super.incrementQuantity(entityResult)
        storeScreenActions.updateItem(adapterPosition)
    }

    /**
     * Builds the card's spoken description from the text already set on its views, so it must run
     * after those views are filled; the embedded newlines and spaces become part of the string.
     * The quantity label and value are joined with no separator.
     */
    override fun updateCardContentDescription(entityResult: EntityResult) {
        val context = binding.root.context
        binding.productCardView.contentDescription =
            "${binding.productNameTextView.text}\n" +
                    "            \n" +
                    "            ${binding.shortDescriptionTextView.text} \n" +
                    "            \n" +
                    "            ${binding.productAmountTextView.text}\n" +
                    "            \n" +
                    "            ${context.getString(R.string.buy_tickets_number_of_products_selected_vo_only)} ${binding.textViewQuantity.text} "
        binding.textViewQuantity.contentDescription = "${context.getString(R.string.buy_tickets_quantity_is_voonly)}${binding.textViewQuantity.text}"
    }
}
