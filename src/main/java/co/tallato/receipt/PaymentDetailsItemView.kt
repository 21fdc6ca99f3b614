/*
 * Builds one payment row of a receipt by inflating the card-item layout into itself and filling it
 * from a Payment, then appends matching spoken text to the StringBuilder it is given. The caller
 * owns that builder, and each row adds to it in the order the rows are created. Type 1 reads as a
 * sale and other values as a refund. A null payment shows only a voucher or cash label, depending
 * on paymentType.
 */
package co.tallato.receipt

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import co.tallato.R.id
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.common.Payment
import java.util.Locale

class PaymentDetailsItemView(context: Context, payment: Payment?, confHelper: ConfHelper, accessibilityAnnouncementBuilder: StringBuilder, type: Int, paymentType: String?) : LinearLayout(context) {
    init {
        val view = inflate(context, R.layout.receipt_card_item, this)
        if (payment != null) {
            // Underscores become spaces and the name is upper-cased, so "visa_debit" shows as
            // "VISA DEBIT".
            view.findViewById<TextView>(R.id.cardTypeUsed).text = "${payment.cardType.replace("_", " ").toUpperCase()}"
            view.findViewById<TextView>(R.id.cardTotal).text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(payment.amount)
            accessibilityAnnouncementBuilder.append("\n" + view.findViewById<TextView>(R.id.cardTotal).text)

            // Type 1 is a sale, anything else a refund
            accessibilityAnnouncementBuilder.append("\n" + (if (type == 1) context.getString(R.string.receipt_paid_with_voonly) else context.getString(R.string.receipt_refunded_to_voonly)) + "\n")
            if (!payment.cardLastFour.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.stars).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.receiptLastFourOfCard).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.receiptLastFourOfCard).text = payment.cardLastFour
                accessibilityAnnouncementBuilder.append(view.findViewById<TextView>(R.id.cardTypeUsed).text.toString())
                accessibilityAnnouncementBuilder.append(context.getString(R.string.receipt_ending_with_voonly))
                // The regex puts a space after every character except the last, turning "1234"
                // into "1 2 3 4" so the digits are read one by one.
                accessibilityAnnouncementBuilder.append("\n" + payment.cardLastFour?.replace(".(?!$)".toRegex(),"$0 ") + "\n")
            } else if (paymentType != "incomm".uppercase(Locale.ROOT)) {
                accessibilityAnnouncementBuilder.append("\n")
                accessibilityAnnouncementBuilder.append(view.findViewById<TextView>(R.id.cardTypeUsed).text.toString())
            }
        } else if(paymentType == "VOUCHER_CODE") {
            val voucher = context.getText(R.string.voucher_code_str)
            view.findViewById<TextView>(R.id.cardTypeUsed).text = voucher
            accessibilityAnnouncementBuilder.append("\n" + voucher + "\n")
        }
        // This runs after the branches above, so for INCOMM the card label is always replaced with
        // cash and cash is announced, with or without a payment.
        if(paymentType == "incomm".uppercase(Locale.ROOT)) {
            val cash = context.getString(R.string.receipt_payment_method_cash)
            view.findViewById<TextView>(R.id.cardTypeUsed).text = cash
            accessibilityAnnouncementBuilder.append("\n" + cash + "\n")
        }
    }
}
