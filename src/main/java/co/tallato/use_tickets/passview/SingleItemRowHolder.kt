/*
 * Renders one configured row of a pass or fare-medium card from a shared layout. The constructor
 * inflates the layout, binds views with ButterKnife and injects repositories and the event bus.
 * bindFareMedium reads rowType.item to pick what the row shows: a header and value written through
 * the setValue overloads, a nickname, or a QR code. The QR code is drawn locally from a
 * BarcodeValidationV2 payload, or built from an encrypted INIT payload on a background thread that
 * can also be handed to the host card emulation service. Both QR paths post InitQrCodeReady once
 * the image is shown. bindPass styles the row by rowNumber and hands the content to
 * RowTypeInflater.
 */
package co.tallato.use_tickets.passview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.nfc.NfcAdapter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import butterknife.BindView
import butterknife.ButterKnife

import co.tallato.CustomerMobileApp
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.helpers.RxEventBus
import co.tallato.helpers.glide.QRCodeImage
import co.tallato.nfc.HostCardEmulatorService
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.Pass
import co.tallato.sdk.QrBitmapFactory
import co.tallato.sdk.Utils
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import co.tallato.sdk.data.userAccount.UserAccountRepository
import co.tallato.sdk.model.common.BarcodeValidationV2
import co.tallato.sdk.model.config.RowType
import co.tallato.sdk.payload_encryption.InitPayloadEncryption
import co.tallato.use_tickets.PassType
import co.tallato.use_tickets.UseTicketsEvents
import co.tallato.widgets.LoadingTextView
import co.tallato.widgets.util.hide
import co.tallato.widgets.util.isOnline

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The layout is inflated into parent with attachToRoot false, so the RecyclerView-style parent
 * adds the view itself; parent is kept because several branches read its context for strings and
 * colors.
 */
class SingleItemRowHolder(singleItemRowType: RowType, private val parent: ViewGroup) : BaseItemRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_item_pass_view, parent, false)) {

    /**
     * Holds the medium last bound to an IMAGE row; other row types leave it unchanged.
     */
    private var fareMedium: FareMedium? = null

    @BindView(R.id.text_pass_item) @JvmField
    var textPassItem: TextView? = null

    @BindView(R.id.text_pass_value) @JvmField
    var textPassValue: TextView? = null

    @BindView(R.id.text_pass_image) @JvmField
    var textPassImage: ImageView? = null

    @BindView(co.tallato.sdk.R.id.image) @JvmField
    var image: ImageView? = null

    @BindView(R.id.progressBar) @JvmField
    var progressBar: ProgressBar? = null

    @BindView(R.id.single_item_pass_root) @JvmField
    var singleItemPassRoot: FrameLayout? = null

    @BindView(R.id.meta_pass_item_nickname) @JvmField
    var textPassNickname: TextView? = null

    @BindView(R.id.meta_pass_item_image_right) @JvmField
    var imageViewNFC: ImageView? = null

    /**
     * Left meta column: a header, a value and an optional sub-value inside one container; all four
     * are driven by the setValue overloads.
     */
    @BindView(R.id.meta_pass_item_header_left) @JvmField var metaPassItemHeaderLeft: TextView? = null
    @BindView(R.id.meta_pass_item_value_left) @JvmField var metaPassItemValueLeft: LoadingTextView? = null
    @BindView(R.id.meta_pass_item_sub_value_left) @JvmField var metaPassItemSubValueLeft: LoadingTextView? = null
    @BindView(R.id.meta_pass_item_left) @JvmField var metaPassItemLeft: LinearLayout? = null

    @BindView(R.id.licenceAndSpotTV) @JvmField
    var licenseSpotTV: TextView? = null

    @BindView(R.id.bar_Code_layout) @JvmField
    var barCodeLayout: FrameLayout? = null

    @BindView(R.id.blockedBannerText) @JvmField
    var blockedBannerText: TextView? = null

    /**
     * item selects the branch in bindFareMedium and the inflater in bindPass, while rowNumber
     * selects the text styling in bindPass.
     */
    private val rowType: RowType = singleItemRowType

    /**
     * Nullable and called with ?., so if injection leaves it null the QR-ready event is simply not
     * posted.
     */
    @JvmField
    @Inject
    var eventBus: RxEventBus? = null

    /**
     * Set from outside the holder; UNATTACHED makes bindPass drop the root view from
     * accessibility.
     */
    var passType: Enum<PassType>? = null

    @Inject
    lateinit var identifiersRepository: IdentifiersRepository

    @Inject
    lateinit var userAccountRepository: UserAccountRepository

    private val rowTypeInflater: RowTypeInflater = RowTypeInflater()

    init {
        ButterKnife.bind(this, rootView)
        if (rowType.item != null) textPassItem?.visibility = View.VISIBLE
        initDependencies()
    }

    /**
     * Held in the companion object, so every instance of this class refers to the same
     * StringBuilder.
     */
    companion object {
        @JvmField
        var sharedBuilder = StringBuilder()
    }

    /**
     * Applies the configured data-theme text color to the nickname and the three left meta texts.
     */
    private fun applyTheme() {
        val headerFgColor = confHelper.headerThemePrimaryTextColor
        val dataFgColor = confHelper.dataThemePrimaryTextColor
        val fadedDataFgColor = ColorUtils.setAlphaComponent(headerFgColor, 204)
        textPassNickname?.setTextColor(dataFgColor)
        metaPassItemHeaderLeft?.setTextColor(dataFgColor)
        metaPassItemValueLeft?.setTextColor(dataFgColor)
        metaPassItemSubValueLeft?.setTextColor(dataFgColor)
    }

    /**
     * Chooses the QR source in priority order: a valid V2 payload is drawn locally; otherwise,
     * when the organization is configured for INIT payloads, the encrypted path runs; otherwise
     * only the spinner is hidden and the image stays empty.
     */
    private fun generateQRCode(medium: FareMedium) {
        if (medium.hasValidBarcodeValidationV2()) setupQRCode(medium.barcodePayloadV2!!)
        else if (isPayloadTypeINIT()) setupQRCode(medium) else hide(progressBar)
    }

    private fun hideFareMediumViews() {
        metaPassItemHeaderLeft?.visibility = View.GONE
        metaPassItemValueLeft?.visibility = View.GONE
        metaPassItemSubValueLeft?.visibility = View.GONE
        imageViewNFC?.visibility = View.GONE
    }

    private fun initDependencies() {
        CustomerMobileApp.component.inject(this)
    }

    /**
     * Case-insensitive comparison; a null anywhere in the configuration chain gives a null
     * receiver, which the Kotlin equals extension reports as false, and any exception also yields
     * false.
     */
    private fun isPayloadTypeINIT() = try {
        confHelper.organization?.passConfiguration?.barcodeValidation?.payloadType.equals("INIT Payload", true)
    }catch (e: Exception) {
        false
    }

    /**
     * Passes the payload bytes to the emulation service as an intent extra; with a null context no
     * service is started.
     */
    private fun sendDataToNFC(bytes: ByteArray, context: Context?) {
        if (context != null) {
            val intent = Intent(context, HostCardEmulatorService::class.java)
            intent.putExtra(HostCardEmulatorService.payloadExtraKey, bytes)
            context.startService(intent)
        }
    }

    /**
     * Encrypted path. The payload data comes from V2 when it has payloadData, otherwise from the
     * legacy barcodePayload. The refresh rate is the V2 expiration when it is present and nonzero,
     * otherwise the configured rate: an expiration of 30 gives 30, an expiration of 0 or a null V2
     * gives confHelper.qrCodeRefreshRate.
     */
    private fun setupQRCode(medium: FareMedium) {
        try {
            val barcodeData = if (medium.barcodePayloadV2 != null && medium.barcodePayloadV2!!.payloadData != null)
                medium.barcodePayloadV2!!.payloadData else medium.barcodePayload
            val refreshRateSecs = if (medium.barcodePayloadV2 != null && medium.barcodePayloadV2!!.barcodeExpiration != null) if (medium.barcodePayloadV2!!.barcodeExpiration == null
                    || medium.barcodePayloadV2!!.barcodeExpiration != 0.toLong()) medium.barcodePayloadV2!!.barcodeExpiration else confHelper.qrCodeRefreshRate else confHelper.qrCodeRefreshRate
            val encryption = InitPayloadEncryption()
            // fromCallable defers encryption until subscription, and retry(3) resubscribes on any
            // throw, so encryption is attempted up to four times before onError hides the spinner.
            val observable = Observable.fromCallable {
                encryption.getEncryptedPayload(image?.context!!, barcodeData!!, refreshRateSecs!!, identifiersRepository)
            }
            // Encryption runs on the computation scheduler; results come back on the main thread
            // because onNext touches views and starts Glide.
            observable.retry(3).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(object: Observer<ByteArray> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    hide(progressBar)
                }

                // The bytes go to the emulation service only when the configuration enables it and
                // the device reports an NFC adapter.
                override fun onNext(bytes: ByteArray) {
                    // Send data to NFC
                    if (confHelper.isHostCardEmulationEnabled) {
                        if (NfcAdapter.getDefaultAdapter(progressBar?.context) != null) {
                            sendDataToNFC(bytes, image?.context)
                        }
                    }
                    // Memory and disk caching are both off, so each new payload is drawn from its
                    // own bytes rather than from an image cached for an earlier code. Both
                    // listener callbacks return false, so Glide still places the drawable into the
                    // image view.
                    Glide.with(image?.context!!)
                            .load(QRCodeImage(bytes, confHelper.barcodeValidation))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    hide(progressBar); return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    eventBus?.postEvent(UseTicketsEvents.InitQrCodeReady())
                                    hide(progressBar); return false
                                }
                            }).into(image!!)
                }
            })
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Local path. post defers the work until the image view has been laid out, so width and height
     * hold real sizes. A 2 dp margin is subtracted from each: if Utils.dpToPx(2.0) returns 6, a
     * 300 px wide view yields a 294 px wide bitmap.
     */
    private fun setupQRCode(v: BarcodeValidationV2) {
        image?.post {
            val width = image?.width!! - Utils.dpToPx(2.0)
            val height = image?.height!! - Utils.dpToPx(2.0)
            Observable.fromCallable {
                QrBitmapFactory.createQR(v.payloadData, width, height, v.mediaScheme, v.mediaType)
            }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Bitmap> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    hide(progressBar)
                }

                // The spinner is hidden and the ready event is posted before the bitmap is set,
                // all on the main thread.
                override fun onNext(bitmap: Bitmap) {
                    hide(progressBar)
                    eventBus?.postEvent(UseTicketsEvents.InitQrCodeReady())
                    image?.setImageBitmap(bitmap)
                }

            })
        }
    }

    /**
     * A null rowType.item, or an item matching no branch, leaves the row as it is.
     */
    override fun bindFareMedium(fareMedium: FareMedium) {
        val fareMediumContents = fareMedium.fareMediumContents
        applyTheme()
        val currentRowHolderItem = rowType.item
        if (currentRowHolderItem != null) {
            when (currentRowHolderItem) {
                "transfer_time" -> when {
                    // The online check decides between showing the stored transfer time and a
                    // fixed offline message.
                    metaPassItemHeaderLeft?.context?.isOnline()!! ->
                        // We are online
                        if (fareMediumContents != null) {
                            // If getCalendarFromS returns null, no setValue call happens and the
                            // row keeps its earlier text; an empty transfer time shows the header
                            // with an empty value.
                            if (!fareMediumContents.transferTime.isNullOrEmpty()) {
                                val cal = ApiUtility.getCalendarFromS(fareMediumContents.transferTime)
                                cal?.time?.let {
                                    setValue(R.string.fare_medium_transfer_time, "${metaPassItemValueLeft?.context?.getString(R.string.fare_medium_transfer_time_text)} ${confHelper.timeDisplayFormat.format(it)}")
                                }
                            } else setValue(R.string.fare_medium_transfer_time, "")
                        }
                    else -> // We are offline
                        setValue(R.string.fare_medium_transfer_time, R.string.fare_medium_transfer_time_offline_msg)
                }
                "products_available" -> if (fareMediumContents != null && fareMediumContents.fares.isNotEmpty()) {
                    // More than two fares shows the last fare's name with a count of the rest:
                    // with 5 fares the value is the fifth name and the sub-value reads "4"
                    // followed by the more-products text. Two fares show both names; one fare
                    // shows its name alone with no sub-value.
                    if (fareMediumContents.fares.size > 2) {
                        val lastProduct = fareMediumContents.fares[fareMediumContents.fares.size - 1].name.orEmpty()
                        setValue(R.string.fare_medium_products_available, lastProduct, "${(fareMediumContents.fares.size - 1)} ${metaPassItemLeft?.context?.getString(if (confHelper.useWordingFare) R.string.fare_medium_more_products_fare else R.string.fare_medium_more_products)}")
                    }
                    else if (fareMediumContents.fares.size == 2) setValue(R.string.fare_medium_products_available, fareMediumContents.fares[0].name.orEmpty(), fareMediumContents.fares[1].name.orEmpty())
                    else setValue(R.string.fare_medium_products_available, fareMediumContents.fares[0].name.orEmpty())
                } else setValue(R.string.fare_medium_products_available, if (confHelper.useWordingFare) R.string.buy_tickets_no_available_products_fare else R.string.buy_tickets_no_available_products)
                "stored_value" -> {
                    // The amount is formatted with the configured currency symbol and drawn at 22
                    // sp. The NFC icon is shown only when emulation is enabled and an adapter
                    // exists.
                    val storedValue = fareMedium.storedValue
                    val formattedStoredValue = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(storedValue)
                    metaPassItemValueLeft?.setTextSize(22f)
                    setValue(R.string.use_tickets_stored_value, formattedStoredValue)
                    imageViewNFC?.visibility = if (confHelper.isHostCardEmulationEnabled &&
                            NfcAdapter.getDefaultAdapter(metaPassItemValueLeft?.context) != null) View.VISIBLE else View.GONE
                }
                "last_updated" -> {
                    // A missing download time is formatted as 0L. If formatting returns null, the
                    // row is not updated.
                    val formattedTime = confHelper.getFormattedDateAndTime(fareMedium.lastDownloadTime ?: 0L)
                    if (formattedTime != null) {
                        val labels = confHelper.conf?.clients?.customerMobile?.fareMediaLastUpdateLabel
                        var valueString: String?
                        if (labels != null) {
                            // Label lookup order: the exact current language tag, then "en-US",
                            // then the bundled string; each comma in the formatted time becomes a
                            // space.
                            val currentLang = Locale.getDefault().toLanguageTag()
                            valueString = if (labels.containsKey(currentLang)) labels[currentLang]
                            else if (labels.containsKey("en-US")) labels["en-US"]
                            else parent.context.getString(R.string.fare_medium_last_update)
                            setValue(valueString!!, formattedTime.replace(",", " "))
                        } else setValue(R.string.fare_medium_last_update, formattedTime.replace(",", " "))
                    }
                }
                "IMAGE" -> {
                    // Switches the row to barcode mode. The spinner stays visible until one of the
                    // QR paths hides it.
                    metaPassItemLeft?.visibility = View.VISIBLE
                    barCodeLayout?.visibility = View.VISIBLE
                    textPassNickname?.visibility = View.GONE
                    hideFareMediumViews()
                    image?.contentDescription = image?.context?.getString(R.string.fare_medium_img_content_desc_voonly)
                    progressBar?.visibility = View.VISIBLE
                    // State 2: the card is blocked
                    if (fareMedium.state == 2) {
                        parent.context?.let {
                            val builder = SpannableStringBuilder()
                            val warningColor = ContextCompat.getColor(it, R.color.alert_text_color)
                            val colorSpanWarning = ForegroundColorSpan(warningColor)
                            // Both start offsets are 0 because the builder is empty. Bold covers
                            // only the title, while the warning color spans the title, the newline
                            // and the message.
                            val start = builder.length
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            val startBold = builder.length
                            builder.append(it.getString(R.string.fare_medium_card_blocked))
                            builder.setSpan(boldSpan, startBold, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            builder.append("\n")
                            builder.append(it.getString(R.string.fare_medium_card_blocked_message))
                            builder.setSpan(colorSpanWarning, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            blockedBannerText?.text = builder
                        }
                        blockedBannerText?.visibility = View.VISIBLE
                        image?.alpha = 0.3f
                    } else {
                        blockedBannerText?.visibility = View.GONE
                        image?.alpha=1f
                    }
                    this.fareMedium = fareMedium
                    generateQRCode(fareMedium)
                }
                "display_name" -> {
                    // Shows only the nickname, with 24 px of bottom padding, and hides the barcode
                    // and fare-medium fields.
                    textPassImage?.visibility = View.GONE
                    barCodeLayout?.visibility = View.GONE
                    hideFareMediumViews()
                    metaPassItemLeft?.visibility = View.VISIBLE
                    textPassNickname?.visibility = View.VISIBLE
                    textPassNickname?.setPadding(0,0,0,24)
                    textPassNickname?.text = fareMedium.nickname
                }
            }
        }
    }

    /**
     * Every overload hides the nickname and shows the left block. This one takes a literal header
     * string, which the configured last-update labels need.
     */
    private fun setValue(header: String, value: String) {
        textPassNickname?.visibility = View.GONE
        metaPassItemLeft?.visibility = View.VISIBLE
        metaPassItemHeaderLeft?.text = header
        metaPassItemValueLeft?.setLoadedText(value)
        metaPassItemSubValueLeft?.visibility = View.GONE
    }

    /**
     * Header from a string resource, value as text; the sub-value is hidden.
     */
    private fun setValue(@StringRes headerResId: Int, value: String) {
        textPassNickname?.visibility = View.GONE
        metaPassItemLeft?.visibility = View.VISIBLE
        metaPassItemHeaderLeft?.setText(headerResId)
        metaPassItemValueLeft?.setLoadedText(value)
        metaPassItemSubValueLeft?.visibility = View.GONE
    }

    /**
     * Both header and value come from string resources.
     */
    private fun setValue(@StringRes headerResId: Int, @StringRes valueResId: Int) {
        textPassNickname?.visibility = View.GONE
        metaPassItemLeft?.visibility = View.VISIBLE
        metaPassItemHeaderLeft?.setText(headerResId)
        metaPassItemValueLeft?.setLoadedText(valueResId)
        metaPassItemSubValueLeft?.visibility = View.GONE
    }

    /**
     * The only overload that shows the sub-value line.
     */
    private fun setValue(@StringRes headerResId: Int, value: String, subValue: String) {
        textPassNickname?.visibility = View.GONE
        metaPassItemLeft?.visibility = View.VISIBLE
        metaPassItemHeaderLeft?.setText(headerResId)
        metaPassItemValueLeft?.setLoadedText(value)
        metaPassItemSubValueLeft?.setLoadedText(subValue)
        metaPassItemSubValueLeft?.visibility = View.VISIBLE
    }

    /**
     * Rows -1 and 0 use a 20 sp header style without the label or icon, and row 0 also gets a
     * normal typeface and the overlay color. Rows 1 to 3 use 14 sp with the label and icon, and 8
     * px margins, since setMargins takes pixels. Any other rowNumber gets no styling here.
     */
    override fun bindPass(pass: Pass, shouldRefresh: Boolean) {
        applyTheme()
        if (passType == PassType.UNATTACHED || rowType.item == "dummy") {
            singleItemPassRoot?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        when (rowType.rowNumber) {
            -1, 0 -> {
                textPassValue?.setPadding(0, 0, 0, 8)
                textPassValue?.textSize = 20f
                textPassItem?.visibility = View.GONE
                textPassImage?.visibility = View.GONE
                if (rowType.rowNumber == 0) {
                    textPassValue?.setTypeface(null, Typeface.NORMAL)
                    textPassValue?.setTextColor(ContextCompat.getColor(textPassValue?.context!!, co.tallato.sdk.R.color.black_overlay))
                }
            }
            1, 2, 3 -> {
                textPassValue?.textSize = 14f
                textPassItem?.visibility = View.VISIBLE
                textPassImage?.visibility = View.VISIBLE
                textPassValue?.setTypeface(null, Typeface.NORMAL)
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(8, 8, 0, 8)
                textPassImage?.layoutParams = layoutParams
            }
        }
        // Requires rowType.item and all four views to be non-null; the inflater fills the final
        // content for the row.
        rowTypeInflater.decideAndInflate(rowType.item!!, textPassImage!!, textPassValue!!, textPassItem!!, licenseSpotTV!!, pass, rowType, confHelper, rootView, passType)
    }
}
