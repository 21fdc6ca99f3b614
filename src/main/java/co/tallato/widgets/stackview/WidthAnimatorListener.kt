/*
 * Clears the animated view's hardware layer when its width animation ends.
 */
package co.tallato.widgets.stackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class WidthAnimatorListener(private val viewToAnimate: View?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        viewToAnimate!!.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
