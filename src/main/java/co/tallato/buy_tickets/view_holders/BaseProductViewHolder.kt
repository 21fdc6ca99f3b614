/*
 * Fills a product card in a RecyclerView list from an EntityResult: the name, descriptions, image,
 * background color, price, quantity and accessibility labels. Quantities are kept in two shared
 * structures: productQtys, one string per adapter position, and quantityMap, extra counts keyed by
 * product uuid that are added when checking the purchase limit. The plus and minus buttons update
 * the quantity text, productQtys and the entity together, then call the abstract
 * updateCardContentDescription so a subclass can rebuild the spoken card text. Subclasses override
 * bind and call super first, then adjust the card for their own screen.
 */
package co.tallato.buy_tickets.view_holders

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.tallato.databinding.CardViewProductsBinding
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.AccessibilityDelegate
import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.widgets.GlideRotationTransformation
import co.tallato.sdk.invisible
import co.tallato.sdk.show
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import timber.log.Timber

/**
 * productQtys is indexed by adapterPosition, so bind and the quantity buttons need the holder
 * attached at a valid position.
 */
abstract class BaseProductViewHolder(
    val binding: CardViewProductsBinding,
    val confHelper: ConfHelper,
    val productQtys: Array<String>,
    val quantityMap: HashMap<String, Int>
) : RecyclerView.ViewHolder(binding.root) {

    fun beginRotationAnimation(imageView: ImageView) {
        // Turns the view half a turn, from 180 to 0 degrees, around its center. Because it ends at
        // 0 degrees, dropping the transform when the animation finishes (fillAfter false) causes
        // no jump.
        val rotate = RotateAnimation(180f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.interpolator = LinearInterpolator()
        rotate.repeatCount = 0
        rotate.duration = 200
        rotate.fillAfter = false
        imageView.startAnimation(rotate)
    }

    fun beginTransition(rootLayout: ViewGroup) {
        // Only layout changes made after this call and in the same frame are animated, so call it
        // before changing visibility.
        TransitionManager.beginDelayedTransition(rootLayout, AutoTransition().setDuration(200))
    }

    open fun bind(entityResult: EntityResult) {
        val context: Context = binding.root.context

        // A null or blank name falls back to labelName.
        binding.productNameTextView.text = if (entityResult.name.isNullOrBlank()) entityResult.labelName else entityResult.name
        if (!entityResult.shortDescription.isNullOrEmpty()) {
            binding.shortDescriptionTextView.text = entityResult.shortDescription
            binding.shortDescriptionTextView.show()
            binding.shortDescriptionTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            binding.shortDescriptionTextView.invisible()
            // Marks the empty description as not important for accessibility, so screen readers
            // skip it.
            binding.shortDescriptionTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        if (!entityResult.productImagePath.isNullOrEmpty()) {
            Glide.with(context.applicationContext)
                .load(entityResult.productImagePath)
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .transform(GlideRotationTransformation(context, -90f))
                .into(binding.productLogoImageView)
        } else {
            // Turns the fallback name into a drawable resource id. getIdentifier returns 0 when no
            // resource has that name.
            Glide.with(context.applicationContext).load(
                context.resources.getIdentifier(
                    getFallbackDrawable(entityResult),
                    "drawable",
                    context.packageName,
                )
            )
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .transform(GlideRotationTransformation(context, -90f))
                .into(binding.productLogoImageView)
        }

        binding.productLogoImageView.setBackgroundColor(
            getProductBackgroundColor(
                entityResult
            )
        )

        binding.productAmountTextView.text = getFormattedPrice(entityResult.salePrice)

        binding.buttonPlus.alpha = 1f
        binding.buttonPlus.isEnabled = true
        binding.buttonPlus.setOnClickListener {
            incrementQuantity(entityResult)
        }
        binding.buttonMinus.setOnClickListener {
            decrementQuantity(entityResult)
        }

        // Copies the stored quantity into the text when either value is empty, or when both parse
        // to different numbers. For example, text "2" and stored "3" gives "3". Both must be
        // integer strings when non-empty, or toInt throws NumberFormatException.
        if (binding.textViewQuantity.text.isEmpty() || productQtys[adapterPosition].isEmpty())
            binding.textViewQuantity.text = productQtys[adapterPosition]
        else if (!binding.textViewQuantity.text.isEmpty() && !productQtys[adapterPosition].isEmpty() &&
            binding.textViewQuantity.text.toString().toInt() !=
            productQtys[adapterPosition].toInt()
        ) {
            binding.textViewQuantity.text = productQtys[adapterPosition]
        }

        // When there is a long description, only the toggle icon and the text are set here; the
        // visibility of the text view is left as it was.
        if (!entityResult.longDescription.isNullOrEmpty()) {
            binding.showLongDescImageView.visibility = View.VISIBLE
            binding.longDescriptionTextView.text =
                entityResult.longDescription
            binding.showLongDescImageView.contentDescription = context.getString(R.string.buy_tickets_open_description_vo_only)
        } else {
            binding.showLongDescImageView.visibility = View.INVISIBLE
            binding.longDescriptionTextView.visibility = View.GONE
            // Resets the arrow so a recycled card does not keep a rotated toggle.
            binding.showLongDescImageView.rotation = 0F
        }
        // Looks up the child organization by legacyUuid and falls back to the parent's display
        // name. The logo label is set only when a name is found; otherwise the earlier value
        // stays.
        var organizationName = confHelper.getChildOrganizationName(entityResult.organization?.legacyUuid)
        if (organizationName == null) {
            organizationName = confHelper.parentOrganizationDisplayName
        }
        if (!TextUtils.isEmpty(organizationName)) {
            binding.productLogoImageView.contentDescription = organizationName
                .toString() + " " + context.getString(R.string.buy_tickets_logo_voonly)
        }

        ViewCompat.setAccessibilityDelegate(
            binding.buttonPlus, AccessibilityDelegate(context
                .getString(R.string.buy_tickets_add_button_increase_quantity_by_one_vo_only))
        )
        ViewCompat.setAccessibilityDelegate(
            binding.buttonMinus, AccessibilityDelegate(context
                .getString(R.string.buy_tickets_remove_button_reduce_quantity_by_one_vo_only))
        )

        binding.subscribeTextView.contentDescription =
            binding.subscribeTextView.text.toString()
        // The switch label is read through its content description, and its delegate gets an empty
        // text.
        ViewCompat.setAccessibilityDelegate(binding.subscribeTextView, AccessibilityDelegate(""))
    }

    fun getFormattedPrice(salePrice: Int) = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(salePrice)

    /**
     * Picks the color in this order: the product theme color, then the header color of the child
     * organization whose uuid matches the product's legacyUuid, then headerThemeBackgroundColor. A
     * color string that parseColor rejects with IllegalArgumentException also gives the default.
     */
    fun getProductBackgroundColor(entityResult: EntityResult): Int {
        val defaultColor: Int = confHelper.headerThemeBackgroundColor
        if (!entityResult.theme?.backgroundColor.isNullOrBlank()) {
            return try {
                entityResult.theme?.backgroundColor?.let {
                    confHelper.parseColor(
                        it
                    )
                } ?: defaultColor
            } catch (iae: IllegalArgumentException) {
                iae.printStackTrace()
                defaultColor
            }
        } else if (confHelper.childOrganizations != null) {
            confHelper.childOrganizations?.let { organizations ->
                if (organizations.isNotEmpty()) {
                    // Only organizations with a non-empty header color are matched. No match
                    // returns the default at once.
                    val organization = organizations
                        .firstOrNull { it.uuid == entityResult.organization?.legacyUuid &&
                                !it.branding.themes.headerTheme.backgroundColor.isNullOrEmpty() } ?: return defaultColor
                    try {
                        return confHelper.parseColor(organization.branding.themes.headerTheme.backgroundColor)
                    } catch (iae: IllegalArgumentException) {
                        iae.printStackTrace()
                        return defaultColor
                    }
                }
                return defaultColor
            } ?: return defaultColor
        }
        return defaultColor
    }

    /**
     * Builds the drawable name "wide_" plus the legacyUuid with hyphens changed to underscores,
     * for example "ab-cd" becomes "wide_ab_cd". Android resource names cannot contain hyphens.
     */
    fun getFallbackDrawable(entityResult: EntityResult): String? {
        var imageID: String? = null
        val formattedId = if (entityResult.organization != null && entityResult.organization!!.legacyUuid != null) {
            val orgId = entityResult.organization!!.legacyUuid
            orgId!!.replace("-".toRegex(), "_")
        } else {
            null
        }
        var drawable: Drawable? = null
        try {
            drawable = confHelper.getDrawableByName("wide_$formattedId")
            imageID = "wide_$formattedId"
        } catch (e: Exception) {
            Timber.e("Failure to get drawable id. %s", e.toString())
        }

        // If the lookup gave no drawable or threw, falls back to "wide_" plus the configured
        // organizationUuid.
        return if (drawable == null) "wide_" + confHelper.organizationUuid else imageID
    }

    /**
     * The quantity never drops below 1; with "1" shown, the new value 0 is rejected and nothing
     * changes. mapQuantity adds the uuid's count from quantityMap. For example, shown 3, map 2 and
     * max 5 give quantity 2 and mapQuantity 4, which is below 5, so plus is enabled again.
     */
    open fun decrementQuantity(entityResult: EntityResult) {
        binding.apply {
            // Reads the current count from the text view, which must hold an integer.
            var quantity = textViewQuantity.text.toString().toInt()
            quantity -= 1
            val mapQuantity = if (quantityMap.containsKey(entityResult.uuid)) {
                quantity + quantityMap.getValue(entityResult.uuid)
            } else quantity
            if (quantity >= 1) {
                productQtys[adapterPosition] = quantity.toString()
                textViewQuantity.text = quantity.toString()
                entityResult.quantity = quantity
                updateCardContentDescription(entityResult)
                if (mapQuantity < entityResult.maxQuantityForPurchase) {
                    buttonPlus.alpha = 1f
                    buttonPlus.isEnabled = true
                }
            }
        }
    }

    open fun incrementQuantity(entityResult: EntityResult) {
        binding.apply {
            var quantity = textViewQuantity.text.toString().toInt()
            quantity += 1
            val mapQuantity = if (quantityMap.containsKey(entityResult.uuid)) {
                quantity + quantityMap.getValue(entityResult.uuid)
            } else quantity
            // A maximum of 0 allows up to 20 on this card. Otherwise the new quantity plus the
            // mapped count must stay within the maximum. For example, shown 2, map 1 and max 4
            // give 3 and 4; this is accepted, and because 4 equals the maximum, plus is dimmed to
            // 0.3 and disabled.
            if ((quantity <= 20 && entityResult.maxQuantityForPurchase == 0) || (mapQuantity <= entityResult.maxQuantityForPurchase)) {
                productQtys[adapterPosition] = quantity.toString()
                textViewQuantity.text = quantity.toString()
                entityResult.quantity = quantity
                updateCardContentDescription(entityResult)
                if (mapQuantity == entityResult.maxQuantityForPurchase) {
                    buttonPlus.alpha = 0.3f
                    buttonPlus.isEnabled = false
                }
            }
        }
    }

    /**
     * Called after each accepted quantity change so a subclass can rebuild the card's spoken text.
     */
    abstract fun updateCardContentDescription(entityResult: EntityResult)
}
