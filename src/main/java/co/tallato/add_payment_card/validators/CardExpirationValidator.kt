/*
 * Formats and validates an MM/YY expiry field. filter shapes each edit as it is typed, padding a
 * one-digit month and adding the slash. beforeTextChanged clears the parsed month and year, and
 * afterTextChanged parses them again. Text that does not parse therefore leaves both at 0 and
 * fails isTextValid, and isValid also needs at least five characters.
 */
package co.tallato.add_payment_card.validators

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import co.tallato.add_payment_card.Helper.CreditCardHelper
import java.util.Date

class CardExpirationValidator : TextValidator() {
	private var month = 0
	private var year = 0
	private var fullLength = false

	override fun afterTextChanged(editable: Editable?) {
		fullLength = editable!!.length >= 5
		val text = editable.toString()
		val d = CreditCardHelper.getDate(text) ?: return
		this.month = d.month + 1 //getMonth starts at 0
		this.year = d.year
		// Date.getYear counts years from 1900, so adding 1900 gives the full year.
		if (this.year < 1900) {
			this.year += 1900
		}
	}

	override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
		month = 0
		year = 0
		fullLength = false
	}

	override fun filter(
		source: CharSequence?,
		start: Int,
		end: Int,
		dest: Spanned?,
		dstart: Int,
		dend: Int
	): CharSequence? {
		val builder = SpannableStringBuilder(source)
		var newEnd = end

		// A first digit from 2 to 9 cannot begin a two-digit month, so "5" becomes "05".
		if (dstart == 0 && builder.isNotEmpty() && builder[0] > '1' && builder[0] <= '9') {
			builder.insert(
				0,
				"0"
			)
			newEnd += 1
		}

		val dStartToDend = dend - dstart

		//Enter single MM or MMY and '/' is appended
		if (dstart - dStartToDend <= 2 && (dstart + newEnd - dStartToDend) >= 2) {

			// Typing "1" after "0" gives dstart 1, newEnd 1 and slashPosition 1, so "/" is
			// appended and the field reads "01/".
			val slashPosition = 2 - dstart
			if (slashPosition == newEnd || (slashPosition >= 0 && slashPosition < newEnd) && builder[slashPosition] != '/') {
				builder.insert(
					slashPosition,
					"/"
				)
			}

		}

		val result = SpannableStringBuilder(dest)
			.replace(
				dstart,
				dend,
				builder,
				start,
				end
			).toString()

		if (result.isNotEmpty() && (result[0] < '0' || result[0] > '1')) {
			return "" // Month cannot start with anything other than 0 and 1
		}

		if (result.length >= 2) {
			if (result[0] != '0' && result[1] > '2') {
				return "" //Not a valid month
			}
			if (result[0] == '0' && result[1] == '0') {
				return "" //entered month cannot be 00
			}
		}

		return if (result.length > 5) {
			""//entered month / year > 5
		} else builder
	}

	override fun isTextValid(): Boolean {
		val now = Date()
		// Accepts months from the current month up to the same month 15 years ahead; a year left
		// at 0 by a failed parse always fails.
		return (month in 1..12 //month within 1-12
				&& year <= (now.year + 1900) + 15 // now + 15 years
				&& (year > (now.year + 1900) // now and later year
				|| year == (now.year + 1900) && month >= (now.month + 1))) // if same year, month must not be earlier

	}

	override fun isValid(): Boolean {
		return hasFullLengthText() && isTextValid
	}

	override fun hasFullLengthText(): Boolean {
		return fullLength
	}


}
