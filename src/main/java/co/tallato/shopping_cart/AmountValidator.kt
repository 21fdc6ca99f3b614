package co.tallato.shopping_cart

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit unless the field's digits, with the typed digits put in place, form an int within the
 * bounds, e.g. dest "$1.5" plus "0" gives 150.
 */
class AmountValidator(private val minValue: Int, private val maxValue: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence {
        try {
            val beforeDecimal1 = dest.subSequence(0, dstart).toString().replace("[$,.]", "").replace("[^\\d]".toRegex(), "")
            val beforeDecimal2 = (source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length)).replace("[$,.]", "").replace("[^\\d]".toRegex(), "")
            val input = (beforeDecimal1 + beforeDecimal2).toInt()
            return if (isInRange(minValue, maxValue, input)) source else ""

        } catch (nfe: NumberFormatException) {
        }

        return ""
    }

    /**
     * Bounds may come in either order; both ends are inclusive.
     */
    private fun isInRange(a: Int, b: Int, c: Int): Boolean = if (b > a) c in a..b else c in b..a
}
