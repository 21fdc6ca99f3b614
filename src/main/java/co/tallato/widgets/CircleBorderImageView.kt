/*
 * An image view that draws a circular stroke over its image, centred and inset by the stroke
 * width. When an image tint list is set, the stroke uses the tint's default colour; otherwise it
 * uses strokeColor. setBorderStrokeWidth changes both the paint width and the inset used for the
 * radius.
 */
package co.tallato.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import co.tallato.widgets.util.Util

class CircleBorderImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    private val paint = Paint()
    var strokeColor  = Color.BLACK
    var strokeWidth = Util.dpToPx(2.0)

    init {
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
    }

    private fun getCurrentTintedColor() : Int {
        // The tint colour is written back to strokeColor, so it stays in use after the tint list
        // is cleared.
        strokeColor = when (imageTintList) {
                null -> strokeColor
                else -> imageTintList?.defaultColor ?: Color.BLACK
            }
        return strokeColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = getCurrentTintedColor()
        // Uses integer arithmetic: a 100×60 px view with a 6 px stroke gets radius 60 / 2 − 6 = 24
        // px, centred at (50, 30).
        val radius = width.coerceAtMost(height) / 2 - strokeWidth
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius.toFloat(), paint)
    }

    fun setBorderStrokeWidth(sizeInPx : Int) {
        paint.strokeWidth = sizeInPx.toFloat()
        strokeWidth = sizeInPx
        invalidate()
    }
}
