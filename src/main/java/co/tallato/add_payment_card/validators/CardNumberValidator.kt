/*
 * Formats a card-number field into space-separated groups and checks it against the card length
 * and the Luhn checksum. filter caps the digit count at the length PaymentCard reports for the
 * prefix and inserts spaces into typed text. afterTextChanged then stores the digits and rewrites
 * the Editable so that spaces sit only at group positions. deletedSpacePosition passes a
 * backspaced space from filter to afterTextChanged, which then also removes the digit in front of
 * it.
 */
package co.tallato.add_payment_card.validators

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import co.tallato.add_payment_card.Helper.CreditCardHelper
import co.tallato.add_payment_card.PaymentCard
import co.tallato.widgets.util.getDigitsOnly

class CardNumberValidator : TextValidator() {
	private var deletedSpacePosition = 0
	private var digits = ""

	override fun filter(
		source: CharSequence,
		start: Int,
		end: Int,
		dest: Spanned,
		dstart: Int,
		dend: Int
	): CharSequence {

		val cardNumber = SpannableStringBuilder(dest).replace(
			dstart,
			dend,
			source,
			start,
			end
		).toString()

		val digitsOnly = cardNumber.getDigitsOnly()
		val cardNumberLength: Int = PaymentCard.fromPaymentCardNumber(digitsOnly).numberLength

		// A length of -1 passes the input through unchanged, with no cap and no spacing.
		if (cardNumberLength == -1) {
			return source
		} else if (digitsOnly.length > cardNumberLength) {
			return ""
		}

		return SpannableStringBuilder(source).apply {
			val spacingPositions = if (cardNumberLength == 15) spacingPositions15 else spacingPositions16
			val dStartToDend = dend - dstart
			var newEnd = end
			// Typing "5" after "1234" gives dstart 4 and spacePositionInSource 0, so a space goes
			// in front of it and the field reads "1234 5".
			for (spacePosition in spacingPositions) {
				if (source.isEmpty() && dstart == spacePosition && dest[dstart] == ' ') {
					deletedSpacePosition = spacePosition //on delete last space
				}
				if (dstart - dStartToDend <= spacePosition && dstart + newEnd - dStartToDend >= spacePosition) {
					val spacePositionInSource = spacePosition - dstart
					if (spacePositionInSource == end //1) appending at the end
						//2) user typed value at spacePosition
						|| (spacePositionInSource >= 0 && spacePositionInSource < end) && this[spacePositionInSource] != ' '
					) {
						this.insert(
							spacePositionInSource,
							" "
						)
						newEnd++
					}
				}
			}
		}

	}

	override fun afterTextChanged(editable: Editable?) {
		if (editable == null || editable.isEmpty()) {
			digits = ""
			return
		}

		digits = editable.toString().getDigitsOnly()

		val card = PaymentCard.fromPaymentCardNumber(digits)
		val spacePosition = deletedSpacePosition
		// Backspacing the space in "1234 5" removes it in filter; here the "4" before it is
		// deleted too, which leaves "1235".
		if (spacePosition > 1) { //restore deleted space
			val restoreTextPosition = spacePosition - 1
			deletedSpacePosition = 0
			if (spacePosition > restoreTextPosition) {
				editable.delete(
					restoreTextPosition,
					spacePosition
				)
			}
		}

		// Traversing through the editable: spaces at 4,11 for 15-digit numbers, at 4,9,14 for 14- and 16-digit numbers
		var i = 0
		// Walks the text, adding a missing space at each group position and deleting any other
		// space; i-- rechecks the index that the deletion shifted into.
		while (i < editable.length) {
			val text = editable[i]
			if (card.numberLength == 15 && (i == 4 || i == 11) || (card.numberLength == 16 || card.numberLength == 14) && (i == 4 || i == 9 || i == 14)) {

				if (text != ' ') {
					editable.insert(
						i,
						" "
					)
				}
			} else if (text == ' ') {
				editable.delete(
					i,
					i + 1
				)
				i--
			}

			i++
		}
	}

	override fun isTextValid(): Boolean {
		return hasFullLengthText() && CreditCardHelper.passesLuhnChecksum(digits)
	}

	override fun isValid(): Boolean {
		return hasFullLengthText() && isTextValid
	}

	override fun hasFullLengthText(): Boolean {
		if (digits.isEmpty()) {
			return false
		}
		val card: PaymentCard = PaymentCard.fromPaymentCardNumber(digits)
		// A prefix that PaymentCard sizes as -1 never matches a digit count, so that number never
		// counts as full length.
		return digits.length == card.numberLength
	}

	companion object {
		private val spacingPositions15 =
			arrayOf(4, 11)
		private val spacingPositions16 =
			arrayOf(
				4,
				9,
				14
			)
	}
}
