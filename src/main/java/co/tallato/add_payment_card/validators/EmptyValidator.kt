/*
 * Requires a non-blank entry and blocks surrogate characters and other symbols as they are typed;
 * subclasses read the trimmed text through textValue.
 */
package co.tallato.add_payment_card.validators

import android.text.Editable
import android.text.Spanned

open class EmptyValidator : TextValidator() {

    private var text = ""

    open override fun hasFullLengthText(): Boolean {
        return isTextValid
    }

    override fun isValid(): Boolean {
        return hasFullLengthText() && isTextValid
    }

    open val textValue: String
        get() = text

    override fun afterTextChanged(editable: Editable?) {
        text = editable.toString().trim()
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var index = start
        while (index < end) {
            val type =
                if (source != null) Character.getType(source[index]) else null
            // One such character rejects the whole inserted chunk; a null source is accepted.
            if (type == Character.SURROGATE.toInt() ||
                type == Character.OTHER_SYMBOL.toInt() //reject surrogates and other symbols (e.g. emoji)
            ) {
                return ""
            }
            index++
        }
        return null
    }

    override fun isTextValid(): Boolean {
        // Text is trimmed when saved, so "   " counts as empty; hasFullLengthText returns the same
        // check, so isValid equals isTextValid.
        return textValue.isNotEmpty()
    }
}
