package co.tallato.authentication.delete_account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.tallato.helpers.ConfHelper

/**
 * Lists the wallet funds that move to the refund card when the account is deactivated, one row
 * per fund with its name and amount, coloured with the data theme.
 */
class TransferFundAdapter(private val confHelper: ConfHelper) :
    RecyclerView.Adapter<TransferFundAdapter.FundViewHolder>() {

    private val funds = mutableListOf<Pair<String, String>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        return FundViewHolder(view)
    }

    override fun onBindViewHolder(holder: FundViewHolder, position: Int) {
        val (name, amount) = funds[position]
        holder.name.text = name
        holder.amount.text = amount
        holder.name.setTextColor(confHelper.dataThemePrimaryTextColor)
        holder.amount.setTextColor(confHelper.dataThemePrimaryTextColor)
    }

    override fun getItemCount(): Int = funds.size

    class FundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById<TextView>(android.R.id.text1)!!
        val amount: TextView = itemView.findViewById<TextView>(android.R.id.text2)!!
    }
}
