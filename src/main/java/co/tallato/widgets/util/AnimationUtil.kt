package co.tallato.widgets.util

import android.animation.PropertyValuesHolder
import android.view.View

/**
 * Property sets for the card animations of the stack view, each animating from the view's
 * current value to the given one.
 */
object AnimationUtil {

    /**
     * Vertical position, uniform scale and elevation of a stacked card.
     */
    @JvmStatic
    fun calcPropertyHolders(view: View, y: Float, scale: Float, elevation: Float): Array<PropertyValuesHolder> =
        arrayOf(
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.translationY, y),
            PropertyValuesHolder.ofFloat(View.SCALE_X, view.scaleX, scale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, view.scaleY, scale),
            PropertyValuesHolder.ofFloat("elevation", view.elevation, elevation)
        )

    /**
     * Vertical position and opacity, e.g. to fade a section header in place.
     */
    @JvmStatic
    fun calcPropertyHolderYandAlpha(y: Float, alpha: Float): Array<PropertyValuesHolder> =
        arrayOf(
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, y),
            PropertyValuesHolder.ofFloat(View.ALPHA, alpha)
        )

    /**
     * Horizontal position of a card, keeping its elevation.
     */
    @JvmStatic
    fun calcXPropertyHolders(view: View, x: Float): Array<PropertyValuesHolder> =
        calcXPropertyHolders(view, x, view.elevation)

    /**
     * Horizontal position and elevation of a card.
     */
    @JvmStatic
    fun calcXPropertyHolders(view: View, x: Float, elevation: Float): Array<PropertyValuesHolder> =
        arrayOf(
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, view.translationX, x),
            PropertyValuesHolder.ofFloat("elevation", view.elevation, elevation)
        )
}
