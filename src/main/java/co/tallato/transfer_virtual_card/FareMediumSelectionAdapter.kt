/*
 * Renders a list of fare media in a RecyclerView and reports the tapped medium through
 * itemClickListener. The viewType constructor argument picks one of two row layouts for the whole
 * adapter. The minimal row shows only a name and printed number. The detailed row adds stored
 * value, passes, rider type and, when transfer restriction is on in both the config and the
 * constructor flag, the remaining transfer count. In the detailed layout a medium with zero
 * transfers left is greyed, and tapping it shows a toast instead of calling the listener.
 */
package co.tallato.transfer_virtual_card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.tallato.R.id
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.hide
import co.tallato.sdk.show

import java.util.Locale

/**
 * virtualCardList is read by position in both binding and click handlers, so adapter positions
 * must match its indices.
 */
class FareMediumSelectionAdapter(
    private val virtualCardList: List<FareMedium>,
    private val confHelper: ConfHelper,
    private val viewType: Int = VIEW_TYPE_MINIMAL,
    private val showRiderTypes: Boolean = false,
    transferCountAllowed: Boolean = true,
    private val showPasses: Boolean = true,
    private val itemClickListener: (FareMedium) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both the configuration switch and the caller's flag must be true; for example, a restricted
     * configuration with transferCountAllowed = false hides counts and lets zero-transfer cards be
     * picked.
     */
    private val transferCountEnabled =
        confHelper.isTransferRestrictionEnabled && transferCountAllowed

    override fun getItemCount() = virtualCardList.size

    /**
     * Every row reports the same type, so one layout is used for the whole list.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any holder that is not minimal is treated as detailed, matching the two branches of
        // onCreateViewHolder.
        if (viewHolder is MinimalViewHolder) {
            viewHolder.bind(virtualCardList[position])
        } else {
            (viewHolder as DetailedViewHolder).bind(virtualCardList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the value 1 selects the minimal layout; any other viewType, such as 2, falls
        // through to the detailed layout.
        return if (viewType == VIEW_TYPE_MINIMAL) {
            MinimalViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.fare_medium_selection_item_row_minimal,
                    parent,
                    false
                )
            )
        } else {
            DetailedViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.fare_medium_selection_item_row_detailed,
                    parent,
                    false
                )
            )
        }
    }

    inner class MinimalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is attached once per holder and reads adapterPosition at click time, so
            // a recycled holder reports the item it currently shows.
            itemView.setOnClickListener {
                itemClickListener(virtualCardList[adapterPosition])
            }
        }

        fun bind(fareMedium: FareMedium) {
            // A null nickname leaves only the number part, e.g. null and 1234 give " (1234)" with
            // a leading space.
            itemView.findViewById<TextView>(id.fareMediumName).text =
                "${fareMedium.nickname ?: ""} (${fareMedium.printedCardNumber})"
        }
    }

    inner class DetailedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Captured when the holder is built, before any bind can grey the card, so bind can
         * restore it when a recycled holder moves to a card that still has transfers.
         */
        private val defaultCardBackground =
            itemView.findViewById<CardView>(id.virtualCardViewDetailed).cardBackgroundColor

        init {
            itemView.setOnClickListener { view ->
                val fareMedium = virtualCardList[adapterPosition]

                // A card with no transfers left cannot be chosen here; the tap only explains why.
                if (transferCountEnabled && fareMedium.remainingTransferCount == 0) {
                    view.context?.let {
                        val message = StringBuffer()
                        message.append(it.getString(R.string.transfer_virtual_card_transfer_restricted_message_1))

                        // The reset part is added only when nextResetInDays is not -1; the day
                        // count both selects the plural form and fills its format argument.
                        if (fareMedium.nextResetInDays != -1) {
                            message.append(
                                it.getString(
                                    R.string.transfer_virtual_card_transfer_restricted_message_2,
                                    it.resources.getQuantityString(R.plurals.transfer_virtual_card_note_transfer_period, fareMedium.nextResetInDays, fareMedium.nextResetInDays)
                                )
                            )
                        }
                        Toast.makeText(it, message.toString(), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    itemClickListener(fareMedium)
                }
            }
        }

        fun bind(virtualCard: FareMedium) {
            itemView.findViewById<TextView>(id.fareMediumName).text = (virtualCard.nickname ?: "")
            itemView.findViewById<TextView>(id.fareMediumID).text =
                "#${virtualCard.printedCardNumber}"
            itemView.findViewById<TextView>(id.storedValue).text =
                confHelper.getConfigurationPurchaseOptionsCurrencySymbol(virtualCard.storedValue)
            if (!virtualCard.fares.isNullOrEmpty()) {
                // Names are joined with the default ", " separator plus a trailing space, and a
                // null name becomes empty, e.g. fares A and B give "A, B ".
                val text = virtualCard.fares?.joinToString(postfix = " ") { it.name.orEmpty() }
                itemView.findViewById<TextView>(id.passesListText).text = text
            } else {
                // With no fares, the wording of the empty message depends on
                // confHelper.useWordingFare.
                itemView.findViewById<TextView>(id.passesListText).text =
                    if (confHelper.useWordingFare) {
                        itemView.context.getString(R.string.msg_no_passes_available_fare)
                    } else {
                        itemView.context.getString(R.string.msg_no_passes_available)
                    }
            }

            // Both visibilities are set on every bind so a recycled row never keeps the previous
            // row's setting.
            itemView.findViewById<TextView>(id.passesLabel).visibility =
                if (showPasses) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(id.passesListText).visibility =
                if (showPasses) View.VISIBLE else View.GONE

            if (showPasses && confHelper.useWordingFare) {
                itemView.findViewById<TextView>(id.passesLabel).text =
                    itemView.context.getString(R.string.passes_fare)
            }

            if (transferCountEnabled) {
                // Transfer count remaining for the current reset period
                if (virtualCard.remainingTransferCount == -1) {
                    // A count of -1 is shown as the unlimited message rather than a number.
                    itemView.findViewById<TextView>(id.transferCountMessage).text =
                        itemView.context.getString(R.string.transfer_virtual_card_unlimited)
                } else {
                    val transferCountRemainingStr = StringBuilder()
                    // A non-negative reset period puts the count and days into the reset message,
                    // e.g. 3 remaining and 2 days use the plural form for 2; a negative period
                    // shows only the bare count, such as "3".
                    if (virtualCard.nextResetInDays >= 0) {
                        transferCountRemainingStr.append(
                            itemView.context.getString(
                                R.string.transfer_virtual_card_reset_message,
                                virtualCard.remainingTransferCount,
                                itemView.context.resources.getQuantityString(
                                    R.plurals.transfer_virtual_card_note_transfer_period,
                                    virtualCard.nextResetInDays,
                                    virtualCard.nextResetInDays
                                )
                            )
                        )
                    } else {
                        transferCountRemainingStr.append(virtualCard.remainingTransferCount)
                    }
                    itemView.findViewById<TextView>(id.transferCountMessage).text =
                        transferCountRemainingStr.toString()
                }

                // Zero remaining greys the card; the else branch restores the captured default so
                // recycled rows do not stay grey.
                if (virtualCard.remainingTransferCount == 0) {
                    itemView.findViewById<CardView>(id.virtualCardViewDetailed)
                        .setCardBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.gray_theme_disabled
                            )
                        )
                } else {
                    itemView.findViewById<CardView>(id.virtualCardViewDetailed)
                        .setCardBackgroundColor(defaultCardBackground)
                }
            } else {
                itemView.findViewById<Group>(id.transferCountGroup).hide()
            }

            // adding rider type to be displayed
            if (showRiderTypes && !virtualCard.fareCategory?.fareCategoryName.isNullOrBlank()) {
                // Shown only when rider types are requested and the category name has non-blank
                // text; otherwise it is hidden on every bind.
                itemView.findViewById<TextView>(id.riderTypes).show()
                // The format uses the device's default locale.
                itemView.findViewById<TextView>(id.riderTypes).text =
                    String.format(
                        Locale.getDefault(), itemView.context.getString(
                            R.string.attach_passes_rider_type
                        ), virtualCard.fareCategory?.fareCategoryName
                    )
            } else {
                itemView.findViewById<TextView>(id.riderTypes).hide()
            }
        }
    }

    companion object {
        /**
         * The only viewType that selects the minimal layout; it is also the constructor default.
         */
        private const val VIEW_TYPE_MINIMAL = 1
    }
}
