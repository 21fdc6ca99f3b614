/*
 * Shows PayNearMe entries in the payment-method list. onBindViewHolder themes the foreground and
 * makes the whole row clickable. A tap adds the item to a selection list shared by all rows, sends
 * that list to the callback and checks the row's radio. Unlike the other delegates, the PayNearMe
 * type comes from the post_body package. The radio is visible only in default-selection mode,
 * where it starts checked from the item's default flag.
 */
package co.tallato.payment_methods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.post_body.PayNearMe

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import java.util.ArrayList

class PayNearMeAdapterDelegate(
    private val confHelper: ConfHelper,
    private val callback: PaymentsAdapter.Callback,
    val isSelectDefaultPaymentMethod: Boolean = false
) : AdapterDelegate<List<PaymentMethod>>() {

    /**
     * One list is shared by every row this delegate binds. In default-selection mode each tap
     * replaces its contents with the tapped item; otherwise each tap appends the tapped item. The
     * whole list goes to the callback.
     */
    private val selectedPaymentMethods = ArrayList<PaymentMethod>()

    override fun isForViewType(items: List<PaymentMethod>, position: Int) = items[position] is PayNearMe

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pay_near_me_item, parent, false)
        return PayNearMeViewHolder(itemView)
    }

    override fun onBindViewHolder(items: List<PaymentMethod>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as PayNearMeViewHolder

        holder.itemView.findViewById<LinearLayout>(R.id.linearLayoutForeground).setBackgroundColor(confHelper.dataThemeBackgroundColor)

        // The listener is on the whole itemView, not the foreground layout, so a tap anywhere on
        // the row selects it.
        holder.itemView.setOnClickListener {
            if (isSelectDefaultPaymentMethod) selectedPaymentMethods.clear()
            selectedPaymentMethods.add(items[position])
            callback.onSelectPaymentMethods(selectedPaymentMethods)
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).isChecked = true
        }

        if (isSelectDefaultPaymentMethod) {
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).visibility = View.VISIBLE
            // The cast holds because only rows that isForViewType accepted as PayNearMe are bound
            // here.
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).isChecked = (items[position] as PayNearMe).default
        } else {
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).visibility = View.GONE
        }
    }

    class PayNearMeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
