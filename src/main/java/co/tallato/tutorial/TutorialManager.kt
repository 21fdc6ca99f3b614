package co.tallato.tutorial

import android.content.SharedPreferences

import co.tallato.helpers.ConfHelper

/**
 * Keeps the state of the ticket-storage tutorial in the app's shared preferences: whether the app
 * was just launched (set by the splash screen, cleared by "Show me later") and whether the user has
 * acknowledged the tutorial ("Got it").
 */
class TutorialManager(
    private val confHelper: ConfHelper,
    private val sharedPreferences: SharedPreferences
) {

    /** Called once per start of the app, from the splash screen. */
    fun appLaunched() {
        sharedPreferences.edit().putBoolean(KEY_APP_LAUNCHED, true).apply()
    }

    /** "Show me later": the tutorial waits for the next launch. */
    fun setAppLaunchedFalse() {
        sharedPreferences.edit().putBoolean(KEY_APP_LAUNCHED, false).apply()
    }

    /** "Got it": the tutorial has been seen. */
    fun setPassTutorialShown() {
        sharedPreferences.edit().putBoolean(KEY_PASS_TUTORIAL_SHOWN, true).apply()
    }

    companion object {
        private const val KEY_APP_LAUNCHED = "TUTORIAL_APP_LAUNCHED"
        private const val KEY_PASS_TUTORIAL_SHOWN = "TUTORIAL_PASS_TUTORIAL_SHOWN"
    }
}
