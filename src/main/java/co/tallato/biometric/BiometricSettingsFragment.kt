/*
 * Shows a toggle for biometric sign-in, backed by BiometricKeystore. onViewCreated loads the
 * stored flag into biometricEnabledAtStart and the inherited switchState. onSwitchCheckedChange
 * refuses to switch on from a disabled start and shows a dialog instead. onStop saves the final
 * switch state.
 */
package co.tallato.biometric

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import co.tallato.R as LibR
import co.tallato.base.BaseFeatureToggleFragment
import co.tallato.data.sdk.BiometricKeystore
import co.tallato.nywaterway.R
import co.tallato.widgets.util.isBiometricReady

class BiometricSettingsFragment : BaseFeatureToggleFragment() {

    private var biometricEnabledAtStart = false

    /**
     * Falls back to the general settings screen if the security settings screen cannot be started.
     */
    private fun lunchBiometricSettings() {
        try {
            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
            startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
    }

    private fun showAlertToLogoutAndEnableBiometric() {
        val title = getString(R.string.settings_biometric_sign_out_title)
        val subtitle = getString(R.string.settings_biometric_sign_out_body)
        val body: String = String.format(subtitle, getString(R.string.app_name))
        val oKButtonText: String = getString(R.string.v3_popup_ok)
        showDialog(title, body, oKButtonText)
    }

    private fun showAlertToSetupBiometric() {
        val title = getString(R.string.settings_biometric_not_setup_title)
        val body = getString(R.string.settings_biometric_not_setup_body)
        val oKButtonText: String = getString(R.string.settings_biometric_not_setup_positive_button)
        val cancelButtonText: String = getString(R.string.popup_cancel)
        // The positive button opens device settings and the negative button does nothing.
        showDialog(title, body, oKButtonText, cancelButtonText, null, false, false,
            { lunchBiometricSettings() }, {})
    }

    override fun onStop() {
        super.onStop()
        context?.let {
            // Saves only when the state changed: enabled at start and now off gives one
            // setBiometricEnabled(false) call.
            val isAlterationInSetting = biometricEnabledAtStart != switchState
            if (isAlterationInSetting) {
                BiometricKeystore.setBiometricEnabled(switchState, it)
            }
            // Biometric data is cleared whenever the switch ends off, even if it was already off
            // at start.
            if (!switchState) {
                BiometricKeystore.removeBiometricData(it)
            }
        }
    }

    override fun onSwitchCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        super.onSwitchCheckedChange(buttonView, isChecked)
        // Turning the switch off, or any change when it was enabled at start, needs no further
        // handling.
        if (biometricEnabledAtStart || !isChecked) return

        (view?.findViewById<View>(LibR.id.switchCompat) as SwitchCompat).isChecked = false

        // With no context, or with biometrics not ready, the user is sent to set them up first.
        if (context == null || context?.isBiometricReady() == false) {
            showAlertToSetupBiometric()
        } else {
            showAlertToLogoutAndEnableBiometric()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDescription(getString(R.string.settings_biometric_description))
        context?.let {
            val isCurrentlyEnabled = BiometricKeystore.isBiometricEnabled(it)
            biometricEnabledAtStart = isCurrentlyEnabled
            switchState = isCurrentlyEnabled
        }
    }
}
