/*
 * Shows the details of one pass. newInstance packs the pass and a fragment type string into the
 * fragment arguments. onViewCreated reads them back, fills the views through setTicketDetails and
 * reports a ticket-details view to analytics with the fragment type and the pass's product uuid.
 * Dates and times are formatted with the display formats from confHelper. Optional rows such as
 * serial, route, first use, purchase time, payment method and expiration are only made visible
 * when their data exists.
 */
package co.tallato.use_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.Pass
import co.tallato.sdk.hide
import kotlinx.android.synthetic.main.fragment_ticket_details.*
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class TicketDetailsFragment : BaseMvvmFragment() {

    /**
     * Filled by the component injection in onInject.
     */
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter
    private lateinit var pass: Pass
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ticket_details, container, false)
    }

    /**
     * Callers join the date part and the time part with a single space, as "<date> <time>".
     */
    private fun getDate(date: Date): String {
        val displayDateFormat = confHelper.dateDisplayFormat
        return displayDateFormat.format(date)
    }

    private fun getTime(date: Date): String {
        val displayDateFormat = confHelper.timeDisplayFormat
        return displayDateFormat.format(date)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // pass is only ever assigned here from the arguments, and both setTicketDetails and the
        // analytics call below read it.
        if (arguments?.getParcelable<Pass>("pass") != null) {
            pass = arguments!!.getParcelable("pass")!!
            setTicketDetails()
        }
        var fragmentType = ""
        // The analytics event is sent only when a fragment type argument exists.
        if (arguments?.getString("fragment_type") != null) {
            fragmentType = arguments?.getString("fragment_type") ?: ""
            analyticsPlatformAdapter.featureViewTicketDetails(fragmentType, pass.productUuid)
        }

    }

    private fun setTicketDetails() {
        // The label is chosen by the device's language code, for example "en".
        val localeLanguage = Locale.getDefault().language
        pass.getLabelName(localeLanguage)?.let {
            labelName.text = it
        }

        // The header appears only for a non-empty serial, with the serial appended directly after
        // the label string.
        pass.serial.takeIf { !it.isNullOrEmpty() }?.let {
            ticketHeader.visibility = View.VISIBLE
            ticketHeader.text = "${getString(R.string.ticket_details_serial_number)}${pass.serial}"
        }

        // Builds the route line: origin "A" and destination "B" give "A / B", and a destination
        // "B" alone gives "B" with no separator.
        val stringBuilder = StringBuilder()

        // Whether long origin and destination names are used is decided by configuration for the
        // issuer's user uuid.
        pass.getFilterAttribute("origin"
                , confHelper.isDisplayLongNameForOd(pass.issuer?.userUuid))?.let {
            stringBuilder.append(it)
        }
        pass.getFilterAttribute("destination"
                , confHelper.isDisplayLongNameForOd(pass.issuer?.userUuid))?.let {
            stringBuilder.takeIf { it1 -> it1.isNotEmpty() }?.run {
                append(" / ")
            }
            stringBuilder.append(it)
        }

        // takeIf on the fragment itself works as a plain condition, so the
        // origin_code/destination_code fallback runs only when neither filter attribute produced
        // text.
        takeIf { stringBuilder.isEmpty() }?.run {
            pass.getAttribute("origin_code")?.let {
                stringBuilder.append(it)
            }
            pass.getAttribute("destination_code")?.let {
                stringBuilder.takeIf { it1 -> it1.isNotEmpty() }?.run {
                    append(" / ")
                }
                stringBuilder.append(it)
            }
        }

        // The route row is shown only if one of the two sources produced text.
        takeIf { stringBuilder.isNotEmpty() }?.run {
            orginDestination.visibility = View.VISIBLE
            orginDestination.text = stringBuilder.toString()
        }

        pass.firstUseDate?.let {
            firstActivationText.visibility = View.VISIBLE
            firstActivationTextValue.visibility = View.VISIBLE
            firstActivationTextValue.text = StringBuilder()
                    .append(getDate(it.time))
                    .append(" ")
                    .append(getTime(it.time))
        }
        pass.orderItem?.let {

            orderItem ->
            orderItem.orderTimePurchased
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let {

                purchaseTimeText.visibility = View.VISIBLE
                purchaseTimeValue.visibility = View.VISIBLE

                // If parsing gives no Calendar, the purchase labels stay visible but the value
                // text is not set.
                val calendar = ApiUtility.getCalendarFromS(orderItem.orderTimePurchased)

                calendar?.time?.let {
                    purchaseTimeValue.text = StringBuilder()
                            .append(getDate(it))
                            .append(" ")
                            .append(getTime(it))
                }
            }

            orderItem.orderCard
                    .takeIf { !it.isNullOrEmpty() }
                    ?.let {

                paymentMethodText.visibility = View.VISIBLE
                paymentMethodTextValue.visibility = View.VISIBLE

                // Lowercasing and trimming make " InComm " match "incomm", which is shown as the
                // cash payment string. Any other card text is shown as stored.
                val cardName = orderItem.orderCard?.toLowerCase(Locale.getDefault())?.trim()

                if (cardName == "incomm") {
                    paymentMethodTextValue.text =
                            getString(R.string.receipt_payment_method_cash)
                } else {
                    paymentMethodTextValue.text = orderItem.orderCard
                }

            }

            // The price is set only when the pass has an order item, and it is formatted with the
            // configured currency symbol.
            price.text = confHelper.getConfigurationPurchaseOptionsCurrencySymbol(orderItem.price)
        }


        // An allowedUses of 0 means unlimited. Any other value shows the remaining count, for
        // example "3".
        if (pass.allowedUses == 0) {
            remainingUsesTextValue.text = activity?.getString(R.string.use_tickets_unlimited)
        } else {
            remainingUsesTextValue.text = pass.remainingUses.toString()
        }


        pass.expiration?.let {
            expiredTimeText.visibility = View.VISIBLE
            expiredTimeTextValue.visibility = View.VISIBLE
            expiredTimeTextValue.text = StringBuilder()
                    .append(getDate(it.time))
                    .append(" ")
                    .append(getTime(it.time))
        }
        // These matches are exact and case-sensitive: "USABLE" shows available and "USING" shows
        // active. Anything else, including null, shows the expired label.
        statusTag.text = if (pass.status == "USABLE") {
            getString(R.string.use_tickets_available)
        } else if (pass.status == "USING") {
            getString(R.string.use_tickets_active)
        } else {
            getString(R.string.use_tickets_expired)
        }

        // This check ignores case, unlike the label above. A status of "CANCELLED" gets the
        // expired label but not this styling. A status of "expired" gets both, and the
        // remaining-uses row is hidden.
        if (pass.status.equals("EXPIRED", ignoreCase = true)) {
            statusTag.setBackgroundResource(R.drawable.bg_subscription_error_status)
            statusTag.setTextColor(confHelper.dataThemePrimaryTextColor)
            remainingUsesTextValue.hide()
            remainingUsesText.hide()

        }

    }

    companion object {
        /**
         * The argument keys must match the ones onViewCreated reads.
         */
        fun newInstance(pass: Pass, fragmentType: String)
                : Fragment = TicketDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("pass", pass)
                putString("fragment_type", fragmentType)

            }
        }
    }

}
