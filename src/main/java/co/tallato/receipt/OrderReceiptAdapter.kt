/*
 * Shows a list of receipts in a RecyclerView, one row per OrderData. onCreateViewHolder inflates
 * the row layout, and onBindViewHolder passes the order, the shared ConfHelper and the
 * adapter-wide payment type to OrderReceiptViewHolder.bind. bind fills in the date, payment rows,
 * item rows, status badge, subtotal, discount and total, and builds one spoken description for the
 * whole row as it goes. The same StringBuilder is passed into each PaymentDetailsItemView, which
 * appends its own text, so rows are read aloud in the order they are added.
 */
package co.tallato.receipt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tallato.R.id
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.Utils
import co.tallato.shopping_cart.TotalDetails
import co.tallato.shopping_cart.TotalDetailsItemView
import java.util.Locale

/**
 * The list and payment type are fixed for the adapter's life, and every row is bound with the same
 * paymentType, so it is never read from the individual order.
 */
class OrderReceiptAdapter(private val orderReceiptList: List<OrderData>, private val confHelper: ConfHelper, private val paymentType: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return orderReceiptList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates OrderReceiptViewHolder, whatever
     * the view type.
     */
    override fun onBindViewHolder(holer: RecyclerView.ViewHolder, position: Int) {
        (holer as OrderReceiptViewHolder).bind(orderReceiptList[position], confHelper, paymentType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val receiptView = LayoutInflater.from(parent.context).inflate(R.layout.order_receipt_item_row, parent, false)
        return OrderReceiptViewHolder(receiptView)
    }

    class OrderReceiptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * bind runs again on recycled rows, so each view whose content or visibility varies is set
         * on every call, not only when it differs from the layout default.
         */
        fun bind(orderData: OrderData, confHelper: ConfHelper, paymentType: String?) {
            val calendar = ApiUtility.getCalendarFromS(orderData.dateTime)
            val date = calendar?.time
            // If dateTime does not parse, the date text is cleared, and the announcement below
            // reads it as empty.
            if (date != null) {
                itemView.findViewById<TextView>(id.dateTimeTextView).text = "${confHelper.dateDisplayFormat.format(date)} ${confHelper.timeDisplayFormat.format(date)} ${Utils.getLocalTimeZone()}"
            } else {
                itemView.findViewById<TextView>(id.dateTimeTextView).text = ""
            }
            val accessibilityAnnouncementBuilder = StringBuilder()
            // Order type 1 is a sale, anything else a refund
            accessibilityAnnouncementBuilder.append("${if (orderData.type == 1) itemView.context.getString(R.string.receipt_ordered_on_voonly) else itemView.context.getString(R.string.receipt_refund_on_voonly)}\n")
            // This reads back the text set just above, so an unparsed date adds nothing here.
            accessibilityAnnouncementBuilder.append("${itemView.findViewById<TextView>(id.dateTimeTextView).text}")
            accessibilityAnnouncementBuilder.append("\n\n ${itemView.context.getString(R.string.receipt_payment_details_voonly)} \n")
            // This clears rows left by an earlier bind of this recycled holder; without it,
            // payment and item rows would pile up.
            itemView.findViewById<LinearLayout>(id.paymentListLayout).removeAllViews()
            itemView.findViewById<LinearLayout>(id.orderItemListLayout).removeAllViews()
            (orderData.payments).forEach { payment ->
                itemView.findViewById<LinearLayout>(id.paymentListLayout).addView(
                        PaymentDetailsItemView(itemView.context, payment, confHelper, accessibilityAnnouncementBuilder, orderData.type, paymentType))
            }
            // With no payments, a voucher sale still gets one row, because PaymentDetailsItemView
            // with a null payment shows the voucher label; a voucher refund gets no row.
            if (orderData.payments.isEmpty() && orderData.type == 1 && paymentType == "VOUCHER_CODE") {
                itemView.findViewById<LinearLayout>(id.paymentListLayout).addView(
                    PaymentDetailsItemView(itemView.context, null, confHelper, accessibilityAnnouncementBuilder, orderData.type, paymentType))
            }
            // INCOMM orders without payments get a single placeholder row for sales and refunds
            // alike, and PaymentDetailsItemView labels it as cash.
            if (orderData.payments.isEmpty() && paymentType == "incomm".uppercase(Locale.ROOT)) {
                itemView.findViewById<LinearLayout>(id.paymentListLayout).addView(
                    PaymentDetailsItemView(itemView.context, null, confHelper, accessibilityAnnouncementBuilder, orderData.type, paymentType))
            }
            accessibilityAnnouncementBuilder.append("\n\n ${itemView.context.getString(R.string.receipt_items_voonly)} \n")
            orderData.orderItemList.forEach { consolidatedTicket ->
                itemView.findViewById<LinearLayout>(id.orderItemListLayout).addView(
                        TotalDetailsItemView(itemView.context, TotalDetails.Builder()
                                .setTitle(consolidatedTicket.getName())
                                .setPrice(confHelper.getConfigurationPurchaseOptionsCurrencySymbol(consolidatedTicket.getPrice()))
                                .setQuantity("${consolidatedTicket.getQuantity()}x")
                                .setOriginDestination(consolidatedTicket.getOriginDest())
                                .setTextColor(confHelper.collectionThemePrimaryTextColor)
                                .build()))
                accessibilityAnnouncementBuilder.append("\n ${consolidatedTicket.getName()}")
                // Origin-destination text such as "A/B" is read as "A to B"; a null value adds an
                // empty line.
                accessibilityAnnouncementBuilder.append("\n ${consolidatedTicket.getOriginDest()?.replace("/", " to ") ?: ""}")
                accessibilityAnnouncementBuilder.append("\n ${itemView.context.getString(R.string.quantity_voonly)}")
                accessibilityAnnouncementBuilder.append(consolidatedTicket.getQuantity())
                accessibilityAnnouncementBuilder.append("\n ${if (orderData.type == 1) itemView.context.getString(R.string.receipt_amount_voonly) else itemView.context.getString(R.string.receipt_refunded_amount_voonly)}")
                accessibilityAnnouncementBuilder.append("\n${confHelper.getConfigurationPurchaseOptionsCurrencySymbol(consolidatedTicket.getPrice())}")
            }
            // This restores the subtotal views that the refund branch below hides, since this
            // holder may have shown a refund before.
            itemView.findViewById<TextView>(id.subtotalTextview).visibility = View.VISIBLE
            itemView.findViewById<TextView>(id.subtotalLabel).visibility = View.VISIBLE
            itemView.findViewById<View>(id.separatorTotal).visibility = View.VISIBLE
            // A pending INCOMM order is marked unpaid whatever its type, so this check must come
            // before the sale/refund split; equals on the nullable status gives false when it is
            // null.
            if (paymentType == "incomm".uppercase(Locale.ROOT) && orderData.paymentStatus.equals("PAYMENTS_PENDING")) {
                itemView.findViewById<TextView>(id.receiptTypeTextView).text = itemView.context.getText(R.string.purchase_history_unpaid_status)
                itemView.findViewById<TextView>(id.receiptTypeTextView).background = itemView.context.getDrawable(R.drawable.receipt_type_unpaid)
                itemView.findViewById<TextView>(id.subtotalTextview).text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(orderData.subTotal)
                accessibilityAnnouncementBuilder.append("\n ${itemView.context.getString(R.string.receipt_order_status_is_voonly)}")
                accessibilityAnnouncementBuilder.append(itemView.findViewById<TextView>(id.receiptTypeTextView).text.toString())
                accessibilityAnnouncementBuilder.append("\n ${itemView.context.getString(R.string.receipt_subtotal_amount_is_voonly)}")
                accessibilityAnnouncementBuilder.append("\n ${itemView.findViewById<TextView>(id.subtotalTextview).text}")
            } else if (orderData.type == 1) {
                // Sales show a sale badge and the subtotal; only sales and pending INCOMM orders
                // announce a subtotal.
                itemView.findViewById<TextView>(id.receiptTypeTextView).text = itemView.context.getText(R.string.receipt_type_sale)
                itemView.findViewById<TextView>(id.receiptTypeTextView).background = itemView.context.getDrawable(R.drawable.receipt_type_sale)
                itemView.findViewById<TextView>(id.subtotalTextview).text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(orderData.subTotal)
                accessibilityAnnouncementBuilder.append("\n ${itemView.context.getString(R.string.receipt_subtotal_amount_is_voonly)}")
                accessibilityAnnouncementBuilder.append("\n ${itemView.findViewById<TextView>(id.subtotalTextview).text}")
            } else {
                // Refunds hide the subtotal row and its separator and announce no subtotal, which
                // leaves only the discount and the total.
                itemView.findViewById<TextView>(id.receiptTypeTextView).text = itemView.context.getText(R.string.receipt_type_refund)
                itemView.findViewById<TextView>(id.receiptTypeTextView).background = itemView.context.getDrawable(R.drawable.receipt_type_refund_bg)
                itemView.findViewById<TextView>(id.subtotalTextview).visibility = View.GONE
                itemView.findViewById<TextView>(id.subtotalLabel).visibility = View.GONE
                itemView.findViewById<View>(id.separatorTotal).visibility = View.GONE
            }
            // A discount of zero or below hides the discount row and adds nothing to the
            // announcement.
            if (orderData.discount > 0) {
                itemView.findViewById<TextView>(id.discount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(id.discountLabel).visibility = View.VISIBLE
                // The discount is negated before formatting, so a discount of 150 is passed as
                // -150 and shown as a deduction.
                itemView.findViewById<TextView>(id.discount).text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(-(orderData.discount))
                accessibilityAnnouncementBuilder.append("\n ${itemView.context.getString(R.string.receipt_discount_voonly)}")
                accessibilityAnnouncementBuilder.append("\n ${itemView.findViewById<TextView>(id.discount).text}\n")
            } else {
                itemView.findViewById<TextView>(id.discount).visibility = View.GONE
                itemView.findViewById<TextView>(id.discountLabel).visibility = View.GONE
            }
            // The total is always shown and announced, for sales and refunds alike.
            itemView.findViewById<TextView>(id.totalTextView).text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(orderData.total)
            accessibilityAnnouncementBuilder.append("\n ${itemView.context.getString(R.string.purchase_history_total_is_voonly)}")
            accessibilityAnnouncementBuilder.append(" ${itemView.findViewById<TextView>(id.totalTextView).text}")
            // The finished text becomes the row's content description, so accessibility services
            // read the whole receipt as one item, in the order it was built.
            itemView.contentDescription = accessibilityAnnouncementBuilder.toString()
        }
    }
}
