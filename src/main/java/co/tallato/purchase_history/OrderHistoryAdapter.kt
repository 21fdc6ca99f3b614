/*
 * Renders orders as rows followed by one footer row that holds a load-more button. Each order row
 * shows the purchase date and time with the local time zone, the total, a pending-payment label,
 * and the order's items grouped into ticket lines with quantities. Items are grouped by a key made
 * from product uuid, name, origin and destination. Origin and destination come from itinerary
 * names or from fallback attributes. Row clicks and the footer button are reported through the two
 * constructor callbacks.
 */
package co.tallato.purchase_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.tallato.R.id
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.Utils
import co.tallato.sdk.model.common.Itinerary
import co.tallato.sdk.model.common.Order
import co.tallato.sdk.model.common.OrderItem
import co.tallato.shopping_cart.TotalDetails
import co.tallato.shopping_cart.TotalDetailsItemView
import java.util.Locale
import timber.log.Timber

class OrderHistoryAdapter(
    private val confHelper: ConfHelper,
    private val clickListener: (Order) -> Unit,
    private val loadMoreListener: () -> Unit
) : ListAdapter<Order, RecyclerView.ViewHolder>(OrderHistoryAdapter.OrderDiffCallback()) {

    companion object {
        const val ITEM_VIEW_TYPE_ITEM = 0
        const val ITEM_VIEW_TYPE_FOOTER = 1
    }

    /**
     * This is read only when the footer is bound, so a change shows only after the last position
     * is rebound, for example with notifyItemChanged.
     */
    var buttonVisible = false

    // One extra row at the end for the "load more" footer
    override fun getItemCount(): Int {
        // With an empty list the count is 1, so only the footer is shown.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer; every earlier position maps to the order at the
        // same index in the submitted list.
        return if (position == itemCount - 1) ITEM_VIEW_TYPE_FOOTER else ITEM_VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderHistoryViewHolder) {
            val order: Order = getItem(position)

            holder.bind(order)
        } else if (holder is OrderHistoryFooterViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == OrderHistoryAdapter.ITEM_VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.order_history_item, parent, false)
            OrderHistoryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.order_history_footer_item, parent, false)
            OrderHistoryFooterViewHolder(view)
        }
    }

    override fun submitList(list: List<Order>?) {
        // Copying gives ListAdapter a new list instance, because it ignores a submission of the
        // instance it already holds; this lets a caller resubmit a list it changed in place.
        super.submitList(list?.let { ArrayList(it) })
    }

    inner class OrderHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(order: Order) {
            val purchaseDate =
                ApiUtility.getCalendarFromS(order.timePurchased)?.time
            if (purchaseDate != null) {
                itemView.findViewById<TextView>(id.dateTimeTextView).text = confHelper.dateDisplayFormat.format(
                    purchaseDate
                ) + " " +
                        confHelper.timeDisplayFormat.format(purchaseDate) + " " +
                        Utils.getLocalTimeZone()
            }

            Timber.tag("TimeZoneLogging").d(Utils.getLocalTimeZone())
            itemView.findViewById<TextView>(id.totalTextView).text =
                confHelper.getConfigurationPurchaseOptionsCurrencySymbol(order.total).toString()
            itemView.setOnClickListener { clickListener.invoke(order) }

            val ticketsView = itemView.findViewById<LinearLayout>(id.ticketsView)
            // Rows are recycled, so ticket views left from a previously bound order are cleared
            // before this order's lines are added.
            ticketsView.findViewById<LinearLayout>(id.ticketsView).removeAllViews()
            val orderItems = order.orderItems
            if (orderItems != null) {
                // Each consolidated ticket becomes one line; for example, quantity 3 shows as "3x"
                // next to its name and origin/destination.
                for (consolidatedTicket: ConsolidatedTicket
                in (getConsolidatedTickets(orderItems))) {
                    ticketsView.findViewById<LinearLayout>(id.ticketsView).addView(
                        TotalDetailsItemView(
                            ticketsView.context,
                            TotalDetails.Builder()
                                .setTitle(consolidatedTicket.name)
                                .setQuantity("${consolidatedTicket.quantity}x")
                                .setOriginDestination(consolidatedTicket.OriginDest)
                                .setTextColor(confHelper.collectionThemePrimaryTextColor)
                                .build()

                        )
                    )
                }
            }
            // Only the exact status PAYMENTS_PENDING shows the label; the ?. call skips layouts
            // that lack that view.
            if (order.paymentStatus == "PAYMENTS_PENDING") {
                itemView.findViewById<TextView>(id.textViewOrderStatus)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(id.textViewOrderStatus)?.visibility = View.GONE
            }
        }

    }

    inner class OrderHistoryFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            if (!buttonVisible) {
                itemView.findViewById<Button>(id.buttonLoadMore).visibility = View.GONE
            } else {
                itemView.findViewById<Button>(id.buttonLoadMore).visibility = View.VISIBLE
            }
            itemView.findViewById<Button>(id.buttonLoadMore).setOnClickListener {
                loadMoreListener.invoke()
            }
        }

    }

    /**
     * Both checks compare only uuid, so an order keeping its uuid counts as unchanged content and
     * is not rebound by the diff.
     */
    class OrderDiffCallback : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }

    /**
     * quantity is mutable so the grouping loop can increment an existing row in place; OriginDest
     * holds "origin/destination" or null.
     */
    private data class ConsolidatedTicket(
        var quantity: Int,
        val name: String?,
        val OriginDest: String?
    )

    private fun getKeyForOrderItem(orderItem: OrderItem): String {
        /**
         * Parts are joined without separators, and null parts render as the text "null", so items
         * lacking the same fields still share a key.
         */
        return "${orderItem.product?.uuid}${orderItem.name}${getOrigin(orderItem)}${
            getDestination(
                orderItem
            )
        }"
    }

    private fun getOrigin(orderItem: OrderItem): String? {
        // With filter attributes, the itinerary origin's long or short name is used, chosen per
        // organization, and looked up by the device language code such as "en"; otherwise the
        // origin_name attribute is used.
        return if (orderItem.filterAttributes != null) {
            val itinerary: Itinerary? = orderItem.filterAttributes?.itinerary
            if (confHelper.isDisplayLongNameForOd(orderItem.product?.organizationUuid)) {
                itinerary?.origin?.longName?.get(Locale.getDefault().language)
            } else {
                itinerary?.origin?.shortName?.get(Locale.getDefault().language)
            }
        } else {
            // Only a non-empty attributes list is searched; an empty or null list gives null.
            if ((orderItem.attributes != null) && (orderItem.attributes?.size!! > 0)) {
                getValueFromAttributes(orderItem, "origin_name")
            } else null
        }
    }

    private fun getDestination(orderItem: OrderItem): String? {
        return if (orderItem.filterAttributes != null) {
            val itinerary: Itinerary? = orderItem.filterAttributes?.itinerary
            if (confHelper.isDisplayLongNameForOd(orderItem.product?.organizationUuid)) {
                itinerary?.destination?.longName?.get(Locale.getDefault().language)
            } else {
                itinerary?.destination?.shortName?.get(Locale.getDefault().language)
            }
        } else {
            if ((orderItem.attributes != null) && (orderItem.attributes?.size!! > 0)) {
                getValueFromAttributes(orderItem, "destination_name")
            } else null
        }
    }

    private fun getOD(orderItem: OrderItem): String? {
        // Both ends must resolve; for example, origin "A" and destination "B" give "A/B", while a
        // missing end gives null.
        if (getOrigin(orderItem) != null && getDestination(orderItem) != null) {
            return "${getOrigin(orderItem)}${"/"}${getDestination(orderItem)}"
        } else {
            return null
        }
    }

    // Groups identical order items into one ticket row with a quantity
    private fun getConsolidatedTickets(orderItems: List<OrderItem>): List<ConsolidatedTicket> {
        val consolidatedTicketsMap: MutableMap<String, ConsolidatedTicket?> = HashMap()
        for (item: OrderItem in orderItems) {
            val key = getKeyForOrderItem(item)
            // Items with a negative total are skipped, so they add no row and no quantity.
            if (item.total < 0) {
                continue
            }
            // For example, three items sharing product uuid, name, origin and destination yield
            // one row whose quantity goes 1, then 2, then 3.
            if (consolidatedTicketsMap.containsKey(key)) {
                val consolidatedTicket: ConsolidatedTicket? = consolidatedTicketsMap[key]
                consolidatedTicket?.let { it.quantity++ }
                consolidatedTicketsMap[key] = consolidatedTicket
            } else {
                // The row label comes from the first item's translatedLabelName while the key uses
                // name, so later items in a group only add to the count.
                consolidatedTicketsMap[key] = ConsolidatedTicket(1, item.translatedLabelName, getOD(item))
            }
        }
        val consolidatedTicketsList: MutableList<ConsolidatedTicket> = ArrayList()
        // HashMap values have no defined order, so rows may not follow the order of the items.
        consolidatedTicketsList.addAll(consolidatedTicketsMap.values.filterNotNull())
        return consolidatedTicketsList
    }

    private fun getValueFromAttributes(orderItem: OrderItem, attributeKey: String): String? {
        // Returns the value of the first attribute whose key matches, ignoring later duplicates,
        // and null when none match.
        return orderItem.attributes?.firstOrNull { it.key == attributeKey }?.value
    }

}
