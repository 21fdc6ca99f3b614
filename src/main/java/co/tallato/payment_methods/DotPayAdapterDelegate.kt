/*
 * Shows DotPay entries in the payment-method list. isForViewType claims the DotPay positions,
 * onCreateViewHolder inflates the row layout, and onBindViewHolder sets the theme background,
 * attaches the tap handler and sets up the radio button. A tap adds the item to the shared
 * selection list, passes that list to the callback and checks the row's radio. The radio is shown
 * only in default-selection mode, where it starts checked if the item's default flag is set.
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
import co.tallato.sdk.model.payment_methods.DotPay

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import java.util.ArrayList

class DotPayAdapterDelegate(

    private val confHelper: ConfHelper, private val callback: PaymentsAdapter.Callback, val isSelectDefaultPaymentMethod: Boolean = false
) : AdapterDelegate<List<PaymentMethod>>() {

    /**
     * One list is shared by every row this delegate binds. In default-selection mode each tap
     * replaces its contents with the tapped item; otherwise each tap appends the tapped item. The
     * whole list goes to the callback.
     */
    private val selectedPaymentMethods = ArrayList<PaymentMethod>()

    /**
     * True only for DotPay items, so the adapter sends just those rows here; position must be a
     * valid index into items.
     */
    override fun isForViewType(items: List<PaymentMethod>, position: Int) = items[position] is DotPay

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.dot_pay_item, parent, false)
        return DotPayViewHolder(itemView)
    }

    override fun onBindViewHolder(items: List<PaymentMethod>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as DotPayViewHolder

        holder.itemView.findViewById<LinearLayout>(R.id.linearLayoutForeground).setBackgroundColor(confHelper.dataThemeBackgroundColor)

        // The listener keeps the items list and position from bind time, so it adds whatever is at
        // that index when tapped. It checks this row's radio but never unchecks any other row.
        holder.itemView.findViewById<LinearLayout>(R.id.linearLayoutForeground).setOnClickListener {
            if (isSelectDefaultPaymentMethod) selectedPaymentMethods.clear()
            selectedPaymentMethods.add(items[position])
            callback.onSelectPaymentMethods(selectedPaymentMethods)
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).isChecked = true
        }

        if (isSelectDefaultPaymentMethod) {
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).visibility = View.VISIBLE
            // The cast holds because this delegate only binds rows that isForViewType accepted as
            // DotPay.
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).isChecked = (items[position] as DotPay).default
        } else {
            // GONE rather than INVISIBLE, so the hidden radio takes up no space in the row.
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonSelectMethod).visibility = View.GONE
        }
    }

    class DotPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
