/*
 * Gathers static helpers that convert server timestamps in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
 * pattern to and from Calendar, compare them with the device clock, turn dp and millimetres into
 * pixels, and run code once a transition ends. Both clock checks parse through
 * convertToCalendarFormServer and treat a missing or unparsable time as a zero offset or as out of
 * range.
 */
package co.tallato.sdk

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import androidx.transition.Transition
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

class Utils {

    companion object {

        /**
         * Returns null for null, for empty text or for the literal text "null". Otherwise it
         * parses with the Z read as a literal and the zone fixed to UTC, and lets a ParseException
         * escape to the caller.
         */
        @Throws(ParseException::class)
        fun convertToCalendarFormServer(timeString: String?): Calendar? {

            if (timeString == null || timeString == "null" || timeString == "") {
                return null
            }

            val calendar = Calendar.getInstance()
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            val date = format.parse(timeString)
            calendar.time = date
            return calendar
        }

        @JvmStatic
        fun convertCalenderToServerTimeString(calendar: Calendar?): String? {
            calendar ?: return null
            // Formats in GMT, which has no offset from UTC, so the output matches what
            // convertToCalendarFormServer parses.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("GMT")
            return format.format(calendar.time)
        }

        fun getLocalTimeZone(): String {
            val tz = TimeZone.getDefault()
            return tz.getDisplayName(false, TimeZone.SHORT, Locale.getDefault())
        }

        @JvmStatic
        fun dpToPx(dp: Double): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.625
            // gives 26.25 + 0.5 = 26.75, which becomes 26.
            return (dp * displayMetrics.density + 0.5).toInt()
        }

        @JvmStatic
        fun mmToPx(mm: Int, activity: Activity): Int {
            val r = activity.resources
            val px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_MM,
                    mm.toFloat(),
                    r.displayMetrics
            )
            // Truncates toward zero, so 157.9 px yields 157.
            return px.toInt()
        }

        /**
         * Returns the device time minus the given server time in milliseconds,
         * or 0 if the server time is missing or cannot be parsed.
         */
        fun getTimeDifference(serverTime: String): Int {
            try {
                val serverCalendar = convertToCalendarFormServer(serverTime) ?: return 0

                val mobileCalendar = Calendar.getInstance()

                val mobileMillis = mobileCalendar.timeInMillis
                val serverMillis = serverCalendar.timeInMillis

                // Clamping keeps the Long within Int range before narrowing: a 3,000,000,000 ms
                // difference becomes 2,147,483,647 rather than wrapping to a negative value.
                return (mobileMillis - serverMillis)
                        .coerceIn(-Int.MAX_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
            } catch (e: ParseException) {

            }
            return 0
        }

        fun isServerTimeWithin5MinuteRange(serverTime: String): Boolean {
            try {

                val serverCalendar = convertToCalendarFormServer(serverTime) ?: return false

                val msCal = Calendar.getInstance()
                msCal.add(Calendar.MINUTE, -5)

                val maxCal = Calendar.getInstance()
                maxCal.add(Calendar.MINUTE, 5)

                // Both comparisons are strict, so a server time exactly on either 5-minute bound
                // counts as out of range.
                val before = serverCalendar.before(maxCal)
                val after = serverCalendar.after(msCal)

                return before && after
            } catch (e: ParseException) {

            }
            return false
        }

        @JvmStatic
        fun doAfterTransition(transition: Transition, runnable: Runnable) {
            // The runnable is invoked only from onTransitionEnd; the other callbacks do nothing.
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    runnable.run()
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}
            })
        }
    }
}
