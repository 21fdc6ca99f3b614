package co.tallato.widgets.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/**
 * Drawing of circle arcs given by centre and radius.
 */
object ArcUtils {

    /**
     * Draws the arc of the circle at [center] with [radius], from [startAngle] through
     * [sweepAngle] degrees (clockwise, 0 at three o'clock), with [paint]. A sweep of 360 draws the
     * whole ring.
     */
    @JvmStatic
    fun drawArc(canvas: Canvas, center: PointF, radius: Float, startAngle: Int, sweepAngle: Int, paint: Paint) {
        val oval = RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius)
        canvas.drawArc(oval, startAngle.toFloat(), sweepAngle.toFloat(), false, paint)
    }
}
