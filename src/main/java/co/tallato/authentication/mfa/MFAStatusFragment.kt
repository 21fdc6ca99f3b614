/*
 * Shows whether multi-factor authentication is enrolled on a toggle screen supplied by
 * BaseFeatureToggleFragment, and turns a tap on the switch into a request for the next stage. On
 * view creation it takes the view model shared with the hosting activity and reads the enrollment
 * status into enrolled. That flag then drives the switch position, its accessibility description
 * and, when enrolled, a masked mobile number. A tap posts a stage to the view model's
 * navigationState rather than flipping the setting directly.
 */
package co.tallato.authentication.mfa

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseFeatureToggleFragment
import co.tallato.widgets.util.Util
import javax.inject.Inject

class MFAStatusFragment : BaseFeatureToggleFragment() {

    /**
     * True only when mfaEnrollmentStatus is exactly 1; any other value counts as not enrolled.
     */
    private var enrolled: Boolean = false

    /**
     * Filled by onInject, then replaced in onViewCreated by the activity-scoped instance so both
     * read the same state.
     */
    @Inject
    lateinit var multiFactorAuthenticationViewModel: MultiFactorAuthenticationViewModel

    companion object {
        fun newInstance(): MFAStatusFragment {
            val args = Bundle()
            val fragment = MFAStatusFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The description names the action a tap would take, so an enabled switch reads the disable
     * string, a space, then the title. It calls requireView, so it works only while the view
     * exists.
     */
    private fun updateSwitchContentDescription(enabled: Boolean) {
        if (enabled) {
            requireView().findViewById<SwitchCompat>(R.id.switchCompat)
                .contentDescription =
                getString(co.tallato.nywaterway.R.string.two_factor_auth_enrollment_button_disable) + " " + getString(
                    co.tallato.nywaterway.R.string.two_factor_auth_title
                )

        } else {
            requireView().findViewById<SwitchCompat>(R.id.switchCompat)
                .contentDescription =
                getString(co.tallato.nywaterway.R.string.two_factor_auth_enrollment_button_enable) + " " + getString(
                    co.tallato.nywaterway.R.string.two_factor_auth_title
                )
        }
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    /**
     * Keeps the spoken description in step whenever the checked state changes.
     */
    override fun onSwitchCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        super.onSwitchCheckedChange(buttonView, isChecked)
        updateSwitchContentDescription(isChecked)
    }

    override fun onEditButtonClicked(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is shared with the hosting activity
        multiFactorAuthenticationViewModel =
            ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
                // Only MultiFactorAuthenticationViewModel can be built here, taken from the app
                // component; any other class throws.
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    if (modelClass == MultiFactorAuthenticationViewModel::class.java) {
                        @Suppress("UNCHECKED_CAST")
                        return CustomerMobileApp.appComponent
                            .getMultiFactorAuthenticationViewModel() as T
                    }
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }).get(MultiFactorAuthenticationViewModel::class.java)

        enrolled = multiFactorAuthenticationViewModel.mfaEnrollmentStatus == 1

        // The configured OTP length is formatted into the status message.
        val descriptionText: String = getString(
            co.tallato.nywaterway.R.string.two_factor_auth_status_screen_message,
            multiFactorAuthenticationViewModel.mfaConfig.config.otpLength
        )
        setDescription(descriptionText)
        // The switch is set before the description so the two agree.
        switchState = enrolled
        updateSwitchContentDescription(enrolled)

        if (enrolled) {
            // A null user or mobile falls back to an empty string before masking.
            val destinationNumber: String =
                multiFactorAuthenticationViewModel.user?.mobile ?: ""
            val formatted: String = Util.maskMobileNumber(destinationNumber)
            setAndDisplayMobileInformation(formatted, "")
        }

        requireView().findViewById<SwitchCompat>(R.id.switchCompat)
            .setOnClickListener {
                // An enrolled user is sent to the ENROLLMENT stage; otherwise the flow starts at
                // TYPE_SELECTION.
                if (enrolled) {
                    multiFactorAuthenticationViewModel.navigationState
                        .postValue(MultiFactorAuthenticationActivity.MFAStages.ENROLLMENT)

                } else {
                    multiFactorAuthenticationViewModel.navigationState
                        .postValue(MultiFactorAuthenticationActivity.MFAStages.TYPE_SELECTION)
                }
                // Keep the switch in its current state until the chosen flow completes
                switchState = enrolled
            }
    }
}
