/*
 * Renders each subscription as a list row: the name, then either the price or an error status, a
 * detail text, a cancel button and an accessibility description. onCreateViewHolder inflates a row
 * and onBindViewHolder hands the item at that position to SubscriptionViewHolder.bind. bind fills
 * every view from one Subscriptions object, using the adapter's confHelper, cancelButtonText and
 * unSubscribeListener. subscriptionList is read by position and count only, so a caller that
 * changes it must also notify the adapter.
 */
package co.tallato.subscriptions

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.model.subscriptions.Subscriptions
import co.tallato.use_tickets.UseTicketsAccessibility
import co.tallato.sdk.hide
import co.tallato.sdk.show
import kotlinx.android.synthetic.main.subscriptions_row_item.view.*

class SubscriptionsAdapter(private val confHelper: ConfHelper, val subscriptionList: MutableList<Subscriptions>,
                           private val cancelButtonText: String, private val unSubscribeListener: (subscriptions: Subscriptions) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SubscriptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.subscriptions_row_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SubscriptionViewHolder, so for holders from this
        // adapter the check always passes.
        if (holder is SubscriptionViewHolder) {
            holder.bind(subscriptionList[position])
        }
    }

    override fun getItemCount(): Int {
        return subscriptionList.size
    }

    // Inner class so that bind can read confHelper, cancelButtonText and unSubscribeListener from
    // the adapter.
    inner class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(subscriptions: Subscriptions) {
            itemView.nameTextView.text = subscriptions.passName
            // Rows are recycled, so the detail text starts hidden and is shown again only when
            // this item has something to put in it.
            itemView.subscriptionStatusInfo.hide()
            itemView.negativeActionButton.text = cancelButtonText
            // Collects either the error messages or the renewal and notification lines, depending
            // on which branch runs.
            val status = StringBuilder()
            //Show failure Error
            if (!TextUtils.isEmpty(subscriptions.status) &&
                    (subscriptions.status.equals("SUBSCRIPTION_FAILED", ignoreCase = true)
                            || subscriptions.status.equals("SUSPENDED", ignoreCase = true))) {
                // Failed and suspended subscriptions show their error status in place of the
                // price.
                itemView.priceTextView.hide()
                itemView.subscriptionErrorStatus.show()
                if (subscriptions.status.equals("SUBSCRIPTION_FAILED", ignoreCase = true)) {
                    itemView.subscriptionErrorStatus.text = itemView.context.getString(R.string.subscriptions_invalid_status)
                } else {
                    // For Suspended status
                    itemView.subscriptionErrorStatus.text = itemView.context.getString(R.string.pass_auto_renewals_suspended_status)
                }

                // Each non-blank error message gets a blank-line prefix, so "A" and "B" build
                // "\n\nA\n\nB". trim then removes the leading blank lines, giving "A\n\nB".
                if (!subscriptions.errors.isNullOrEmpty()) {
                    subscriptions.errors?.forEach {
                        if (!TextUtils.isEmpty(it.message)) {
                            status.append("\n\n")
                            status.append(it.message)
                        }
                    }
                    itemView.subscriptionStatusInfo.show()
                    itemView.subscriptionStatusInfo.text = status.trim().toString()
                }
            } else {
                //Status is perfect
                itemView.priceTextView.show()
                // The price is passed through the configured currency formatting before it is
                // shown.
                itemView.priceTextView.text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(subscriptions.price).toString()
                itemView.subscriptionErrorStatus.hide()
                // A time trigger needs both a unit and a value. The uses-remaining text after ?:
                // is used when either one is null, so time wins when both kinds are set. For
                // example, unit "day" and value 3 give the renews-when string, then " 3 day(s) ",
                // then the remain string.
                subscriptions.executionTrigger?.let {
                    it.timeRemainingUnit?.let {
                        it1 -> it.timeRemainingValue?.let {
                            it2 ->
                        status.append(itemView.context.getString(R.string.subscriptions_renews_when))
                        status.append(" ")
                        // toInt() means only a whole number is shown.
                        status.append(it2.toInt())
                        status.append(" ")
                        status.append(it1)
                        status.append("(s) ")
                        status.append(itemView.context.getString(R.string.subscription_remain))
                    }
                } ?: it.usesRemaining?.let {
                    it1 ->
                        status.append(itemView.context.getString(R.string.subscriptions_renews_when))
                        status.append(" ")
                        status.append(it1.toInt())
                        status.append(" ")
                        status.append(itemView.context.getString(R.string.subscription_uses_remain))
                    }
                }

                subscriptions.notificationTrigger?.let {
                    it.timeRemainingUnit?.let {
                        it1 -> it.timeRemainingValue?.let {
                            it2 ->
                        if(!TextUtils.isEmpty(status)) {
                            status.append("\n")
                        }
                        status.append(itemView.context.getString(R.string.subscription_notification))
                        status.append(" ")
                        status.append(it2.toInt())
                        status.append(" ")
                        status.append(it1)
                        status.append("(s) ")
                        status.append(itemView.context.getString(R.string.subscription_remain))
                    }
                } ?: it.usesRemaining?.let {
                    it1 ->
                        if(!TextUtils.isEmpty(status)) {
                            status.append("\n")
                        }
                        status.append(itemView.context.getString(R.string.subscription_notification))
                        status.append(" ")
                        status.append(it1.toInt())
                        status.append(" ")
                        status.append(itemView.context.getString(R.string.subscription_uses_remain))
                    }
                }

                // Detail text stays hidden when neither trigger produced any text.
                if(!TextUtils.isEmpty(status)) {
                    itemView.subscriptionStatusInfo.show()
                    itemView.subscriptionStatusInfo.text = status.toString()
                }
            }
            // Set again on every bind so that a recycled row reports its current item, not the
            // item it held before.
            itemView.negativeActionButton.setOnClickListener {
                unSubscribeListener(subscriptions)
            }

            //Setting the content description for the layout
            val contentDes = StringBuilder()
            contentDes.append(itemView.nameTextView.text.toString())
            contentDes.append("\n ")

            // Must run after the branches above, because it reads the visibility they just set to
            // choose between the error status and the price.
            if (itemView.subscriptionErrorStatus.visibility == View.VISIBLE) {
                contentDes.append(itemView.subscriptionErrorStatus.text.toString()).append("\n ")
            } else {
                contentDes.append(itemView.priceTextView.text.toString())
                        .append("\n")
            }

            // The detail text is appended even when its view is hidden, so it may still hold text
            // from an earlier bind.
            itemView.subscriptionLayout.contentDescription = contentDes.append(itemView.subscriptionStatusInfo.text.toString()).toString()

            UseTicketsAccessibility.announceAccessibilityWithoutDoubleTapHint(itemView.subscriptionLayout)
        }
    }
}
