/*
 * Reports a width that fits the text: after normal measuring, the measured width becomes the
 * widest laid-out line, rounded up, plus left and right padding, while the height stays as
 * measured.
 */
package co.tallato.widgets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class JustifiedTextView(context: Context, attrs: AttributeSet): AppCompatTextView(context, attrs) {
    private fun getMaxLineWidth(layout: Layout) : Float {
        val lineCount = layout.lineCount
        var lineWidth = 0.0f
        // An empty layout leaves the line width at 0, so the width is padding alone.
        if(lineCount > 0) {
            for(i in 0..(lineCount-1)) {
                lineWidth = Math.max(layout.getLineWidth(i), lineWidth)
            }
        }
        return lineWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val maxLineWidth = getMaxLineWidth(layout)
        setMeasuredDimension((Math.ceil(maxLineWidth.toDouble()).toInt() + paddingRight + paddingLeft), measuredHeight)
    }
}
