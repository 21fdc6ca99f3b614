package co.tallato.widgets.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * "Added to cart" animation: a snapshot of the target view flies over the activity's window to the
 * destination view (the cart icon), shrinking to its size and fading, and is then removed.
 * Configure with the setters, then call [startAnimation].
 */
class AddToCartAnimationUtil {

    private var activity: Activity? = null
    private var targetView: View? = null
    private var destView: View? = null
    private var moveDuration: Int = 1000

    fun attachActivity(activity: Activity): AddToCartAnimationUtil = apply { this.activity = activity }

    fun setTargetView(view: View): AddToCartAnimationUtil = apply { targetView = view }

    fun setMoveDuration(duration: Int): AddToCartAnimationUtil = apply { moveDuration = duration }

    fun setDestView(view: View?): AddToCartAnimationUtil = apply { destView = view }

    /**
     * Does nothing until the activity and both views are set and the target has been laid out.
     */
    fun startAnimation() {
        val activity = activity ?: return
        val target = targetView ?: return
        val dest = destView ?: return
        if (target.width == 0 || target.height == 0) return

        val snapshot = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        target.draw(Canvas(snapshot))

        val windowRoot = activity.window.decorView as ViewGroup
        val start = IntArray(2).also { target.getLocationInWindow(it) }
        val end = IntArray(2).also { dest.getLocationInWindow(it) }

        val flyingView = ImageView(activity).apply {
            setImageBitmap(snapshot)
            x = start[0].toFloat()
            y = start[1].toFloat()
        }
        windowRoot.addView(flyingView, ViewGroup.LayoutParams(target.width, target.height))

        val scale = if (dest.width > 0) dest.width.toFloat() / target.width else 0.1f
        flyingView.animate()
            .x(end[0] + dest.width / 2f - target.width / 2f)
            .y(end[1] + dest.height / 2f - target.height / 2f)
            .scaleX(scale)
            .scaleY(scale)
            .alpha(0.3f)
            .setDuration(moveDuration.toLong())
            .withEndAction { windowRoot.removeView(flyingView) }
            .start()
    }
}
