package co.tallato.widgets.stackview.interpolators

import android.view.animation.Interpolator

import kotlin.math.cos
import kotlin.math.exp

/**
 * Damped spring: overshoots the end a little and settles, 1 - e^(-t/amplitude) * cos(frequency * t).
 * A smaller [amplitude] settles faster; a larger [frequency] swings more often.
 */
class SpringInterpolator(
    private val amplitude: Double,
    private val frequency: Double
) : Interpolator {

    override fun getInterpolation(input: Float): Float =
        (1.0 - exp(-input / amplitude) * cos(frequency * input)).toFloat()
}
