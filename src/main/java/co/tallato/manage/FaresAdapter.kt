/*
 * Shows a list of fares as cards in a RecyclerView, building each card from stacked rows (name,
 * spacer, expiration, remaining uses, status) and joining their descriptions into one
 * accessibility text for the card. In selection mode 2, tapping an inactive fare toggles a flag
 * stored on the Fare itself, updates selectedFares and reports the change to selectionListener.
 * For B-Cycle products that carry a deep link attribute, the holder decrypts the link with a seed
 * from IdentifiersRepository. It then shows an activate or reactivate button whose callback
 * receives the link, the fare uuid and an expiry flag. Each holder injects its repository in init,
 * so the app component must exist before the first holder is created.
 */
package co.tallato.manage

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.tallato.CustomerMobileApp
import co.tallato.data.util.Utils
import co.tallato.databinding.FareItemBinding
import co.tallato.databinding.FareItemRowBinding
import co.tallato.domain.model.fare_medium.fares.Fare
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import co.tallato.widgets.GlideRotationTransformation
import co.tallato.sdk.hide
import co.tallato.sdk.invisible
import co.tallato.sdk.show

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide

import java.nio.charset.Charset
import java.util.Calendar

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

import timber.log.Timber

/**
 * selectionMode is only compared with 2; both listeners may be null, and a null
 * activateButtonClickListener keeps the activate button hidden.
 */
class FaresAdapter constructor(private val confHelper: ConfHelper,
                               private val fares: List<Fare>,
                               private val selectionMode: Int,
                               private val selectionListener: ((Set<Fare>, Fare) -> Unit)?,
                               private val activateButtonClickListener: ((String?, String, Boolean) -> Unit)?) :
        RecyclerView.Adapter<FaresAdapter.FareViewHolder>() {

    /**
     * Fares picked in mode 2; this same set instance is handed to selectionListener on every
     * click, so the listener holds a live reference to it.
     */
    val selectedFares = mutableSetOf<Fare>()

    override fun getItemCount() = fares.size

    /**
     * Replaces the click listener on each bind, so the lambda always captures the fare now shown
     * at position i rather than one from a recycled row.
     */
    override fun onBindViewHolder(holder: FareViewHolder, i: Int) {
        with(holder.itemView) {

            val fare = fares[i]

            holder.bind(fare)

            setOnClickListener {

                // Mode 2 allows selecting inactive fares
                if (selectionMode == 2 && !fare.isActive) {
                    // The flag lives on the Fare, not the view, so bind can restore the overlay
                    // after the view is recycled.
                    fare.selected = !fare.selected

                    if(fare.selected) {
                        holder.binding.selectionOverlay.show()
                        selectedFares.add(fare)
                    } else {
                        holder.binding.selectionOverlay.hide()
                        selectedFares.remove(fare)
                    }
                }
                // Runs on every click, including clicks on active fares or in other modes, where
                // the set is passed unchanged.
                selectionListener?.invoke(selectedFares, fare)
            }
        }
    }

    /**
     * The view type i is ignored, so every card uses the same layout and shares the adapter's
     * confHelper and activate listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int) =
            FareViewHolder(FareItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    confHelper,
                    activateButtonClickListener)

    /**
     * Chooses how FareRow arranges its icon, key and value; EXPIRATION, USES_COUNT and STATUS take
     * the same layout path and differ only in the data passed in.
     */
    enum class FareRowType {
        PASS_NAME,         // Name of the product at the top of each card
        EXPIRATION,      // Expiration date of the product
        USES_COUNT,     // Remaining uses on the product
        STATUS,     // Status of the product(Active, Not Active).
        DUMMY           // Empty space under the product name used to align text and image of the fields.
    }

    /**
     * One line of a fare card, inflated into itself; it sets its own contentDescription so bind
     * can collect it into the card's description.
     */
    class FareRow (
        parent: View,
        type: FareRowType,
        imageDrawable: Int?,
        key: String?,
        value: String?)
        : ConstraintLayout(parent.context) {

        init {
            val binding = FareItemRowBinding.inflate(LayoutInflater.from(parent.context), this, true)

            when(type) {
                // Title style: the key is shown at 20sp with no icon or value.
                FareRowType.PASS_NAME -> {
                    binding.textPassImage.hide()
                    binding.textPassValue.hide()
                    binding.textPassItem.text = key
                    binding.textPassItem.textSize = 20F
                    binding.textPassItem.setTypeface(null, Typeface.NORMAL)
                    contentDescription = key
                }
                // The text is made invisible rather than gone, so the row still takes up a 14sp
                // line of height, and screen readers skip it.
                FareRowType.DUMMY -> {
                    binding.textPassImage.hide()
                    binding.textPassValue.hide()
                    binding.textPassItem.invisible()
                    binding.textPassItem.textSize = 14F
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                else -> {
                    // A null drawable leaves the layout's default image in place.
                    imageDrawable?.let {
                        binding.textPassImage.setImageDrawable(ContextCompat.getDrawable(context, it))
                    }
                    binding.textPassItem.text = key
                    binding.textPassValue.text = value

                    binding.textPassValue.setTypeface(null, Typeface.NORMAL)
                    // setMargins takes pixels, so these margins do not scale with screen density.
                    RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        setMargins(8, 8, 0, 8)
                        binding.textPassImage.layoutParams = this
                    }

                    // Key and value are read on separate lines; keys passed by bind already end
                    // with " : ".
                    contentDescription = "$key \n $value"
                }
            }
        }
    }

    class FareViewHolder(
            val binding: FareItemBinding,
            val confHelper: ConfHelper,
            val activateButtonClickListener: ((String?, String, Boolean) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Filled in by the inject call in init; it is read only when a B-Cycle fare has a deep
         * link.
         */
        @Inject
        lateinit var identifiersRepository: IdentifiersRepository

        init {
            CustomerMobileApp.component.inject(this)
        }

        /**
         * Derives a 256-bit AES key from securitySeed with PBKDF2-HMAC-SHA1 (65536 iterations,
         * constant Base64 salt), then decrypts the Base64 message in CBC mode with the Base64 IV
         * and returns UTF-8 text. Bad Base64, a wrong IV length or a wrong key throws, and
         * getDecryptedDeepLinkUrl catches it.
         */
        private fun decryptMessageWithoutProvider(
                messageToDecrypt: String,
                securitySeed: String,
                ivKey: String): String {
            val factory = SecretKeyFactory
                    .getInstance("PBKDF2WithHmacSHA1")

            val spec = PBEKeySpec(
                    securitySeed.toCharArray(), Base64.decode("p+190RD+jVU=", 0), 65536, 256)

            // The spec asks for 256 bits, so this yields 32 key bytes, the size AES-256 needs.
            val keyBytes = factory.generateSecret(spec).encoded

            var secretKey = SecretKeySpec(keyBytes, "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV must decode to 16 bytes, one AES block, or cipher.init throws.
            val ivBytes = Base64.decode(ivKey, Base64.DEFAULT)

            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(ivBytes))

            // doFinal also strips the PKCS5 padding; a wrong key usually fails here with a padding
            // error.
            val plainTextBytes = cipher.doFinal(Base64.decode(messageToDecrypt, 0))

            return String(plainTextBytes, Charset.forName("UTF-8"))
        }

        // The deep link url attribute value of fare consists of the encrypted message followed by
        // the Base64 initialization vector (IV) in its last 24 characters.
        // This method separates the message and initialization vector and decrypts the message.
        private fun getDecryptedDeepLinkUrl(text : String, securitySeed: String) : String? {
            // 24 Base64 characters decode to 16 bytes, one IV. For example, a 68-character text
            // splits into a 44-character message and a 24-character IV. Text shorter than 24
            // characters makes substring throw, which returns null.
            return try {
                val encryptedMessage = text.substring(0, text.length - 24)
                val initVector = text.substring(text.length - 24);
                decryptMessageWithoutProvider(encryptedMessage,securitySeed, initVector)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        /**
         * Returns true when expiration is null, false when parsing yields no calendar, and
         * otherwise whether the parsed time is later than now.
         */
        private fun isPassExpirationTimeAfterCurrentTime(expiration: String?): Boolean {
            val expirationDate = ApiUtility.getCalendarFromApiString(expiration)
            val currentTimeCalendar = Calendar.getInstance()
            return if (expiration == null) true else expirationDate?.time?.after(currentTimeCalendar.time) ?: false
        }

        /**
         * Rebuilds the whole card on every bind: rows are added in a fixed order, each row's
         * description is appended to one builder, and the overlay and activate button are then set
         * for this fare.
         */
        fun bind(fare: Fare) {

            setProductImage(fare)

            val context = binding.root.context
            val contentDescription = StringBuilder()

            // Holders are recycled, so without this the previous fare's rows would pile up under
            // the new ones.
            binding.singleProduct.removeAllViews()

            binding.singleProduct.addView(FareRow(binding.root, FareRowType.PASS_NAME,
                    null,
                    fare.name,
                    null)
                    .apply {
                        contentDescription.append(this.contentDescription)
                        contentDescription.append("\n")
                        contentDescription.append("\n")
                    })

            // An empty title-style row adds vertical space under the name; its blank description
            // adds only a newline.
            binding.singleProduct.addView(FareRow(binding.root, FareRowType.PASS_NAME,
                    null,
                    "",
                    "")
                    .apply {
                        contentDescription.append(this.contentDescription)
                        contentDescription.append("\n")
                    })

            //Expiration row
            val calendar = Utils.convertToCalendarFormServer(fare.expiration)
            // The row is left out when the conversion gives no calendar.
            calendar?.let {
                val date = confHelper.dateDisplayFormat.format(it.time)
                val time = confHelper.timeDisplayFormat.format(it.time)
                val value = "$date $time"
                binding.singleProduct.addView(FareRow(binding.root, FareRowType.EXPIRATION,
                        R.drawable.ic_expiration,
                        context.getString(R.string.use_tickets_expiration)+ " : ",
                        value)
                        .apply {
                            contentDescription.append(this.contentDescription)
                            contentDescription.append("\n")
                        })
            }

            //Uses row
            fare.allowedUses?.let {uses ->
                val usesValue = uses.toInt()

                // An allowedUses of 0 shows the unlimited label. Otherwise the remaining count is
                // allowed minus used: 10 allowed and 3 used shows 7. A null usesCount shows a
                // blank value.
                binding.singleProduct.addView(FareRow(binding.root, FareRowType.USES_COUNT,
                        R.drawable.ic_remaining_uses,
                        context.getString(R.string.use_tickets_remaining_uses) + " : ",

                        if (usesValue == 0) {
                            context.getString(R.string.use_tickets_unlimited)
                        } else {
                            val usesCount = fare.usesCount?.let{ count ->
                                uses.toInt() - count.toInt()
                            }

                            usesCount?.toString() ?: ""
                        })
                        .apply {
                            contentDescription.append(this.contentDescription)
                            contentDescription.append("\n")
                        })
            }

            //Status row
            if(fare.isActive) {
                // Only active fares get a status row, which reuses the expiration icon; inactive
                // fares get no row at all.
                binding.singleProduct.addView(FareRow(binding.root, FareRowType.STATUS,
                        R.drawable.ic_expiration,
                        context.getString(R.string.available_passes_fares_status) + " : ",
                        context.getString(R.string.use_tickets_active))
                        .apply {
                            contentDescription.append(this.contentDescription)
                            contentDescription.append("\n")
                        })
            }

            // A recycled view may still show the previous fare's overlay, so it is reset from the
            // fare's own flag.
            if (fare.selected) {
                binding.selectionOverlay.show()
            } else {
                binding.selectionOverlay.hide()
            }

            //Check product config product type equals to B-Cycle
            binding.btnActivate.visibility = View.GONE
            // The button stays gone unless the type is B-Cycle (case ignored), the fare has a
            // non-empty bcycle_deep_link attribute and a listener exists.
            val productType = fare.productConfig?.productType
            productType?.let { type ->
                if(type.equals("B-Cycle", ignoreCase = true)) {
                    //Check fare has deep link url
                    if (!fare.getAttribute("bcycle_deep_link").isNullOrEmpty()) {
                        val deepLink = fare.getAttribute("bcycle_deep_link")
                        val deepLinkUrl =
                                if(deepLink != null) {
                                    // The seed is read under the "aii" attribute. A missing seed
                                    // or a failed decryption leaves deepLinkUrl null, but the
                                    // button is still shown and passes null.
                                    identifiersRepository.getAttribute("aii")?.let { seed ->
                                        getDecryptedDeepLinkUrl(deepLink, seed)
                                    }
                                } else {
                                    null
                                }
                        //Show the button only when someone handles its clicks
                        activateButtonClickListener?.let { _ ->
                            if (fare.isActive){
                                // The label also serves as the button's content description.
                                binding.btnActivate.text = context.applicationContext.getString(R.string.fare_medium_reactivate_button_text)
                                binding.btnActivate.contentDescription = context.applicationContext.getString(R.string.fare_medium_reactivate_button_text)
                            } else {
                                binding.btnActivate.text = context.applicationContext.getString(R.string.fare_medium_activate_button_text)
                                binding.btnActivate.contentDescription = context.applicationContext.getString(R.string.fare_medium_activate_button_text)
                            }
                            binding.btnActivate.visibility = View.VISIBLE
                        }
                        // These colours are applied even when no listener exists and the button
                        // stays gone.
                        binding.btnActivate.backgroundTintList =
                                ColorStateList.valueOf(confHelper.dataThemeAccentColor)
                        binding.btnActivate.setTextColor(confHelper.dataThemeBackgroundColor)

                        // For an active fare the third argument is true when the fare has expired
                        // or its expiry can't be parsed, and false when it is still valid or has
                        // no expiry; an inactive fare always passes false.
                        binding.btnActivate.setOnClickListener {
                            if(fare.isActive) {
                                activateButtonClickListener?.invoke(
                                        deepLinkUrl,
                                        fare.uuid,
                                        !isPassExpirationTimeAfterCurrentTime(fare.expiration)
                                )
                            } else {
                                activateButtonClickListener?.invoke(deepLinkUrl, fare.uuid, false)
                            }
                        }
                    }
                }
            }

            // Set only after every row has been added, so the card reads all of them in order.
            binding.cardView.contentDescription = contentDescription.toString()
        }

        /**
         * Colours the logo background from the fare theme, falling back to the header theme
         * colour, then loads the image rotated by -90 degrees with a fade-in.
         */
        fun setProductImage(fare: Fare) {
            var color = confHelper.headerThemeBackgroundColor

            fare.theme?.backgroundColor?.let {
                try {
                    // An unparseable colour keeps the header fallback.
                    color = confHelper.parseColor(it)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            binding.ivProductLogo.setBackgroundColor(color)

            if (!fare.productImagePath.isNullOrEmpty()) {
                // The null check above already excludes null; the elvis only gives the compiler a
                // non-null value.
                val imagePath = fare.productImagePath ?: return

                Glide.with(binding.root.context).load(imagePath).transition(
                        GenericTransitionOptions.with(android.R.anim.fade_in)).transform(
                            GlideRotationTransformation(binding.root.context, -90F)).into(binding.ivProductLogo)
            } else {
                // Falls back to a bundled drawable named after the organization uuid: uuid a1-b2
                // gives wide_a1_b2, and a null organization gives wide_null. getIdentifier returns
                // 0 when no such drawable exists.
                val imageName = confHelper.organization?.uuid?.replace("-", "_")
                val drawableResourceName = "wide_$imageName"

                binding.root.context.run {
                    try {
                        val drawableResourceId = this.resources.getIdentifier(
                                drawableResourceName, "drawable", this.packageName)
                        Glide.with(this)
                                .load(drawableResourceId)
                                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                                .transform(GlideRotationTransformation(this, -90F))
                                .into(binding.ivProductLogo)
                    } catch (e: Exception) {
                        // Only exceptions thrown while the load is being set up land here; the
                        // background colour set above stays.
                        Timber.e("Failure to get drawable id. %s", e.toString())
                    }
                }
            }
        }
    }
}
