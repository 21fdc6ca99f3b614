/*
 * Fills one row of a pass detail view. decideAndInflate picks a branch by row name, then sets the
 * icon, label, value text, text size, padding and visibility of the views it is given from the
 * Pass. The private helpers read origin/destination and zone attributes, format dates and times
 * through ConfHelper, and build the licence/spot string. Most branches also append a spoken line
 * to the pass's accessibilityText builder, so every row call adds to that shared text. The
 * display-name and expiration branches can also change the Pass itself before reading it.
 */
package co.tallato.use_tickets.passview

import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.Pass
import co.tallato.sdk.PassesActivationCalculator
import co.tallato.sdk.model.config.RowType
import co.tallato.use_tickets.PassType

import java.util.Date
import java.util.Locale

class RowTypeInflater {

    /**
     * Formats with the date pattern held by ConfHelper; getTime does the same with its time
     * pattern, and the expiration branch joins the two with a space.
     */
    private fun getDate(date: Date,
                        confHelper: ConfHelper): String {
        return confHelper.dateDisplayFormat.format(date)
    }

    /**
     * Tries three sources in order: filter attributes, then Gson attributes, then the plain
     * origin_code attribute. The first non-null wins, so an empty but non-null filter value is
     * returned as is and later hides the row through isODNull.
     */
    private fun getOrigin(pass: Pass,
                          isTicket: Boolean): String? {
        return if (pass.getFilterAttribute("origin", isTicket) != null) {
            pass.getFilterAttribute("origin", isTicket)
        } else if (pass.getGsonAttributes("origin", isTicket) != null) {
            pass.getGsonAttributes("origin", isTicket)
        } else {
            pass.getAttribute("origin_code")
        }
    }

    /**
     * Same three-step fallback as getOrigin, ending in the destination_code attribute.
     */
    private fun getDestination(pass: Pass,
                               isTicket: Boolean): String? {
        return if (pass.getFilterAttribute("destination", isTicket) != null) {
            pass.getFilterAttribute("destination", isTicket)
        } else if (pass.getGsonAttributes("destination", isTicket) != null) {
            pass.getGsonAttributes("destination", isTicket)
        } else {
            pass.getAttribute("destination_code")
        }
    }

    /**
     * Returns null when the pass is null or has no origin_zone attribute; the zones branch then
     * hides the row.
     */
    private fun getOriginZone(pass: Pass?): String? {
        return pass?.getAttribute("origin_zone")
    }

    private fun getDestinationZone(pass: Pass?): String? {
        return pass?.getAttribute("destination_zone")
    }

    private fun getTime(date: Date,
                        confHelper: ConfHelper): String {
        return confHelper.timeDisplayFormat.format(date)
    }

    /**
     * Yields "plate / spot" only when both input fields are non-empty, otherwise an empty string;
     * e.g. plate ABC123 and spot 7 give "ABC123 / 7".
     */
    private fun getLicenceAndSpot(pass: Pass): String {
        return if (pass.inputFields != null && !pass.inputFields?.licensePlateNumber.isNullOrEmpty() && !pass.inputFields?.spotNumber.isNullOrEmpty()) {
            val licensePlate = pass.inputFields?.licensePlateNumber
            val spot = pass.inputFields?.spotNumber
            "$licensePlate / $spot"
        } else
            ""
    }

    private fun isGreaterOrEqualToMarshmallow() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Context.getColor needs API 23 (Marshmallow), so on older devices the text color is left as
     * it was.
     */
    private fun setODColor(textPassValue: TextView, color: Int) {
        if (isGreaterOrEqualToMarshmallow())
            textPassValue.setTextColor(textPassValue.context.getColor(color))
    }

    /**
     * True when either side is null or empty, so one missing side hides the whole row rather than
     * showing half a pair.
     */
    private fun isODNull(origin: String?,
                         destination: String?): Boolean {
        return (TextUtils.isEmpty(origin) || TextUtils.isEmpty(destination))
    }

    /**
     * Sets the view's spoken text and appends the same "X to Y" line to the pass's builder; if
     * accessibilityText is null, only the view is updated.
     */
    private fun setAccessibilityTextForOD(pass: Pass,
                                          textPassValue: TextView,
                                          toDisplayOrigin: String?,
                                          toDisplayDestination: String?) {
        textPassValue.contentDescription = "$toDisplayOrigin to $toDisplayDestination\n"
        pass.accessibilityText?.append("$toDisplayOrigin to $toDisplayDestination\n")
    }

    /**
     * Defaults give 18sp normal text; the 36-pixel bottom padding spaces the value from the next
     * row.
     */
    private fun setTextAttributes(textPassValue: TextView,
                                  textSize: Float = 18f,
                                  style: Int = Typeface.NORMAL) {
        textPassValue.textSize = textSize
        textPassValue.setTypeface(null, style)
        textPassValue.setPadding(0, 0, 0, 36)
    }

    /**
     * Unknown row names match no branch and leave every view untouched. For itinerary_short and
     * zones, rowNumber 0 draws the pair as heading text with no icon or label, while other rows
     * get an icon, a label and smaller, indented text.
     */
    fun decideAndInflate(rowName: String,
                         textPassImage: ImageView,
                         textPassValue: TextView,
                         textPassItem: TextView,
                         licenseSpotTV: TextView,
                         pass: Pass,
                         singleItemRowType: RowType,
                         confHelper: ConfHelper,
                         rootView: View,
                         passType: Enum<PassType>?
    ) {
        when (rowName) {
            "remaining_uses" -> {
                licenseSpotTV.visibility = View.GONE
                textPassImage.setImageDrawable(confHelper.getDrawableById(R.drawable.ic_remaining_uses))
                textPassItem.text = rootView.context.getString(R.string.use_tickets_remaining_uses) + " : "
                if (pass.allowedUses == 0) { //0 means "unlimited"
                    textPassValue.text = rootView.context.getString(R.string.use_tickets_unlimited)
                } else {
                    textPassValue.text = pass.remainingUses.toString()
                }
                // The value spoken is whatever text was just set, so an unlimited pass is read out
                // with the unlimited string.
                pass.accessibilityText?.append(textPassValue.context.getString(R.string.use_tickets_remaining_uses_count) +
                        textPassValue.text + "\n")

            }
            "rider_type" -> {
                licenseSpotTV.visibility = View.GONE
                textPassImage.setImageDrawable(confHelper.getDrawableById(R.drawable.ic_rider_type))
                // Only unattached passes get a value here; for any other type the branch sets just
                // the icon and appends nothing to the accessibility text.
                if (passType == PassType.UNATTACHED) {
                    if (pass.riderTypes != null && pass.riderTypes.isNotEmpty()) {
                        val riderType = rootView.context.getString(R.string.attach_passes_eligible_fare_media_rider_type)
                        // Fills the format string with the rider type names joined by commas; e.g.
                        // Adult and Senior give "Adult, Senior".
                        textPassValue.text = String.format(riderType, pass.riderTypes.map { it.name }
                                .joinToString(", "))
                    } else {
                        val riderType = rootView.context.getString(R.string.attach_passes_eligible_fare_media_rider_type)
                        textPassValue.text = String.format(riderType,rootView.context.getString(R.string.na))
                    }
                }
            }
            "pass_display_name" -> {
                textPassImage.visibility = View.GONE
                pass.setFrenchParentLabelName()
                // The label is picked by the device language code, such as "en" or "fr".
                textPassValue.text = pass.getLabelName(Locale.getDefault().language)
                // The licence line is shown only when both plate and spot are present.
                if (getLicenceAndSpot(pass).isEmpty() || getLicenceAndSpot(pass) == "") {
                    licenseSpotTV.visibility = View.GONE
                } else {
                    licenseSpotTV.text = getLicenceAndSpot(pass)
                    licenseSpotTV.visibility = View.VISIBLE
                }
                textPassValue.textSize = 20f
                // Speaks the row type's item with underscores removed, then the label; e.g.
                // pass_display_name becomes "passdisplayname".
                pass.accessibilityText?.append("${singleItemRowType.item?.replace("_", "")}\n${textPassValue.text}\n")
            }
            "itinerary_short" -> {
                licenseSpotTV.visibility = View.GONE
                // isTicket is false for both lookups, which selects that variant of the filter and
                // Gson attribute reads.
                var toDisplayOrigin = getOrigin(pass, false)
                var toDisplayDestination = getDestination(pass, false)

                // Returning here also skips the accessibility append, so a pass lacking either
                // stop adds nothing to the spoken text.
                if (isODNull(toDisplayOrigin, toDisplayDestination)) {
                    textPassValue.visibility = View.GONE
                    return
                }
                textPassValue.visibility = View.VISIBLE
                if (singleItemRowType.rowNumber == 0) {
                    textPassImage.visibility = View.GONE
                    setODColor(textPassValue, co.tallato.sdk.R.color.black_overlay)
                    textPassValue.setTypeface(null, Typeface.NORMAL)
                    setTextAttributes(textPassValue, 16f, Typeface.BOLD)
                } else {
                    textPassImage.setImageDrawable(confHelper.getDrawableById(R.drawable.ic_origindestination_image))
                    textPassItem.text = "Stops : "
                    setODColor(textPassValue, android.R.color.black)
                    textPassValue.textSize = 14f
                    textPassValue.setPadding(16, 0, 0, 0)
                    // post runs after layout, when lineCount is known. If the stops wrap past one
                    // line, the label gets 52 pixels of bottom padding; otherwise it gets none.
                    textPassValue.post {
                        if (textPassValue.lineCount > 1)
                            textPassItem.setPadding(0, 0, 0, 52)
                        else
                            textPassItem.setPadding(0, 0, 0, 0)
                    }
                }
                // E.g. origin A and destination B display as "A / B" and are spoken as "A to B".
                textPassValue.text = toDisplayOrigin + " / " + toDisplayDestination
                setAccessibilityTextForOD(pass, textPassValue, toDisplayOrigin, toDisplayDestination)
            }
            "zones" -> {
                licenseSpotTV.visibility = View.GONE
                var toDisplayOriginZone = getOriginZone(pass)
                var toDisplayDestinationZone = getDestinationZone(pass)
                if (isODNull(toDisplayOriginZone, toDisplayDestinationZone)) {
                    textPassValue.visibility = View.GONE
                    return
                }
                textPassValue.visibility = View.VISIBLE
                // Same layout split as itinerary_short, but the heading style uses the
                // setTextAttributes defaults of 18sp normal text.
                if (singleItemRowType.rowNumber == 0) {
                    textPassImage.visibility = View.GONE
                    setODColor(textPassValue, co.tallato.sdk.R.color.black_overlay)
                    textPassValue.setTypeface(null, Typeface.NORMAL)
                    setTextAttributes(textPassValue)
                } else {
                    textPassItem.text = "Zones : "
                    textPassImage.setImageDrawable(confHelper.getDrawableById(R.drawable.ic_zones_image))
                    setODColor(textPassValue, android.R.color.black)
                    textPassValue.textSize = 16f
                    textPassValue.setPadding(16, 0, 0, 0)
                }
                textPassValue.text = toDisplayOriginZone + " / " + toDisplayDestinationZone
                setAccessibilityTextForOD(pass, textPassValue, toDisplayOriginZone, toDisplayDestinationZone)
            }
            "expiration" -> {
                licenseSpotTV.visibility = View.GONE
                if (passType != null) {
                    // For expired or unattached passes, the expiration string is parsed into a
                    // Calendar and written back through ApiUtility. Missing filter attributes are
                    // also built before the expiration is computed.
                    if (passType == PassType.EXPIRED || passType == PassType.UNATTACHED) {
                        if (pass.expirationDate != null)
                            pass.expirationDate = ApiUtility.getSFromCalendar(ApiUtility.getCalendarFromS(pass.expirationDate))
                        if (pass.filterAttributes == null)
                            pass.setFilterAttributesObj()
                    }
                }
                // This field only decides whether a date is attempted; the value shown comes from
                // PassesActivationCalculator.getExpiration.
                if (pass.expiration != null) {
                    textPassImage.setImageDrawable(confHelper.getDrawableById(R.drawable.ic_expiration))
                    textPassItem.text = rootView.context.getString(R.string.use_tickets_expiration) + " : "
                    // Status is compared with the localised "using" string, ignoring case; in that
                    // case a null computed expiration shows the n/a string.
                    if (pass.status.equals(textPassItem.context.getString(R.string.use_tickets_using), ignoreCase = true)) {
                        ArrayList<Pass>().add(pass)
                        if (((PassesActivationCalculator.getExpiration(pass)) != null)) {
                            textPassValue.text = getDate(PassesActivationCalculator.getExpiration(pass)!!.time, confHelper) + " " +
                                    getTime(PassesActivationCalculator.getExpiration(pass)!!.time, confHelper)
                        } else {
                            textPassValue.text = rootView.context.getString(R.string.na)
                        }
                    } else {
                        ArrayList<Pass>().add(pass)
                        val date = PassesActivationCalculator.getExpiration(pass)?.run { time }
                        // Outside the in-use case, a null expiration sets null text, which a
                        // TextView shows as empty.
                        textPassValue.text = date?.let { getDate(it, confHelper) + " " + getTime(it, confHelper) }
                    }
                } else {
                    textPassImage.setImageDrawable(confHelper.getDrawableById(R.drawable.ic_expiration))
                    textPassItem.text = rootView.context.getString(R.string.use_tickets_expiration) + " : "
                    textPassValue.text = rootView.context.getString(R.string.na)
                }
                // Appended for every expiration row, whether the value is a date, n/a or empty.
                pass.accessibilityText?.append(rootView.context.getString(R.string.use_tickets_expiration) +
                        " : " + textPassValue.text + "\n")
            }
            "dummy" -> {
                licenseSpotTV.visibility = View.GONE
                textPassImage.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the value's space in the layout, so the row
                // acts as a blank spacer sized by 14sp text and no padding.
                textPassValue.visibility = View.INVISIBLE
                textPassValue.textSize = 14f
                textPassValue.setPadding(0, 0, 0, 0)
            }
        }
    }
}
