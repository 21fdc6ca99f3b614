/*
 * Renders fare capping entries as cards through a ListAdapter that diffs with
 * InitFareCappingDiffCallback. bind fills each card with a name, a formatted expiry date, two
 * nested lists of service levels (counting and free ride) and a progress bar with a status
 * message. The progress bar and status come from percentageValue and missingValue. Holders are
 * recycled, so each step first clears what a previous entry may have set. setAccessibilityText
 * builds the spoken descriptions of the two service level sections, and
 * formattedFareCappingSpanText styles the highlighted amount or free-ride message.
 */
package co.tallato.init_fare_capping

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.tallato.data.util.Utils
import co.tallato.domain.model.init_fare_capping.FareServiceLevel
import co.tallato.domain.model.init_fare_capping.InitFareCapping
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import kotlinx.android.synthetic.main.item_fare_capping.view.*
import java.text.ParseException
import kotlin.math.roundToInt

class InitFareCappingAdapter(private val confHelper: ConfHelper):
    ListAdapter<InitFareCapping, InitFareCappingAdapter.FareCappingViewHolder>(
        InitFareCappingDiffCallback()
    ){

    inner class FareCappingViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bind(fareCapping: InitFareCapping){
            with(itemView){
                textViewName.text = fareCapping.name
                // Cleared first, so a failed or null parse leaves an empty date rather than
                // another entry's date.
                textViewExpirationTime.text = ""
                expirationLayout.contentDescription = null
                try {
                    val validToDate = Utils.convertToCalendarFormServer(fareCapping.validTo)
                    if(validToDate != null)
                        textViewExpirationTime.text = confHelper.getFormattedDateAndTime(validToDate.timeInMillis)
                    // Built from the displayed label and date text, so it must follow the date
                    // assignment. A null parse result leaves the date text empty.
                    expirationLayout.contentDescription = "${expireLabel.text} ${textViewExpirationTime.text}"
                }catch (parseEx: ParseException){
                    parseEx.printStackTrace()
                }
                // This runs for any non-null list, even an empty one, which gets the "no trips"
                // fallback description.
                fareCapping.countingServiceLevel?.let {
                    val rideTripMessage = context.getString(R.string.fare_capping_count_trips_from)
                    val errorText = context.getString(R.string.fare_capping_no_trips_available)
                    setAccessibilityText(it,countTripOnIdLL,rideTripMessage, errorText)
                }

                // A null or empty list hides the whole section. Otherwise a new nested adapter is
                // created for this list on every bind.
                if (fareCapping.countingServiceLevel != null && !fareCapping.countingServiceLevel.isNullOrEmpty()) {
                    countingServiceRV.adapter = FareServiceLevelAdapter(fareCapping.countingServiceLevel!!)
                    countTripOnIdLL.visibility = View.VISIBLE

                } else {
                    countTripOnIdLL.visibility = View.GONE
                }

                fareCapping.freeRideServiceLevel?.let {
                    val freeRideMessage = context.getString(R.string.fare_capping_ride_free_on)
                    val errorMsg = context.getString(R.string.fare_capping_no_free_rides)
                    setAccessibilityText(it, rideFreeOnLL,freeRideMessage, errorMsg)
                }

                // Same rule as the counting section: the free-ride section shows only when its
                // list has entries.
                if (fareCapping.freeRideServiceLevel != null && !fareCapping.freeRideServiceLevel.isNullOrEmpty()) {
                    freeRideServiceRV.adapter = FareServiceLevelAdapter(fareCapping.freeRideServiceLevel!!)
                    rideFreeOnLL.visibility = View.VISIBLE
                } else {
                    rideFreeOnLL.visibility = View.GONE
                }
                // Reset progress, status and highlight because the branches below set them only in
                // some cases.
                progressBar.progress = 0
                statusTextView.text = ""
                constraintLayout.foreground = null
                if(fareCapping.percentageValue != null){
                    // The bar shows the remaining share. For example, a percentageValue of 30
                    // gives 70, and 0 gives a full bar of 100.
                    progressBar.progress = (100 - fareCapping.percentageValue!!.toFloat()).roundToInt()
                    // Zero marks the cap as reached. The card gets a tinted foreground overlay and
                    // the free-ride message, and missingValue is not used.
                    if(fareCapping.percentageValue == 0f){
                        constraintLayout.foreground = ColorDrawable(ContextCompat.getColor(context, R.color.selectionBackgroundColor))
                        statusTextView.text = formattedFareCappingSpanText(context, context.getString(R.string.fare_capping_ride_free))
                    }else if(fareCapping.missingValue != null){
                        val spanTxt: SpannableStringBuilder = formattedFareCappingSpanText(context,
                            confHelper.getConfigurationPurchaseOptionsCurrencySymbol(fareCapping.missingValue!!))
                        spanTxt.append(" ")
                        // The start is taken after the space, so this colour covers only the
                        // suffix text and not the amount.
                        val startSpan = spanTxt.length
                        spanTxt.append(context.getString(R.string.fare_capping_until_you_ride_free))
                        spanTxt.setSpan(
                            ForegroundColorSpan(context.getColor(R.color.orgCollectionPrimaryTextColor)),
                            startSpan,
                            spanTxt.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        statusTextView.text = spanTxt
                    }
                }
            }
        }
    }

    /**
     * The builder starts empty, so all three start positions are 0 and each span covers the whole
     * given string: accent colour, 1.3x size and sans-serif-medium. With SPAN_INCLUSIVE_EXCLUSIVE
     * the spans do not grow over text appended later, so the caller can add an unstyled suffix, as
     * done with the space and message above.
     */
    fun formattedFareCappingSpanText(context: Context, string: String): SpannableStringBuilder {
        val ssBuilder = SpannableStringBuilder()
        val typeSpan = TypefaceSpan("sans-serif-medium")
        val startTypPos = ssBuilder.length
        val sizeSpan = RelativeSizeSpan(1.3f)
        val startPos = ssBuilder.length
        val endColor = context.getColor(R.color.orgAccentBackgroundColor)
        val colorSpan = ForegroundColorSpan(endColor)
        val startColor = ssBuilder.length
        ssBuilder.append(string)
        ssBuilder.setSpan(colorSpan,startColor , ssBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssBuilder.setSpan(sizeSpan,startPos , ssBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssBuilder.setSpan(typeSpan,startTypPos , ssBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ssBuilder
    }

    /**
     * The description is the message followed by each checked level's name, e.g. message + " A B".
     * With none checked, or an empty list, the fallback text is used. An entry with a null
     * checked value counts as unchecked.
     */
    fun setAccessibilityText(countingServiceLevel: MutableList<FareServiceLevel>, countRideTripOnIdLL: LinearLayout, accessibilityText: String, noserviceLevelFound: String) {
        var contentText = accessibilityText
        var checkCount = false

        for (serviceLevel in countingServiceLevel) {
            if(serviceLevel.checked == true) {
                contentText += " ${serviceLevel.eventName}"
                checkCount = true
            }
        }
        countRideTripOnIdLL.contentDescription = if(checkCount) contentText else noserviceLevelFound

    }

    override fun onBindViewHolder(holder: FareCappingViewHolder, position: Int){
        // getItem reads from the list last submitted through submitList.
        val fareCapping = getItem(position)
        holder.bind(fareCapping)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareCappingViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fare_capping, parent, false)
        return FareCappingViewHolder(view)
    }
}
