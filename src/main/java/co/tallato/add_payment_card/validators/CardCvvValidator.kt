/*
 * Limits a CVV field to requiredLength characters and reports it valid only at exactly that
 * length, judged on the text saved after each change.
 */
package co.tallato.add_payment_card.validators

import android.text.Editable
import android.text.Spanned

class CardCvvValidator(private var requiredLength: Int) : TextValidator() {
	private var text: String = ""

	override fun filter(
		source: CharSequence?,
		start: Int,
		end: Int,
		dest: Spanned?,
		dstart: Int,
		dend: Int
	): CharSequence? {
		// With requiredLength 3, typing into "123" gives 3 - 0 + 1 = 4, so the input is dropped;
		// deletions (end 0) always pass.
		return if (end > 0 && dest != null && (dest.length - (dend - dstart) + end) > requiredLength) {
			""
		} else null
	}

	override fun hasFullLengthText(): Boolean {
		return isTextValid
	}

	override fun afterTextChanged(editable: Editable?) {
		text = editable.toString()
	}

	override fun isTextValid(): Boolean {
		return text.length == requiredLength
	}

	override fun isValid(): Boolean {
		return isTextValid
	}

	fun setRequiredLength(requiredLength: Int) {
		this.requiredLength = requiredLength
	}
}
