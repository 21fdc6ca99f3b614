/*
 * Draws a check mark that fills the view and animates in or out as the view's selected state
 * changes. The materialWidth and checkMarkColor attributes are read once at construction, with
 * colorPrimary as the default colour. onSizeChanged keeps a bounds rectangle that onDraw passes to
 * BMWLIcons.drawCheckmarkMaterial with aspect-fit resizing, together with the current progress.
 * setSelected animates that progress between 0 and 50 over 200 ms and redraws on each frame.
 */
package co.tallato.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import co.tallato.R.styleable
import co.tallato.nywaterway.R
import co.tallato.stylekit.BMWLIcons

class CheckMarkView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var materialWidth: Float = 0F
    var checkMarkColor: Int = 0
        set(color) {
            field = color
            // Redraws so that a new colour shows at once.
            invalidate()
        }

    /**
     * Null until the first layout calls onSizeChanged, so a draw before that passes null bounds.
     */
    private var bounds: RectF? = null
    private var animationProgress: Float = 0F

    private var animator: ValueAnimator? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.CheckMarkView, defStyle, 0)
        materialWidth = typedArray.getDimension(styleable.CheckMarkView_materialWidth, 0F)
        checkMarkColor = typedArray.getColor(styleable.CheckMarkView_checkMarkColor, ContextCompat.getColor(context, R.color.colorPrimary))
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        BMWLIcons.drawCheckmarkMaterial(canvas, bounds, BMWLIcons.ResizingBehavior.AspectFit, checkMarkColor, animationProgress, materialWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0F, 0F, width.toFloat(), height.toFloat())
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Any running animation is cancelled first. The new one always starts from its end value,
        // 0 or 50, not from the current progress, so a quick toggle jumps before it animates.
        animator?.cancel()
        if (selected)
            animator = ValueAnimator.ofFloat(0F, 50F).apply {
                addUpdateListener { animationProgress = it.animatedValue as Float;invalidate() }
            }
        else
            animator = ValueAnimator.ofFloat(50F, 0F).apply {
                addUpdateListener { animationProgress = it.animatedValue as Float;invalidate() }
            }
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.duration = 200L
        animator?.start()
    }

}
