package co.tallato.buy_tickets

import android.text.InputFilter
import android.text.Spanned

class QuantityFilter(private val minQuantity: Int, private val maxQuantity: Int): InputFilter {
    private fun isInRange(quantity: Int): Boolean = if (quantity in minQuantity..maxQuantity) true else false

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            val input = (source.subSequence(start, end).toString())
            // Builds the text as it would read after the edit; e.g. dest "1" plus typed "2" gives
            // 12, kept only if within minQuantity..maxQuantity.
            val destStr = (dest.subSequence(0, dstart).toString() + input + dest.subSequence(dend, dest.length)).toInt()
            // null keeps the typed input unchanged
            if (isInRange(destStr)) return null
        } catch (e: NumberFormatException) { }
        // Rejects out-of-range or unparseable results, including emptying the field.
        return ""
    }

}
