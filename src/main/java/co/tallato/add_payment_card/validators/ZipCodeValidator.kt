/*
 * Accepts codes made of letters, digits, spaces and hyphens whose trimmed length lies between
 * minLength and maxLength inclusive; its filter replaces the inherited one instead of adding to
 * it.
 */
package co.tallato.add_payment_card.validators

import android.text.Spanned

class ZipCodeValidator(private val maxLength: Int, private val minLength: Int) : EmptyValidator() {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var index = end - 1
        while (index >= start) {
            val charValue = source?.get(index)
            //allow (letters, digits, space, hyphen)
            if (charValue != null && !(Character.isLetterOrDigit(charValue) || Character.isSpaceChar(
                    charValue
                ) || Character.toString(charValue) == "-")
            ) {
                return ""
            }
            index--
        }
        return null
    }

    override fun isTextValid(): Boolean {
        return super.isTextValid() && textValue.length <= maxLength && textValue.length >= minLength
    }
}
