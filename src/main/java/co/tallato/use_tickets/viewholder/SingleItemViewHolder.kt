/*
 * Binds one pass card in the use-tickets list. bind sets the label, the selection overlay and the
 * unavailable overlay, hooks up the more-dots button, then posts an accessibility announcement.
 * addSingleItemRow fills the card's inner layout with rows built from the list given to setPasses,
 * each tagged with the type from setPassType. Taps on the card look up the pass by adapter
 * position in that same list and pass it on to the ClickListener. Call setClickListener,
 * setPassType and setPasses before taps or row building, since both depend on lateinit fields.
 */
package co.tallato.use_tickets.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Pass
import co.tallato.sdk.model.config.RowType
import co.tallato.use_tickets.PassType
import co.tallato.use_tickets.UseTicketsAccessibility
import co.tallato.use_tickets.adapter.UseTicketsAdapterNew
import co.tallato.use_tickets.passview.SingleItemRowHolder

import timber.log.Timber
import javax.inject.Inject

class SingleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val cardView: CardView = itemView.findViewById(R.id.card)
    private val passLayout: LinearLayout = itemView.findViewById(R.id.pass_layout)
    private val availableLayout: FrameLayout = itemView.findViewById(R.id.available_ll)
    private val singleProductLayout: LinearLayout = itemView.findViewById(R.id.single_product)
    private val passType: TextView = itemView.findViewById(R.id.pass_type)
    val productImage: ImageView = itemView.findViewById(R.id.iv_product_logo)
    private val selectionOverlay: LinearLayout = itemView.findViewById(R.id.selection_overlay)
    private val unavailableOverlay: LinearLayout = itemView.findViewById(R.id.unavailable_pass_view_overlay)
    private val unavailableIcon: ImageView = itemView.findViewById(R.id.unavailable_icon)
    private val unavailableText: TextView = itemView.findViewById(R.id.unavailable_text)
    private val unavailableReasonText: TextView = itemView.findViewById(R.id.unavailable_reason_text)
    val moreDots: ImageView = itemView.findViewById(R.id.more_dots)
    @Inject
    lateinit var confHelper: ConfHelper
    private var passes: List<Pass> = ArrayList()
    /**
     * Must be set through setClickListener before the card or the dots are tapped, or reading this
     * lateinit field throws.
     */
    private lateinit var clickListener: UseTicketsAdapterNew.ClickListener
    /**
     * Must be set through setPassType before addSingleItemRow is called with a non-null type and a
     * non-empty list.
     */
    private lateinit var passTypeEnum : Enum<PassType>

    /**
     * Exposes the private availableLayout to callers.
     */
    val frameLayout: FrameLayout
        get() = availableLayout

    init {
        CustomerMobileApp.component.inject(this)
        cardView.setOnClickListener { _ ->
            val pos = position
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener.onClick(passes[pos], selectionOverlay, cardView, passes.size)
        }
    }

    /**
     * Shows all four overlay views, darkens the card, then chooses the icon and texts from
     * lockedReason.
     */
    private fun bindUnavailableOverlay(pass: Pass) {
        unavailableOverlay.visibility = View.VISIBLE
        unavailableIcon.visibility = View.VISIBLE
        unavailableText.visibility = View.VISIBLE
        unavailableReasonText.visibility = View.VISIBLE

        // An alpha of 150 out of 255 makes the black about 59% opaque, so roughly 41% of the card
        // still shows through.
        unavailableOverlay.background = ColorDrawable(
            ColorUtils.setAlphaComponent(
                Color.BLACK,
                150
            )
        )

        // If applying white fails, the catch uses the accent theme's primary text colour from
        // ConfHelper for the icon tint and both texts.
        try {
            unavailableIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
            unavailableText.setTextColor(Color.WHITE)
            unavailableReasonText.setTextColor(Color.WHITE)
        } catch (e: java.lang.Exception) {
            unavailableIcon.imageTintList =
                ColorStateList.valueOf(confHelper.accentThemePrimaryTextColor)
            unavailableText.setTextColor(confHelper.accentThemePrimaryTextColor)
            unavailableReasonText.setTextColor(confHelper.accentThemePrimaryTextColor)
        }

        // Each listed case returns. A lockedReason not listed falls to else and leaves the icon
        // and texts from the previous binding in place. By contrast, -1 clears them explicitly.
        when (pass.lockedReason) {
            // no reason given
            -1 -> {
                unavailableIcon.setImageDrawable(null)
                unavailableText.text = ""
                unavailableReasonText.text = ""
                return
            }
            // saved to another device
            1 -> {
                unavailableIcon.setImageResource(R.drawable.locked_material)
                unavailableText.setText(R.string.use_tickets_saved_elsewhere)
                unavailableReasonText.setText(R.string.unavailable_saved_to_another_device)
                return
            }
            // ticket data not downloaded
            2 -> {
                unavailableIcon.setImageResource(R.drawable.download_pass_material)
                unavailableText.setText(R.string.loading)
                unavailableReasonText.setText(R.string.unavailable_ticket_data_not_downloaded)
                return
            }
            // data error
            3 -> {
                unavailableIcon.setImageResource(R.drawable.warning_material)
                unavailableText.setText(R.string.use_tickets_data_error)
                unavailableReasonText.setText(R.string.unavailable_please_contact_customer_support)
                return
            }
            // time based restriction
            4 -> {
                unavailableIcon.setImageResource(R.drawable.time_restricted_material)
                unavailableText.setText(R.string.use_tickets_time_restriction)
                unavailableReasonText.setText(R.string.unavailable_time_based_restriction)
                return
            }
            // redownload required
            5 -> {
                unavailableIcon.setImageResource(R.drawable.outdated_ticket_material)
                unavailableText.setText(R.string.use_tickets_redownload_required)
                unavailableReasonText.setText(R.string.unavailable_please_invalid_v3)
                return
            }
            // account photo required
            6 -> {
                unavailableIcon.setImageResource(R.drawable.photo_restricted_material)
                unavailableText.setText(R.string.account_photo_required)
                unavailableReasonText.setText(R.string.unavailable_account_photo_required)
                return
            }
            else -> {}
        }
    }

    /**
     * bind calls this every time, so a recycled holder drops the previous pass's selection state.
     */
    private fun selectUnselectPassOverlay(pass: Pass){
        if (pass.selected) {
            selectionOverlay.visibility = View.VISIBLE
        } else{
            selectionOverlay.visibility = View.GONE
        }
    }

    /**
     * Setting a new listener replaces the old one, so the dots always report the pass from the
     * latest bind.
     */
    private fun setupMoreDotsClickListener(pass: Pass) {
        moreDots.setOnClickListener {
            clickListener.onMoreDotsClick(pass)
        }
    }

    fun addSingleItemRow(
        type: RowType?,
        index: Int
    ) {

        // Only -1 is filtered out, so the index must lie inside passes.
        if (type != null && !passes.isNullOrEmpty() && index != -1) {
            val singleItemRowHolder =
                SingleItemRowHolder(
                    type,
                    cardView
                )
            singleItemRowHolder.passType = passTypeEnum
            singleItemRowHolder.bindPass(passes[index], false)
            singleProductLayout.addView(singleItemRowHolder.rowView)
        }
    }

    /**
     * Refreshes the label, selection, availability and dots handler for this pass. Rows inside
     * singleProductLayout are handled separately through removeRows and addSingleItemRow.
     */
    fun bind(pass: Pass) {
        selectUnselectPassOverlay(pass)
        passType.text = pass.labelName

        if (pass.isUnavailable) {
            bindUnavailableOverlay(pass)
        } else {
            // Hides every overlay view, because a recycled holder may still show them from an
            // unavailable pass.
            unavailableOverlay.visibility = View.GONE
            unavailableIcon.visibility = View.GONE
            unavailableText.visibility = View.GONE
            unavailableReasonText.visibility = View.GONE
        }
        setupMoreDotsClickListener(pass)

        // Posting puts the announcement on the view's message queue, so it runs after this bind
        // returns.
        cardView.post{
            UseTicketsAccessibility.announceForAccessibility(cardView,
                pass.accessibilityText.toString()
            )
        }
    }

    /**
     * Rows pile up across addSingleItemRow calls, so call this before adding rows again on a
     * recycled holder.
     */
    fun removeRows() {
        singleProductLayout.removeAllViews()
    }

    fun setClickListener(clickListener: UseTicketsAdapterNew.ClickListener) {
        this.clickListener = clickListener
    }

    fun setPassType(passType: Enum<PassType>) {
        this.passTypeEnum = passType
    }

    fun showDots(visible: Boolean) {
        moreDots.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the list that both card taps and addSingleItemRow index into, and logs its size at
     * debug level.
     */
    fun setPasses(passes: List<Pass>) {
        Timber.tag("TAG")
            .d("PASSES: ${passes.size}")
        this.passes = passes
    }
}
