/*
 * A RadioButton styled in code for use inside a RadioGroup. It sets its own 48×36 dp layout params
 * with 2 dp margins, centres its text, and takes its background and text colour selectors from
 * resources.
 */
package co.tallato.widgets

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import co.tallato.nywaterway.R
import co.tallato.widgets.util.Util

class BmRadioButton  @JvmOverloads constructor(context: Context) : RadioButton(context) {

    init {
        layoutParams = RadioGroup.LayoutParams(Util.dpToPx(48.0), Util.dpToPx(36.0)).apply { setMargins(Util.dpToPx(2.0), Util.dpToPx(2.0), Util.dpToPx(2.0), Util.dpToPx(2.0)) }
        gravity = Gravity.CENTER
        // An empty StateListDrawable draws nothing, so the radio circle is hidden and only the
        // background shows the checked state.
        buttonDrawable = StateListDrawable()
        background = ContextCompat.getDrawable(context, R.drawable.selector_background_radio_button_amount)
        setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_color_radio_button_amount))
    }
}
