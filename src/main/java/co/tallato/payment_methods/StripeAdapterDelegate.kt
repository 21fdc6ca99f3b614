/*
 * Renders each Stripe entry of a payment-method list as a selectable row, as one delegate among
 * those the list adapter consults. isForViewType claims a position, onCreateViewHolder inflates
 * stripe_pay_item, and onBindViewHolder themes the row, wires its tap and sets the radio button. A
 * tap stores the row's method in the shared selection list and hands that list to
 * PaymentsAdapter.Callback.
 */
package co.tallato.payment_methods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.Stripe

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import kotlinx.android.synthetic.main.stripe_pay_item.view.*

class StripeAdapterDelegate(private val confHelper: ConfHelper,
                            val callback: PaymentsAdapter.Callback,
                            val isSelectDefaultPaymentMethod: Boolean) : AdapterDelegate<List<PaymentMethod>>() {

    // Shared by every row this delegate binds. Each tap replaces the previous entry, so the
    // callback receives only the method tapped last.
    private val selectedPaymentMethods: ArrayList<PaymentMethod> = arrayListOf()


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.stripe_pay_item, parent, false)

        return StripeViewHolder(view)
    }

    // Only Stripe instances match, which is what lets onBindViewHolder cast items[position] to
    // Stripe.
    override fun isForViewType(items: List<PaymentMethod>, position: Int): Boolean = items[position] is Stripe

    override fun onBindViewHolder(items: List<PaymentMethod>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {

        (holder as StripeAdapterDelegate.StripeViewHolder).itemView.linearLayoutForeground.setBackgroundColor(confHelper.dataThemeBackgroundColor)
        // The listener reads items[position] using the position captured when this row was bound.
        holder.itemView.linearLayoutForeground.setOnClickListener {
            selectedPaymentMethods.clear()
            selectedPaymentMethods.add(items[position])
            callback.onSelectPaymentMethods(selectedPaymentMethods)
            holder.itemView.radioButtonSelectMethod.isChecked = true
        }

        // Without default selection the radio button is GONE, yet a tap still reports the method
        // to the callback.
        if (isSelectDefaultPaymentMethod) {
            holder.itemView.radioButtonSelectMethod.visibility = View.VISIBLE
            holder.itemView.radioButtonSelectMethod.isChecked = (items[position] as Stripe).default
        } else {
            holder.itemView.radioButtonSelectMethod.visibility = View.GONE
        }
    }


    //ViewHolder
    inner class StripeViewHolder(row: View) : RecyclerView.ViewHolder(row)
}
