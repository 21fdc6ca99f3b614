/*
 * Shows the Incomm "pay cash at store" entry in the payment-method list. onBindViewHolder fills
 * the row from two format strings, each given the configured Incomm minimum and maximum formatted
 * with the currency symbol. The short title is the visible text and the longer announcement
 * becomes the row's accessibility text. Taps add the item to a selection list shared by all rows
 * and pass that list to the callback. The radio button appears only in default-selection mode,
 * where it starts checked from the item's default flag.
 */
package co.tallato.payment_methods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.Incomm

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import java.util.ArrayList

class IncommDelegate(private val confHelper: ConfHelper, val callback: PaymentsAdapter.Callback, val isSelectDefaultPaymentMethod: Boolean = false) :
    AdapterDelegate<List<PaymentMethod>>() {

    /**
     * In default-selection mode each tap clears this list first, so it holds just the last tapped
     * item. Otherwise every tap appends, so tapping the same row twice adds it twice.
     */
    private val selectedPaymentMethods = ArrayList<PaymentMethod>()

    override fun isForViewType(items: List<PaymentMethod>, position: Int) = items[position] is Incomm

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.incomm_item, parent, false)
        return IncommViewHolder(itemView)
    }

    override fun onBindViewHolder(items: List<PaymentMethod>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as IncommViewHolder

        // Each string gets the minimum first and the maximum second, so the placeholders in both
        // resources must expect them in that order.
        val title = String.format(
            holder.itemView.context.getString(R.string.payment_pay_cash_at_store),
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(confHelper.incommMinValue, true),
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(confHelper.incommMaxValue, true)
        )
        val subTitle = String.format(
            holder.itemView.context.getString(R.string.payment_pay_cash_at_store_announcement),
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(confHelper.incommMinValue, true),
            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(confHelper.incommMaxValue, true)
        )

        // Screen readers announce the longer subtitle, while the visible text is the title.
        holder.itemView.findViewById<TextView>(R.id.textViewIncommTitle).contentDescription = subTitle
        holder.itemView.findViewById<TextView>(R.id.textViewIncommTitle).text = title

        // Only the ConstraintLayout has the listener, so taps outside it do not select the method.
        holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayoutIncommItem).setOnClickListener {
            if (isSelectDefaultPaymentMethod) selectedPaymentMethods.clear()
            selectedPaymentMethods.add(items[position])
            callback.onSelectPaymentMethods(selectedPaymentMethods)
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).isChecked = true
        }

        if (isSelectDefaultPaymentMethod) {
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).visibility = View.VISIBLE
            // The cast holds because only rows that isForViewType accepted as Incomm reach this
            // delegate.
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).isChecked = (items[position] as Incomm).default
        } else {
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).visibility = View.GONE
        }
    }

    /**
     * An inner class, so each holder keeps a reference to the delegate that created it.
     */
    inner class IncommViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
