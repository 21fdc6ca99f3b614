/*
 * Converts timestamps between API strings and Calendar objects, and offers small Android helpers
 * for checking connectivity, showing a one-button alert and reading an HTTP response body as text.
 * getCalendarFromApiString picks a parser by whether the string ends with a zone marker. Strings
 * with "Z" or an offset use a millisecond pattern and fall back to getCalendarFromS, while the
 * others go to getCalendarFromSNoZ and are read in the device's default zone. getSFromCalendar
 * writes the reverse format in UTC with a "Z" suffix.
 */
package co.tallato.sdk.Api

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import org.apache.http.HttpResponse
import timber.log.Timber

/**
 * This class will contain utility methods for the API
 */
object ApiUtility {
    private val TAG = ApiUtility::class.java.simpleName

    @JvmStatic
    fun getCalendarFromApiString(time: String?): Calendar? {
        // Null, the literal text "null" and the empty string all return null instead of reaching a
        // parser.
        if (time == null || time == "null" || time == "") return null
        // The regex matches a trailing offset such as "+05:30" or "-0500". Without one, and with
        // no z, a value like "2020-01-02T03:04:05" is treated as local time.
        return if (!time.toLowerCase().contains("z") && !Regex("[+-]\\d{2}:?\\d{2}$").containsMatchIn(time)) {
            getCalendarFromSNoZ(time)
        } else {
            try {
                val calendar = GregorianCalendar()
                // Pattern letter Z expects an RFC 822 offset, so "Z" is rewritten first, e.g.
                // "2020-01-02T03:04:05.123Z" becomes "2020-01-02T03:04:05.123+0000".
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(time.replace("Z", "+0000"))
                calendar.time = date
                calendar
            } catch (e: ParseException) {
                e.printStackTrace()
                // A lowercase z is uppercased so the fallback's own "Z" rewrite applies, and the
                // fallback can also parse strings without milliseconds.
                getCalendarFromS(time.replace('z', 'Z'))
            }

        }
    }

    @JvmStatic
    fun getCalendarFromS(time: String?): Calendar? {
        var time = time
        if (time == null || time == "null" || time == "") return null
        var calendar: Calendar? = GregorianCalendar()

        try {
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(time.replace("Z", "+0000"))
            calendar!!.time = date
        } catch (e: ParseException) {
            try {
                // XXX accepts ISO 8601 offsets such as "Z" or "+05:30", so this second try reads
                // the unmodified string without milliseconds.
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(time)
                calendar!!.time = date
            } catch (e1: ParseException) {
                e1.printStackTrace()
                // When both patterns fail, the caller gets null rather than a default date.
                calendar = null
            }
        }

        return calendar
    }

    private fun getCalendarFromSNoZ(time: String?): Calendar? {
        if (time == null || time == "null" || time == "") return null
        try {
            val calendar = GregorianCalendar()
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time)
            calendar.time = date
            return calendar
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }

    }

    @JvmStatic
    fun getSFromCalendar(c: Calendar?): String? {
        if (c == null) return null
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        // In UTC the formatted offset is always "+0000", so the replace below always turns it into
        // "Z".
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        val date = sdf.format(c.time)
        return date.replace("+0000", "Z")
    }

    @JvmStatic
    fun internetIsAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This returns true whenever an active network exists, without checking that it really
        // reaches the internet.
        return cm.activeNetworkInfo != null
    }

    @JvmStatic
    fun popDialog(context: Context?, title: String?, message: String?, buttonText: String?) {
        val alertDialogBuilder = AlertDialog.Builder(context)

        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        // The only button closes the dialog and triggers no other action.
        alertDialogBuilder.setPositiveButton(buttonText) { dialog, which -> dialog.cancel() }

        alertDialogBuilder.show()
    }

    @JvmStatic
    fun resultToString(response: HttpResponse): String {
        var result: String
        try {
            val inputStream = response.entity.content
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            try {
                while (true) {
                    // readLine returns null at the end of the stream, which ends the loop.
                    val line = reader.readLine() ?: break
                    // Each line is appended with a newline, e.g. "abc" becomes
                    // "abc\n".
                    sb.append(line).append("\n")
                }
            } finally {
                // Closing in finally releases the stream even when a read throws.
                inputStream.close()
            }
            result = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(TAG).d("Exception error $e")
            // Any failure, such as a missing entity, yields "", so an empty body and an error look
            // the same to callers.
            result = ""
        }

        return result
    }
}
