/*
 * Feeds a RecyclerView with one card row per fare medium and styles each row from ConfHelper
 * settings. The adapter owns a private list, and addAll replaces that list wholesale before
 * redrawing every row. Stable ids come from each medium's uuid. Each holder fills its view fields
 * through ButterKnife once, in its constructor. After that, bind() runs on every use and reuse of
 * the holder, so every view it touches must be set again each pass: theme colours, nickname and
 * number, the blocked or active layout, the last-update and transfer-time rows, the balance, the
 * card type and the fund-breakup dialog.
 */
package co.tallato.manage

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.widgets.LoadingTextView
import co.tallato.widgets.util.hide
import co.tallato.widgets.util.isOnline
import co.tallato.widgets.util.show
import co.tallato.widgets.util.showFundsBreakupDialog
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class ManageCardsAdapter(private val confHelper: ConfHelper) :
        RecyclerView.Adapter<ManageCardsAdapter.ManageCardsViewHolder>() {

    /**
     * Backing list, changed only through addAll; an index into it is the adapter position.
     */
    private val fareMedia = ArrayList<FareMedium>()

    init {
        // Stable ids must be switched on before any observer attaches. RecyclerView then uses
        // getItemId to keep a view tied to the same medium across a full refresh.
        setHasStableIds(true)
    }

    fun addAll(fareMedia: List<FareMedium>) {
        // Clearing first means the new list replaces the old one instead of extending it, and an
        // empty list leaves no rows. The elements are copied into this adapter's own list, not
        // shared with the caller's list object.
        this.fareMedia.clear()
        this.fareMedia.addAll(fareMedia)
        // Every row is rebound, but with stable ids RecyclerView can still reuse the view of a
        // medium whose uuid is unchanged.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return fareMedia.size
    }

    override fun getItemId(position: Int): Long {
        // Equal uuids give equal ids, so a medium keeps its id after addAll even when its position
        // moves.
        return fareMedia[position].uuid.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ManageCardsViewHolder, position: Int) {
        holder.bind(fareMedia[position], confHelper)
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): ManageCardsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's root params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.manage_cards_item, parent,
                false)

        return ManageCardsViewHolder(view)
    }


    class ManageCardsViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Filled on the first bind only and reused by later binds of this holder, so a config
         * change after that does not alter balance visibility for this row.
         */
        private var commuterBenefitsAllowed: Boolean? = null

        @BindView(R.id.blockedCardMessage)
        @JvmField
        var blockedCardMessage: TextView? = null
        @BindView(R.id.cardView)
        @JvmField
        var cardView: CardView? = null
        @BindView(R.id.imageViewLogo)
        @JvmField
        var imageViewLogo: ImageView? = null
        @BindView(R.id.textViewStoredValue)
        @JvmField
        var textViewStoredValue: LoadingTextView? = null
        @BindView(R.id.balance_info_group)
        @JvmField
        var balanceInfoGroup: Group? = null
        @BindView(R.id.textViewCategory)
        @JvmField
        var textViewCategory: TextView? = null
        @BindView(R.id.cardNameTextView)
        @JvmField
        var textViewCardName: TextView? = null
        @BindView(R.id.cardNumberTextView)
        @JvmField
        var textViewCardNumber: TextView? = null
        @BindView(R.id.textViewLastUpdatedLabel)
        @JvmField
        var textViewLastUpdatedLabel: TextView? = null
        @BindView(R.id.textViewLastUpdated)
        @JvmField
        var textViewLastUpdated: TextView? = null
        @BindView(R.id.textViewTransferTimeLabel)
        @JvmField
        var textViewTransferTimeLabel: TextView? = null
        @BindView(R.id.textViewTransferTime)
        @JvmField
        var textViewTransferTime: TextView? = null
        @BindView(R.id.textViewCardStatus)
        @JvmField
        var textViewCardStatus: TextView? = null
        @BindView(R.id.textViewCardType)
        @JvmField
        var textViewCardType: TextView? = null
        @BindView(R.id.dividerGuidelineBottomMost)
        @JvmField
        var bottomGuideline: Guideline? = null

        init {

            // ButterKnife.bind finds the class named after this holder plus _ViewBinding and lets
            // it fill the @BindView fields. An id absent from the layout leaves its field null,
            // which is why bind() uses safe calls throughout.
            ButterKnife.bind(this, itemView)
        }

        fun bind(fareMedium: FareMedium, confHelper: ConfHelper) {

            cardView?.setCardBackgroundColor(confHelper.dataThemeBackgroundColor)
            textViewCardName?.setTextColor(confHelper.dataThemePrimaryTextColor)
            textViewCardNumber?.setTextColor(confHelper.dataThemePrimaryTextColor)
            textViewCategory?.setTextColor(confHelper.dataThemePrimaryTextColor)
            textViewLastUpdated?.setTextColor(confHelper.dataThemePrimaryTextColor)
            textViewLastUpdatedLabel?.setTextColor(confHelper.dataThemePrimaryTextColor)
            textViewTransferTimeLabel?.setTextColor(confHelper.dataThemePrimaryTextColor)
            textViewTransferTime?.setTextColor(confHelper.dataThemePrimaryTextColor)
            if (commuterBenefitsAllowed == null) {
                commuterBenefitsAllowed = confHelper.isCommuterBenefitsFundsAllowed
            }
            balanceInfoGroup?.visibility = if (commuterBenefitsAllowed == true) View.VISIBLE else View.GONE

            val nickname = fareMedium.nickname

            textViewCardName?.text = nickname
            // INVISIBLE rather than GONE keeps the name's space, so the rows below don't shift
            // when a card has a null or empty nickname.
            textViewCardName?.visibility = if (TextUtils.isEmpty(nickname)) View.INVISIBLE else View.VISIBLE
            textViewCardNumber?.also {
                    // The fare_medium_id string is used as a format pattern whose argument is the
                    // printed card number.
                    it.setText(String.format(it.getContext().getString(R.string.fare_medium_id),
                    fareMedium.printedCardNumber))
            }

            textViewCategory?.text = fareMedium.category

            // A missing download time is passed as 0L; only a null result from the formatter hides
            // the last-updated value below.
            val formattedTime = confHelper.getFormattedDateAndTime(fareMedium.lastDownloadTime ?: 0L)
            var drawable: Drawable? = null
            try {
                // If the lookup throws, the error is logged and the logo is set to null, which
                // clears any image left from a previous card.
                drawable = confHelper.getDrawableByName("fare_medium_logo")
            } catch (e: Exception) {
                Timber.e("Failure to get drawable id. %s", e.toString())
            }
            imageViewLogo?.setImageDrawable(drawable)
            // Reset to full opacity here because the blocked branch dims the logo and holders are
            // reused.
            imageViewLogo?.alpha = 1f

            // State 2: the card is blocked
            if (fareMedium.state == 2) {
                imageViewLogo?.alpha = 0.5f
                // The blocked layout keeps only the half-dimmed logo and the blocked message; the
                // other branch undoes this by hiding the message at its end.
                textViewTransferTimeLabel?.run  { hide(this) }
                textViewTransferTime?.run { hide(this) }
                textViewLastUpdatedLabel?.run {  hide(this) }
                textViewLastUpdated?.run { hide(this) }
                blockedCardMessage?.run { show(this) }
            } else {
                if (formattedTime != null) {
                    textViewLastUpdatedLabel?.visibility = View.VISIBLE
                    textViewLastUpdated?.visibility = View.VISIBLE
                    val lastUpdateMap = confHelper.conf?.clients?.customerMobile?.fareMediaLastUpdateLabel
                    if(lastUpdateMap != null) {
                        // Example: with a default locale tagged fr-CA, the map's fr-CA entry wins.
                        // Without it the en-US entry is used, and if neither key exists the
                        // bundled fare_medium_last_update string becomes the label.
                        val locale = Locale.getDefault().toLanguageTag()
                        val lastUpdate: String? = when {
                            lastUpdateMap.containsKey(locale) -> lastUpdateMap[locale]
                            lastUpdateMap.containsKey("en-US") -> lastUpdateMap["en-US"]
                            else -> itemView.getContext().getString(R.string.fare_medium_last_update)
                        }
                        // The trailing space separates the label from the time shown in the next
                        // view.
                        textViewLastUpdatedLabel?.text = "$lastUpdate "
                    } else {
                        textViewLastUpdatedLabel?.text = "${textViewLastUpdated?.context?.getString(R.string.fare_medium_last_update)} "
                    }
                    textViewLastUpdated?.text = formattedTime
                } else {
                    textViewLastUpdated?.visibility = View.INVISIBLE
                }

                //show transfer time only if its enabled in conf file
                if (confHelper.isTransferTimeEnabled) {
                    textViewTransferTimeLabel?.visibility = View.VISIBLE
                    textViewTransferTime?.visibility = View.VISIBLE
                    textViewTransferTimeLabel?.setText(textViewTransferTimeLabel?.context?.getString(R.string.fare_medium_transfer_time))
                    // Cleared before the checks so that, when the medium has no transfer time,
                    // this row shows nothing instead of a previous card's value.
                    textViewTransferTime?.setText("")
                    // Null when the view is missing, and that null is treated as offline below.
                    val isTransferTimeAvailable = textViewTransferTime?.context?.let { it.isOnline() }
                    if (isTransferTimeAvailable == true) {
                        if (fareMedium.transferTime != null) {
                            val transferTime = fareMedium.transferTime
                            val calendar: Calendar?
                            if (!TextUtils.isEmpty(transferTime)) {
                                // The string is parsed into a Calendar, and its time is formatted
                                // with the configured timeDisplayFormat after the
                                // fare_medium_transfer_time_text prefix.
                                calendar = ApiUtility.getCalendarFromS(transferTime)
                                val date = calendar?.getTime()
                                textViewTransferTime?.let {
                                    val transferTimeText = StringBuilder()
                                    transferTimeText.append(textViewTransferTime?.context?.getString(R.string.fare_medium_transfer_time_text))
                                            .append(" ")
                                            .append(confHelper.timeDisplayFormat.format(date))
                                    it.text = transferTimeText.toString()
                                }
                            }
                        }

                    } else {
                        // When offline, the row shows a fixed message instead of a time.
                        textViewTransferTime?.setText(textViewTransferTimeLabel?.context?.getString(R.string.fare_medium_transfer_time_offline_msg))
                    }

                } else {
                    // If no transfer time show last used on top
                    textViewTransferTimeLabel?.visibility = View.GONE
                    textViewTransferTime?.visibility = View.GONE
                    bottomGuideline?.apply {
                        // With the transfer rows gone, the bottom guideline moves to 93 percent
                        // along its parent. Together with 16 px of top padding on the last-updated
                        // value, this lets that value sit higher in the card.
                        val params = bottomGuideline?.layoutParams as ConstraintLayout.LayoutParams
                        params.guidePercent = 0.93f
                        setLayoutParams(params)
                    }
                    textViewLastUpdated?.setPadding(0, 16, 0, 0)
                }
                blockedCardMessage?.run { hide(this) }
            }

            // The same string from ConfHelper is shown as the balance and, when funds are allowed,
            // spoken as the balance group's content description.
            val currencySymbol = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(fareMedium.storedValue)
            textViewStoredValue?.setLoadedText(currencySymbol)
            // The status label follows the same state value 2 that selects the blocked layout
            // above.
            textViewCardStatus?.visibility = if (fareMedium.state == 2) View.VISIBLE else View.GONE

            val context = itemView.context
            // Type 220: virtual card
            textViewCardType?.text = context.getString(if (fareMedium.type == 220) R.string.fare_medium_type_virtual else R.string.fare_medium_type_physical)

            // Reads the config directly here rather than the cached commuterBenefitsAllowed flag.
            if(confHelper.isCommuterBenefitsFundsAllowed) {
                val context = itemView.context
                balanceInfoGroup?.contentDescription = context.getString(R.string.fare_medium_balance_voonly, currencySymbol)
                // Each tap builds two rows: general fund from postTaxBalance and commuter benefit
                // from preTaxBalance, each formatted like the stored value. It then shows them in
                // the fund-breakup dialog.
                balanceInfoGroup?.setOnClickListener {
                    val dialogDataList = ArrayList<Pair<String, String?>>()
                    dialogDataList.add(Pair(context.getString(R.string.fund_breakup_dialog_general_fund),
                            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(fareMedium.postTaxBalance)))
                    dialogDataList.add(Pair(context.getString(R.string.fund_breakup_dialog_commuter_benefit),
                            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(fareMedium.preTaxBalance)))
                    context.showFundsBreakupDialog(context.getString(R.string.fare_medium_fund_breakup_dialog_title),
                            dialogDataList)
                }
            }
        }
    }
}
