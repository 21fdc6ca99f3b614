package co.tallato.add_payment_card.Helper

import co.tallato.widgets.util.getDigitsOnly
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class CreditCardHelper {
    companion object {
        fun getDate(dateString: String): Date? {
            val digitsOnly = dateString.getDigitsOnly()
            // Only 4 digits (MMyy) or 6 digits (MMyyyy) give a format; any other count of digits
            // returns null.
            val dateFormat = getDateFormat(digitsOnly.length) ?: return null
            var date: Date? = null
            try {
                // Non-lenient parsing rejects a month such as 13 instead of rolling it over into
                // the next year.
                dateFormat.isLenient = false
                date = dateFormat.parse(digitsOnly)
            } catch (ignored: ParseException) {
            }
            return date
        }

        //This method will return either a fourDigit or Six Digit date format object
        fun getDateFormat(length: Int): SimpleDateFormat? {
            return when (length) {
                4 -> SimpleDateFormat("MMyy")
                6 -> SimpleDateFormat("MMyyyy")
                else -> null
            }
        }

        fun passesLuhnChecksum(number: String): Boolean {
            // Luhn algorithm: every second digit, counted from the right, is doubled
            // (starting with the second digit from the right).
            val dbl = arrayOf(
                intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9),
                intArrayOf(0, 2, 4, 6, 8, 1, 3, 5, 7, 9))
            val reversedStr = number.reversed().toString()

            var odd = 0
            var sum = 0

            // Sum it all up.
            for (value in reversedStr) {
                // Any non-digit, including a space, fails the whole check.
                if (!Character.isDigit(value)) {
                    return false
                }
                // Row 1 holds each digit doubled with its two digits added, e.g. 7 gives 14,
                // counted as 5. Example: "79" reversed is "97", 9 + 5 = 14, which fails.
                sum += dbl[odd and 1][value.code - '0'.code]
                odd++
            }

            return sum % 10 == 0
        }
    }
}
