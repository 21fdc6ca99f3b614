/*
 * Binds Transaction records into rows of R.layout.card_history_item for a RecyclerView.
 * ListAdapter diffs each submitted list with TransactionDiffCallback. Each view holder then writes
 * the row's background, date and time, description, type, location, amount and balance. ConfHelper
 * supplies the theme colour, the date and time display formats and the currency text for amounts.
 */
package co.tallato.card_history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.tallato.R.id
import co.tallato.domain.model.fare_medium.Transaction
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility

/**
 * confHelper is shared by every view holder, since CardHistoryViewHolder is an inner class that
 * reads it while binding.
 */
class CardHistoryAdapter(private val confHelper: ConfHelper) :
        ListAdapter<Transaction, CardHistoryAdapter.CardHistoryViewHolder>(TransactionDiffCallback()) {

    override fun onBindViewHolder(holder: CardHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_history_item, parent, false)
        return CardHistoryViewHolder(view)
    }

    inner class CardHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Location visibility, amount and balance are set in every branch, so a recycled holder
         * does not keep the previous row's values for them. The time is written only when it
         * parses.
         */
        fun bind(transaction: Transaction) {

            // set backgroundcolor
            itemView.findViewById<ConstraintLayout>(id.linearLayoutCardHistory)?.setBackgroundColor(confHelper.dataThemeBackgroundColor)

            // set time
            ApiUtility.getCalendarFromS(transaction.time)?.time?.let {
                // The text is the date part and the time part of the same instant, joined by a
                // comma and a space, each formatted with ConfHelper's display formats.
                itemView.findViewById<TextView>(id.textViewTime)?.apply {
                    text = String.format("%1\$s, %2\$s",
                            confHelper.dateDisplayFormat.format(it),
                            confHelper.timeDisplayFormat.format(it))
                }
            }

            // set description
            itemView.findViewById<TextView>(id.textViewDescription)?.apply {
                // A null description is formatted into the string resource as an empty string
                // rather than the text "null".
                text = String.format(itemView.context.getString(R.string.card_history_transaction_description),
                        transaction.description ?: "")
            }

            // set type
            itemView.findViewById<TextView>(id.textViewTransactionType)?.apply {
                text = transaction.transactionType
            }

            // hide location if empty
            if (transaction.location?.isEmpty() == true) {
                itemView.findViewById<TextView>(id.textViewLocation)?.visibility = View.GONE
            } else {
                // set location
                itemView.findViewById<TextView>(id.textViewLocation)?.let { tv ->
                    tv.visibility = View.VISIBLE
                    tv.text = String.format(
                            tv.resources.getString(R.string.card_history_location_card_history),
                            transaction.location ?: "")
                }
            }

            // set amount
            val amount = transaction.amount
            // A null amount clears the text, so no stale value from a recycled row remains.
            if (amount == null)
                itemView.findViewById<TextView>(id.textViewAmount).text = null
            else {
                // The sign picks the colour and prefix. Zero uses the primary text colour. A
                // positive amount such as 5 gets a "+" before its currency text and the success
                // colour. A negative amount keeps its own currency text and takes the error
                // colour.
                when {
                    amount == 0 -> {
                        itemView.findViewById<TextView>(id.textViewAmount)?.let {itemView->
                            itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.orgDataPrimaryTextColor))
                            itemView.text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(amount)
                        }
                    }
                    amount > 0 -> {
                        itemView.findViewById<TextView>(id.textViewAmount)?.let { itemView ->
                            itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.orgSuccessColor))
                            itemView.text = String.format("+%1\$s", confHelper.getConfigurationPurchaseOptionsCurrencySymbol(amount))
                        }
                    }
                    amount < 0 -> {
                        itemView.findViewById<TextView>(id.textViewAmount)?.let { itemView ->
                            itemView.setTextColor(ContextCompat.getColor(itemView.context, R.color.orgErrorColor))
                            itemView.text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(amount)
                        }
                    }
                }
            }

            // set balance
            transaction.balance?.let {
                itemView.findViewById<TextView>(id.textViewBalance)?.text =
                        confHelper.getConfigurationPurchaseOptionsCurrencySymbol(it)
            } ?: run {
                itemView.findViewById<TextView>(id.textViewBalance)?.text = null
            }
        }
    }

    /**
     * Both checks compare only transactionId, so DiffUtil decides both row identity and content
     * equality from that id alone.
     */
    class TransactionDiffCallback : DiffUtil.ItemCallback<Transaction>() {

        override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
            return oldItem.transactionId == newItem.transactionId
        }

        override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
            return oldItem.transactionId == newItem.transactionId
        }
    }
}
