/*
 * Shows the step of the multi-factor flow that offers to enable or disable MFA, with wording
 * chosen by the view model's enrollment status. The fragment shares one
 * MultiFactorAuthenticationViewModel with its activity. It never navigates itself: each outcome is
 * posted to navigationState for the activity to act on. Button clicks either post a stage directly
 * or start setupMFA or updateConfig. Their results return through observed LiveData
 * (pinRequestStatus, updateConfigStatus, displayState, enrolmentErrorData), which then show
 * loading, content or errors in emptyStateLayout, or post the next stage.
 */
package co.tallato.authentication.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity.MFAStages
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentMfaEnrollmentBinding
import co.tallato.nywaterway.R
import co.tallato.sdk.remote_config.ConfigPair
import co.tallato.sdk.invisible
import co.tallato.sdk.show
import javax.inject.Inject

class MFAEnrollmentFragment : BaseMvvmFragment() {

    lateinit var binding: FragmentMfaEnrollmentBinding
    /**
     * Filled by onInject, then replaced in onViewCreated with the activity-scoped instance, so
     * every read after that point uses the shared view model.
     */
    @Inject
    lateinit var viewModel: MultiFactorAuthenticationViewModel

    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        // Connection errors replace the content in the empty-state layout instead of opening a
        // dialog. The passed actions are ignored, and confirming always closes the flow.
        binding.emptyStateLayout.showError(
            R.drawable.error_material,
            getString(R.string.change_password_popup_conErrorTitle),
            getString(R.string.change_password_Popup_con_error_body),
            getString(R.string.ok)
        ) {
            viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
        }
    }

    override fun onOffline() {
        super.onOffline()
        // Only negativeAction is given; every other argument keeps the base class default, which
        // this override ignores anyway.
        connectionErrorDialog(
            negativeAction = {}
        )
    }

    override fun onOnline() {
        super.onOnline()

        // Restores the content view, hiding any connection error shown while offline.
        binding.emptyStateLayout.showContent()
    }

    override fun showDefaultErrorDialog(
        title: String?,
        errorMsg: String?,
        finishActivity: Boolean
    ) {
        binding.emptyStateLayout.showError(
            R.drawable.error_material,
            title,
            errorMsg,
            getString(R.string.ok)
        ) {
            viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
        }
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMfaEnrollmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keyed by the activity, so the factory runs only when the activity's store has no
        // instance yet. It then builds the view model from the app component, and asking it for
        // any other class throws.
        viewModel = ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass == MultiFactorAuthenticationViewModel::class.java) {
                    return CustomerMobileApp.appComponent.multiFactorAuthenticationViewModel as T
                }
                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        }).get(MultiFactorAuthenticationViewModel::class.java)

        // Status 1: MFA is enabled, so offer to disable it
        if (viewModel.mfaEnrollmentStatus == 1) {
            updateUI(
                title = getString(R.string.two_factor_auth_enrollment_disable_title),
                message = getString(R.string.two_factor_auth_enrollment_disable_message),
                showNeverAskAgain = false,
                positiveButtonText = getString(R.string.two_factor_auth_enrollment_button_disable),
                negativeButtonText = getString(R.string.popup_cancel)
            )
        } else {
            // Every status other than 1 gets the enable wording. The message embeds the OTP length
            // from the MFA config. The checkbox is hidden when the flow was launched for STATUS.
            updateUI(
                title = getString(R.string.two_factor_auth_enrollment_enable_title),
                message = getString(
                    R.string.two_factor_auth_enrollment_enable_message,
                    viewModel.mfaConfig.config.otpLength
                ),
                showNeverAskAgain = viewModel.launchPurpose != MFAStages.STATUS,
                positiveButtonText = getString(R.string.two_factor_auth_enrollment_button_enable),
                negativeButtonText = getString(R.string.two_factor_auth_enrollment_button_not_now)
            )
        }

        // A ticked checkbox disables enabling and relabels the negative button. The negative click
        // handler reads the same checkbox to decide whether to store the preference.
        binding.dontAskAgainCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.buttonContainer.positiveActionButton.isEnabled = false
                binding.buttonContainer.negativeActionButton.text =  getString(R.string.two_factor_auth_enrollment_button_never_ask)
            } else {
                binding.buttonContainer.positiveActionButton.isEnabled = true
                binding.buttonContainer.negativeActionButton.text =  getString(R.string.two_factor_auth_enrollment_button_not_now)
            }
        }

        viewModel.enrolmentErrorData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                handleError(it)
            }
        }

        // Loading texts differ for a config update and for an MFA setup request, and NONE brings
        // back the content. Any other state leaves the layout as it is.
        viewModel.displayState.observe(viewLifecycleOwner) { displayState ->
            when (displayState) {
                MultiFactorAuthenticationViewModel.DisplayState.UPDATING_CONFIG -> {
                    binding.emptyStateLayout.showLoading(
                        R.drawable.device_material,
                        getString(R.string.two_factor_auth_enrollment_updating_config)
                    )
                }
                MultiFactorAuthenticationViewModel.DisplayState.SETUP_MFA -> {
                    binding.emptyStateLayout.showLoading(
                        R.drawable.device_material,
                        getString(R.string.two_factor_auth_requesting_verification_code)
                    )
                }
                MultiFactorAuthenticationViewModel.DisplayState.NONE -> {
                    binding.emptyStateLayout.showContent()
                }
                else -> {}
            }
        }

        // A successful config update, such as storing the never-ask choice, ends the flow. A false
        // or already-handled result does nothing.
        viewModel.updateConfigStatus.observe(viewLifecycleOwner) { event ->
            if (event.contentIfNotHandled == true) {
                viewModel.navigationState.postValue(MFAStages.CLOSE)
            }
        }

        binding.buttonContainer.positiveActionButton.setOnClickListener {
            // Disabling sends the user's mobile number to setupMFA with false. If there is no user
            // or no mobile number, the click does nothing. Enabling moves on to choosing a factor
            // type.
            if (viewModel.mfaEnrollmentStatus == 1) {
                viewModel.user?.let {
                    it.mobile?.let {
                        viewModel.setupMFA(it, false)
                    }
                }
            } else {
                viewModel.navigationState.postValue(MFAStages.TYPE_SELECTION)
            }
        }

        // User initiated mfa enable/disable request received
        // here so navigate to verification stage.
        viewModel.pinRequestStatus.observe(viewLifecycleOwner) { data ->
            binding.emptyStateLayout.showContent()
            // Content is shown again whatever the result, so a failed request also clears the
            // setup loading view.
            if (data.contentIfNotHandled == true) {
                viewModel.navigationState.postValue(MFAStages.VERIFICATION)
            }
        }

        binding.buttonContainer.negativeActionButton.setOnClickListener {
            // With status 1 the button means cancel and goes BACK. Otherwise a ticked checkbox
            // stores the string value "2" under mfa_enrollment_status, and the flow closes only
            // once updateConfigStatus reports success. An unticked checkbox closes at once.
            if (viewModel.mfaEnrollmentStatus == 1) {
                viewModel.navigationState.postValue(MFAStages.BACK)
            } else if (binding.dontAskAgainCheckbox.isChecked) {
                viewModel.updateConfig(ConfigPair("mfa_enrollment_status", "2"))
            } else {
                viewModel.navigationState.postValue(MFAStages.CLOSE)
            }
        }
    }

    /**
     * Applies one wording set to the title, message and both buttons, and sets whether the
     * never-ask checkbox is visible.
     */
    private fun updateUI(
        title: String,
        message: String,
        showNeverAskAgain: Boolean,
        positiveButtonText: String,
        negativeButtonText: String
    ) {
        binding.mfaEnrollmentTitleText.text = title
        binding.mfaEnrollmentMessageText.text = message

        if (showNeverAskAgain) {
            binding.dontAskAgainCheckbox.show()
        } else {
            binding.dontAskAgainCheckbox.invisible()
        }

        binding.buttonContainer.positiveActionButton.text = positiveButtonText
        binding.buttonContainer.negativeActionButton.text = negativeButtonText
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; all state comes from the shared view
         * model.
         */
        fun newInstance() = MFAEnrollmentFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
