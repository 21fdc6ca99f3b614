/*
 * Shows the header row for the "other payment methods" section. isForViewType claims only
 * OtherPaymentsHeader items, and the whole row comes from the inflated layout.
 */
package co.tallato.payment_methods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.tallato.nywaterway.R
import co.tallato.sdk.Helpers.PaymentMethod
import co.tallato.sdk.model.payment_methods.OtherPaymentsHeader

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class OtherPaymentMethodsHeaderAdapterDelegate  : AdapterDelegate<List<PaymentMethod>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.other_payment_methods_header_item, parent, false)
        return OtherPaymentMethodsHeaderViewHolder(itemView)
    }

    override fun isForViewType(items: List<PaymentMethod>, position: Int) = items[position] is OtherPaymentsHeader

    /**
     * Nothing to bind: the header shows no item data, so all of its content comes from the layout
     * resource.
     */
    override fun onBindViewHolder(items: List<PaymentMethod>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    }


    class OtherPaymentMethodsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
