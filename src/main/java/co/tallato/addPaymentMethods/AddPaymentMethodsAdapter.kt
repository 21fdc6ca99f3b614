/*
 * Shows payment-method keys such as "card", "paypal", "commuterbenefits" and "walletpay" as
 * tappable rows, and reports the chosen key through the constructor's callback. ListAdapter diffs
 * each submitted list with PaymentMethodsDiffCallback. On bind, the view holder turns each key
 * into a title, an icon that may be tinted, and a content description. A tap either calls the
 * callback at once or, for commuter benefits, only after the user confirms a dialog.
 */
package co.tallato.addPaymentMethods

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.tallato.nywaterway.R
import co.tallato.widgets.util.showMaterialDialog
import java.util.Locale

class AddPaymentMethodsAdapter(onClickListener: (String) -> Unit) : ListAdapter<String, AddPaymentMethodsAdapter.AddPaymentMethodsViewHolder>(
    PaymentMethodsDiffCallback()
) {
    /**
     * The callback is kept as a property so the inner view holder can call it through the adapter
     * reference it receives on each click.
     */
    private val onItemClick = onClickListener

    override fun onBindViewHolder(holder: AddPaymentMethodsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPaymentMethodsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.add_payment_method_item, parent, false)
        return AddPaymentMethodsViewHolder(view)
    }

    inner class AddPaymentMethodsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private fun onPaymentMethodClicked(
            paymentMethod: String,
            holder: AddPaymentMethodsViewHolder,
            adapter: AddPaymentMethodsAdapter,
            it: View?
        ) {
            // For commuter benefits, the callback runs only from the dialog's positive button, and
            // the negative button just dismisses the dialog. The literal is already lowercase, so
            // lowercasing leaves it unchanged and only the exact key matches.
            if(paymentMethod == "commuterbenefits".lowercase(Locale.getDefault())) {
                holder.itemView.context?.let { context ->
                    showMaterialDialog(context,
                        title = R.string.payment_add_commuter_benefits_dialog_title,
                        content = R.string.payment_add_commuter_benefits_dialog_Body,
                        positiveText = R.string.ok,
                        negativeText = R.string.payment_add_commuter_benefits_dialog_negative_action,
                        onPositive = { dialog, _ ->
                            adapter.onItemClick(paymentMethod)
                            dialog.dismiss()
                        },
                        onNegative = { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                }
            }
            else{
                // Every other key is reported at once, with no dialog.
                adapter.onItemClick(paymentMethod)
            }
        }

        /**
         * Returns the visible title as first and the accessibility description as second. A null
         * title makes bind hide the title view: for example, "paypal" gives (null, description).
         * Unknown keys give (null, "").
         */
        private fun getTitle(paymentMethod: String):Pair<String?,String>{
            return when (paymentMethod) {
                "card" -> {
                    Pair(
                        itemView.context.getString(R.string.payment_credit_card),
                        itemView.context.getString(R.string.payment_add_credit_card_voonly)
                    )
                }
                "paypal" -> {
                    Pair(
                        null,
                        itemView.context.getString(R.string.payment_add_paypal_voonly)
                    )
                }
                "commuterbenefits" -> {
                    Pair(
                        itemView.context.getString(R.string.payment_commuter_benefits_card),
                        itemView.context.getString(R.string.payment_commuter_benefits_card_voonly)
                    )
                }
                "walletpay" -> {
                    Pair(
                        itemView.context.getString(R.string.screen_title_add_wallet),
                        itemView.context.getString(R.string.screen_title_add_wallet)
                    )
                }
                else -> Pair(null, "")
            }
        }

        /**
         * Unknown keys fall back to the add-card icon. The lowercased literals are already
         * lowercase, so the match is by exact key, just as in getTitle.
         */
        private fun getImageForPaymentMethod(paymentMethod: String): Int {
            return when (paymentMethod) {
                "paypal".lowercase(Locale.getDefault()) -> {
                    R.drawable.ic_paypal
                }
                "card".lowercase(Locale.getDefault()) -> {
                    R.drawable.ic_add_card
                }
                "commuterbenefits".lowercase(Locale.getDefault()) ->{
                    R.drawable.ic_commuter_benefits_card
                }
                "walletpay" -> R.drawable.ic_wallet
                else -> R.drawable.ic_add_card
            }
        }


        fun bind(paymentMethod: String) {
            // Visibility is set in both branches because holders are recycled. Without that, a row
            // first bound to a titled key and later to "paypal" would still show the old title.
            getTitle(paymentMethod).first?.let { title ->
                 itemView.findViewById<TextView>(co.tallato.R.id.textViewTitle).text = title
                 itemView.findViewById<TextView>(co.tallato.R.id.textViewTitle).visibility = View.VISIBLE
            } ?: run {
                itemView.findViewById<TextView>(co.tallato.R.id.textViewTitle).visibility = View.GONE
            }

            itemView.findViewById<ImageView>(co.tallato.R.id.imageView)
                .setImageResource(getImageForPaymentMethod(paymentMethod))
            // Only the card and commuter benefits icons get the accent tint. Other rows clear the
            // filter so that a recycled view does not keep the tint from its earlier binding.
            if(paymentMethod == "card" || paymentMethod == "commuterbenefits") {
                itemView.findViewById<ImageView>(co.tallato.R.id.imageView).setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.orgAccentBackgroundColor
                    ), PorterDuff.Mode.SRC_IN
                );
            } else {
                itemView.findViewById<ImageView>(co.tallato.R.id.imageView).clearColorFilter()
            }
            // getTitle is called a second time to get the description, and an unknown key gets an
            // empty description.
            itemView.contentDescription = getTitle(paymentMethod).second

            // The listener is replaced on each bind so it captures the key of the item now bound.
            itemView.setOnClickListener{
                onPaymentMethodClicked(paymentMethod, this, this@AddPaymentMethodsAdapter,it)
            }

        }
    }


    /**
     * Keys are plain strings and both checks compare them by value. A list with the same keys in
     * the same order therefore produces no changes, and duplicate keys cannot be told apart.
     */
    class PaymentMethodsDiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(
            firstPaymentMethod: String,
            secondPaymentMethod: String
        ): Boolean {
            return firstPaymentMethod == secondPaymentMethod
        }

        override fun areContentsTheSame(
            firstPaymentMethod: String,
            secondPaymentMethod: String
        ): Boolean {
            return firstPaymentMethod == secondPaymentMethod
        }
    }
}
