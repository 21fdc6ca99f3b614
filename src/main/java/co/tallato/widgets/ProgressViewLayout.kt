/*
 * Draws an indeterminate progress ring, a sweep-gradient circle spun by a looping animation,
 * behind the children of a FrameLayout. A ValueAnimator produces angles from 0 to 360 once per
 * second, and each update stores the angle, rotates the gradient's matrix about the center and
 * invalidates. dispatchDraw then passes the center, radius, angle and sweep to ArcUtils.drawArc.
 * onSizeChanged sets the geometry and builds the shader. The animation runs only while the view is
 * attached to a window.
 */
package co.tallato.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import co.tallato.R
import co.tallato.widgets.util.ArcUtils
import co.tallato.widgets.util.Util

class ProgressViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), ValueAnimator.AnimatorUpdateListener {

    /**
     * Latest animator value, from 0 to 360. It is both the start angle handed to ArcUtils and the
     * gradient's rotation.
     */
    private var currentAngle: Int = 0

    private val paint: Paint
    private var sweepShader: Shader? = null;
    private val sweepAngle: Int = 360
    private val center: PointF
    /**
     * Stays 0 until the first onSizeChanged.
     */
    private var radius: Float = 0.0F
    private var animator: ValueAnimator? = null
    private var gradientMatrix: Matrix? = null

    var strokeColor: Int = Color.BLACK

    var trailColor: Int = Color.TRANSPARENT

    var strokeWidth: Int = 0

    init {

        // The stroke is a fixed 2dp in pixels, and no attribute overrides it.
        strokeWidth = Util.dpToPx(2.0);
        val optionArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressViewLayout, 0, 0)
        // Indices 0 and 1 follow the attribute order in R.styleable.ProgressViewLayout. When an
        // attribute is absent, the color falls back to black or transparent.
        strokeColor = optionArray.getColor(0, strokeColor);
        trailColor = optionArray.getColor(1, trailColor);
        paint = Paint();
        paint.flags = Paint.ANTI_ALIAS_FLAG;
        paint.color = strokeColor;
        paint.style = Paint.Style.STROKE;
        paint.strokeWidth = strokeWidth.toFloat();
        center = PointF();
        // One full linear turn per second, repeated forever. onAttachedToWindow starts it and
        // onDetachedFromWindow cancels it.
        animator = ValueAnimator.ofInt(0, 360);
        animator?.duration = 1000L;
        animator?.interpolator = LinearInterpolator();
        animator?.repeatCount = ValueAnimator.INFINITE;
        animator?.addUpdateListener(this);
        gradientMatrix = Matrix();
        // Recycled only after both colors are read, because a TypedArray must not be read after
        // recycle.
        optionArray.recycle();

    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn before super, so the children paint on top of the ring.
        ArcUtils.drawArc(canvas, center, radius, currentAngle, sweepAngle, paint);
        super.dispatchDraw(canvas)
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        currentAngle = valueAnimator.animatedValue as Int;
        if (sweepShader != null) {
            // setRotate resets the matrix to a pure rotation by currentAngle. This replaces the
            // 270-degree start that onSizeChanged applies.
            gradientMatrix?.setRotate(currentAngle.toFloat(), center.x, center.y);
            sweepShader?.setLocalMatrix(gradientMatrix);
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.start();
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel();
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2.0F
        center.y = h / 2.0F
        // For a 200x100 view with a 6px stroke, the center is (100, 50) and the radius is 50 - 6 =
        // 44.
        radius = Math.min(w, h) / 2.0F - strokeWidth

        // With null positions the three colors are spaced evenly, so the ring fades from
        // trailColor into strokeColor and stays solid over its second half.
        sweepShader = SweepGradient(center.x, center.y,
                intArrayOf(trailColor,
                        strokeColor,
                        strokeColor), null);
        gradientMatrix = Matrix()
        // A SweepGradient starts at 3 o'clock. Rotating it 270 degrees in y-down coordinates moves
        // that start to 12 o'clock.
        gradientMatrix?.postRotate(270.0F, center.x, center.y);

        sweepShader?.setLocalMatrix(gradientMatrix);
        paint.shader = sweepShader;
    }

    fun setProgressColor(strokeColor: Int, trailColor: Int) {
        this.trailColor = trailColor;
        this.strokeColor = strokeColor;
        // Reruns onSizeChanged with the current size to rebuild the shader from the new colors.
        // paint.color keeps its initial value, but the shader decides the stroke's colors.
        onSizeChanged(width, height, width, height)
       invalidate();
        requestLayout();
    }
}
