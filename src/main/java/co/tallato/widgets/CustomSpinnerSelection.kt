/*
 * A spinner that reports position 0 from getSelectedItemPosition while its own performClick is
 * running, and the real position at all other times.
 */
package co.tallato.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

class CustomSpinnerSelection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatSpinner(context, attrs, defStyle) {

    private var selectionEnabled = true

    override fun getSelectedItemPosition(): Int {
        return if (!selectionEnabled) {
            0
        } else super.getSelectedItemPosition()
    }

    override fun performClick(): Boolean {
        selectionEnabled = false
        val result = super.performClick()
        // The flag is restored only after super.performClick returns normally; if that call
        // throws, it stays false.
        selectionEnabled = true
        return result
    }
}
