/*
 * Helpers for checking server timestamps against the device clock, joining byte arrays and
 * converting between bytes and upper-case hex text. The time check relies on
 * convertToCalendarFormServer for parsing, and toHex writes the same upper-case alphabet that
 * hexStringToByteArray reads.
 */
package co.tallato.data.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Utils {
    private const val hexDigits = "0123456789ABCDEF"
    /**
     * Character form of the alphabet, so toHex can look up a digit directly by nibble value.
     */
    private val hexChars: CharArray = hexDigits.toCharArray()

    @JvmStatic
    fun isServerTimeWithin5MinuteRange(serverTime: String): Boolean {
        try {
            // A ParseException here makes the method return false.
            val serverCalendar = convertToCalendarFormServer(serverTime)
            val serverTimeMinusFiveMinutes = Calendar.getInstance()
            serverTimeMinusFiveMinutes.add(Calendar.MINUTE, -5)
            val serverTimePlusFiveMinutes = Calendar.getInstance()
            serverTimePlusFiveMinutes.add(Calendar.MINUTE, 5)
            // Both bounds are exclusive and taken from the device clock. A server time exactly
            // five minutes away counts as out of range.
            return serverCalendar!!.before(serverTimePlusFiveMinutes) && serverCalendar.after(serverTimeMinusFiveMinutes)
        } catch (e: ParseException) {
            return false
        }

    }

    fun concatArrays(first: ByteArray, vararg rest: ByteArray): ByteArray {
        var rv: Int = first.size

        for (array in rest)
            rv += array.size

        // copyOf pads the first array with zeros up to the total length. For example, sizes 2, 3
        // and 1 give length 6, and the rest arrays are then written at offsets 2 and 5.
        val newArray: ByteArray = first.copyOf(rv)

        var index: Int = first.size

        for (next in rest) {
            System.arraycopy(next, 0, newArray, index, next.size)
            index += next.size
        }

        return newArray
    }

    /**
     * Parses a server timestamp in UTC; returns null for a null, "null" or empty value.
     */
    @Throws(ParseException::class)
    fun convertToCalendarFormServer(dateString: String?): Calendar? {
        if (dateString != null && dateString != "null" && dateString != "") {

            val cal = Calendar.getInstance()
            val df = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
            )
            // The 'Z' in the pattern is a quoted literal, so this zone setting is what makes the
            // text read as UTC.
            df.timeZone = TimeZone.getTimeZone("UTC")
            val startDate = df.parse(dateString)
            cal.time = startDate
            return cal
        } else return null
    }

    /**
     * Convert an upper-case hex string into a byte array, two characters per byte.
     *
     * @param data data
     * @return byte array
     */
    fun hexStringToByteArray(data: String): ByteArray {

        val result = ByteArray(data.length / 2)

        for (i in data.indices step 2) {
            val firstIndex = hexDigits.indexOf(data[i])
            val secondIndex = hexDigits.indexOf(data[i + 1])

            // For "A3", digit A is 10 and digit 3 is 3. Shifting gives 160, OR-ing gives 163, and
            // toByte turns that into -93.
            val octet = firstIndex.shl(4).or(secondIndex)
            // Shifting right by one maps each even character index to its byte index.
            result[i.shr(1)] = octet.toByte()
        }

        return result
    }

    fun toHex(byteArray: ByteArray): String {
        val sb = StringBuffer()
        for (i in byteArray.indices) {

            // toInt sign-extends, so the mask is needed. Byte -93 becomes 0xFFFFFFA3, which masks
            // to 0xA0 and shifts to 10, giving 'A'.
            val highChar = hexChars[byteArray[i].toInt().and(0xf0).ushr(4)]
            val lowChar = hexChars[byteArray[i].toInt().and(0xf)]
            sb.append(highChar)
            sb.append(lowChar)

        }
        return sb.toString()
    }
}
