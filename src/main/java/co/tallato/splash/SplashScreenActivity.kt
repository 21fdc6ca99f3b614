/*
 * Runs at app launch behind the system splash screen. It installs the splash, injects its
 * dependencies, tells the tutorial manager about the launch, reports accessibility and language
 * data to analytics, clears any pending logout, and then opens the ticket screen and closes
 * itself.
 */
package co.tallato.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityManager

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import co.tallato.AssetParser
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseActivity
import co.tallato.helpers.RxUtils
import co.tallato.sdk.TallatoSDK
import co.tallato.tutorial.TutorialManager
import co.tallato.use_tickets.UseTicketsActivity

import java.util.Locale
import javax.inject.Inject

class SplashScreenActivity : BaseActivity() {

    @Inject
    lateinit var assetParser: AssetParser

    @Inject
    lateinit var tutorialManager: TutorialManager

    @Inject
    lateinit var rxUtils: RxUtils

    private fun startAnalytics() {

        val configuration = resources.configuration

        val am = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Reported as 1 when either accessibility or touch exploration is on, otherwise 0.
        val screenReaderState = if (am.isEnabled || am.isTouchExplorationEnabled) 1 else 0

        // Stays empty if the locale lookup throws, so the analytics call still goes out.
        var deviceLanguage = ""
        try {
            deviceLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0].displayLanguage
            } else {
                @Suppress("DEPRECATION")
                Locale.getDefault().displayLanguage
            }
        } catch (exception: Exception) {
        }

        analyticsPlatformAdapter.accessibilityState(
                screenReaderState,
                configuration.fontScale.toDouble(),
                deviceLanguage
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Must come before super.onCreate so the splash library can attach to the activity.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // Must come before the tutorialManager call below, or reading that lateinit field throws.
        CustomerMobileApp.component.inject(this)

        tutorialManager.appLaunched()
        startAnalytics()

        if (TallatoSDK.isAwaitingLogout(applicationContext)) {
            TallatoSDK.logout(applicationContext)
        }

        startActivity(Intent(this, UseTicketsActivity::class.java))
        // Takes the splash off the back stack, so Back from the ticket screen does not return
        // here.
        finish()
    }

}
