package co.tallato.base

/**
 * Told by [BaseMvvmFragment] when its fragment becomes visible (onStart) and when its view goes
 * away (onDestroyView).
 */
interface FragmentVisibilityListener {
    fun onVisibilityChange(isDisplayed: Boolean)
}
