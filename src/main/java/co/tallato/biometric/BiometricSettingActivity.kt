/*
 * Shows the biometric settings screen. It takes the toolbar title from the launching intent and
 * puts a BiometricSettingsFragment in the container.
 */
package co.tallato.biometric

import android.os.Bundle
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class BiometricSettingActivity : ToolbarActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_biometric_settings
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        // If the intent has no extras bundle, the title passed is null.
        setToolbarTitle(bundle?.getString("title"))
        replaceFragment(BiometricSettingsFragment(), R.id.container)
    }
}
