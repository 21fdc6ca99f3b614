/*
 * Collects a one-time verification code and sends it to the shared
 * MultiFactorAuthenticationViewModel, then shows progress, result and error screens in the
 * binding's emptyStateLayout. The fragment sets up its text and buttons from the view model's
 * launchPurpose, enrollment status and mfaConfig. The positive button starts either signInMFA or
 * validateCode. LiveData observers registered in setupObservers move the layout between loading,
 * content, success and error views. Every exit is a MFAStages value posted to navigationState,
 * which the hosting activity reacts to.
 */
package co.tallato.authentication.mfa

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentMfaVerificationBinding
import co.tallato.domain.model.common.BMError
import co.tallato.nywaterway.R
import co.tallato.widgets.util.Util
import co.tallato.sdk.hide
import co.tallato.widgets.util.postDelay
import co.tallato.widgets.util.requestAccessibilityFocus
import co.tallato.sdk.show
import javax.inject.Inject

/**
 * Expects the view model to have launchPurpose, mfaConfig and mobileNumber set before the view is
 * created, since onViewCreated reads them right away.
 */
class MFAVerificationFragment : BaseMvvmFragment() {

    companion object {

        /**
         * Creates a new instance of [MFAVerificationFragment] with empty arguments.
         *
         * @return A new instance of [MFAVerificationFragment]
         */
        fun newInstance() = MFAVerificationFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Assigned in onCreateView, so it may only be touched from onCreateView onward, including
     * inside observers and click listeners.
     */
    lateinit var binding: FragmentMfaVerificationBinding

    @Inject
    lateinit var viewModel: MultiFactorAuthenticationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to the container and returns the root view.
        binding = FragmentMfaVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onInject() = CustomerMobileApp.appComponent.inject(this)

    override fun onOffline() {
        super.onOffline()
        // Passes an empty negative action, but the override further down ignores its arguments and
        // shows an inline error whose OK closes the flow.
        connectionErrorDialog(negativeAction = { })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the injected instance with the activity-scoped one, so this fragment shares
        // state such as navigationState and launchPurpose with the activity and its other
        // fragments; setupObservers must run after this assignment.
        viewModel = ViewModelProvider(requireActivity(), createViewModelFactory(MultiFactorAuthenticationViewModel::class.java)).get(MultiFactorAuthenticationViewModel::class.java)
        setupObservers()
        binding.apply {
            include1.positiveActionButton.text = getString(R.string.two_factor_auth_verify_button)
            include1.negativeActionButton.text = getString(R.string.popup_cancel)
            resendCodeButton.setOnClickListener {
                viewModel.requestResendCode()
            }
            // Posting BACK leaves navigation to the activity's observer of navigationState.
            changeButton.setOnClickListener {
                //Navigate back to last visible fragment
                viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.BACK)
            }
            include1.positiveActionButton.setOnClickListener {
                //validate 2Fa Code  and return if success
                val code = editTextPin.text.toString()
                // The code must be exactly otpLength characters; with otpLength 6, entering "1234"
                // shows the error formatted with 6. Longer input cannot occur because of the
                // length filter set below.
                if (code.length == viewModel.mfaConfig.config.otpLength) {
                    // A VERIFICATION launch signs in with the code, and any other purpose only
                    // validates it.
                    if (viewModel.launchPurpose == MultiFactorAuthenticationActivity.MFAStages.VERIFICATION) {
                        viewModel.signInMFA(code)
                    } else {
                        viewModel.validateCode(code)
                    }
                } else {
                    pinTextInputLayout.error = getString(R.string.two_factor_auth_enter_valid_code, viewModel.mfaConfig.config.otpLength)
                }
            }
            include1.negativeActionButton.setOnClickListener {
                viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
            }
            // Caps the field at otpLength characters, so a full-length code is the only input that
            // passes the check above.
            editTextPin.filters = arrayOf(InputFilter.LengthFilter(viewModel.mfaConfig.config.otpLength))
        }
        // Both views start hidden, and only the non-verification branch can show them again.
        binding.authenticationMethod.hide()
        binding.changeButton.hide()
        if (viewModel.launchPurpose == MultiFactorAuthenticationActivity.MFAStages.VERIFICATION) {
            binding.titleText.text = getString(R.string.two_factor_auth_verify_title)
            binding.descriptionText.text = getString(R.string.two_factor_auth_verify_message, viewModel.mfaConfig.config.otpLength, Util.maskMobileNumber(viewModel.mobileNumber))
            getString(R.string.two_factor_auth_validation_warning_message_with_support).also { warningMsg ->
                SpannableStringBuilder(warningMsg).apply {
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = Unit
                    }, warningMsg.length - 15, warningMsg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(UnderlineSpan(), warningMsg.length - 15, warningMsg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.also {
                    binding.warningMessage.text = it
                }
            }
        } else {
            // The title reads the view model's own mfaEnrollmentStatus, while the visibility check
            // below reads user?.mfaEnrollmentStatus, so the two can disagree.
            binding.titleText.text = if (viewModel.mfaEnrollmentStatus == 1) getString(R.string.two_factor_auth_verify_title_disable) else getString(R.string.two_factor_auth_authenticate_your_account)
            binding.descriptionText.text = getString(R.string.two_factor_auth_verification_code_message, viewModel.mfaConfig.config.otpLength)
            binding.warningMessage.text = getString(R.string.two_factor_auth_validation_warning_message)
            binding.authenticationMethod.text = viewModel.mobileNumber
            binding.authenticationMethod.contentDescription = viewModel.mobileNumber.replace("", " ")
            // A null user also makes the number and the change button visible.
            if (viewModel.user?.mfaEnrollmentStatus != 1) {
                binding.authenticationMethod.show()
                binding.changeButton.show()
            }
        }
        binding.editTextPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Any edit clears the error message set by a failed length check or an incorrect code
            // response.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    binding.pinTextInputLayout.run { error = "" }
        })

        // Move accessibility focus to the description once the screen has settled
        postDelay(500) {
            binding.descriptionText.requestAccessibilityFocus()
        }
    }

    private fun setupObservers() {
        // Both validation and sign-in show the same validating spinner; resend shows its own
        // message, and any other state returns to the form.
        viewModel.displayState.observe(viewLifecycleOwner, { state ->
            when (state) {
                MultiFactorAuthenticationViewModel.DisplayState.VALIDATE_CODE,
                MultiFactorAuthenticationViewModel.DisplayState.MFA_SIGN_IN -> {
                    binding.emptyStateLayout.showLoading(R.drawable.locked_material, getString(R.string.two_factor_auth_validating))
                }
                MultiFactorAuthenticationViewModel.DisplayState.RESEND_CODE_REQUEST -> {
                    binding.emptyStateLayout.showLoading(R.drawable.locked_material, getString(R.string.two_factor_auth_validation_requesting_resend_code))
                }
                else -> {
                    binding.emptyStateLayout.showContent()
                }
            }
        })
        // Returns to the form before checking the event, so the spinner clears even when the event
        // was already handled; only an unhandled event opens the success dialog.
        viewModel.resendCodeStatus.observe(viewLifecycleOwner, { event ->
            binding.emptyStateLayout.showContent()
            event.contentIfNotHandled?.run {
                showDialog(getString(R.string.success), getString(R.string.two_factor_auth_resend_success_message), getString(R.string.ok))
            }
        })
        viewModel.validationStatus.observe(viewLifecycleOwner, { event ->
            event.peekContent().takeIf { it }?.run {
                onValidationSuccess()
            }
        })
        // The event content becomes authToken, and exitState 1 is recorded before CLOSE is posted
        // so the activity can read both when it closes.
        viewModel.signInStatus.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.run {
                viewModel.exitState = 1
                viewModel.authToken = this
                viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
            }
        })
        viewModel.validationErrorData.observe(viewLifecycleOwner, { event ->
            event.contentIfNotHandled?.run {
                // Only this error code is shown inline as an incorrect code, with the form visible
                // again; any other code goes to handleError.
                when (code) {
                    915105 -> {
                        binding.pinTextInputLayout.error = getString(R.string.two_factor_auth_incorrect_verification_code)
                        binding.emptyStateLayout.showContent()
                    }
                    else -> handleError(this)
                }
            }
        })
    }

    /**
     * Shows the error inside emptyStateLayout instead of a dialog, and a null title or message
     * falls back to default strings. finishActivity is not read: try again returns to the form and
     * skip posts CLOSE.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        (title ?: getString(co.tallato.sdk.R.string.something_went_wrong)).also { errorTitle ->
            (errorMsg ?: getString(R.string.two_factor_auth_enable_failure_message)).also { message ->
                getString(R.string.try_again).also { positiveText ->
                    getString(R.string.two_factor_auth_button_skip).also { negativeText ->
                        binding.emptyStateLayout.show(R.drawable.error_material, errorTitle, message, positiveText, negativeText, {
                            binding.emptyStateLayout.showContent()
                        }, {
                            viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
                        })
                    }

                }
            }
        }
    }

    /**
     * Sets exitState to 1 before choosing a success screen, and both screens post CLOSE from their
     * only button.
     */
    private fun onValidationSuccess() {
        viewModel.run {
            exitState = 1
            when {
                // 2FA was disabled successfully
                user?.mfaEnrollmentStatus == 1 -> {
                    binding.emptyStateLayout.show(
                        R.drawable.check_material, getString(R.string.success),
                        "${getString(R.string.two_factor_auth_disable_success_message)}\n\n${getString(R.string.two_factor_auth_enable_message)}",
                        getString(R.string.autoload_done),
                        positiveActionListener = { viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE) }
                    )
                }
                else -> {
                    // An ENROLLMENT launch labels the button to continue to the account; other
                    // purposes use the done label.
                    binding.emptyStateLayout.show(R.drawable.check_material, getString(R.string.success),
                        "${getString(R.string.two_factor_auth_enable_success_message)}\n\n${getString(R.string.two_factor_auth_disable_message)}",
                        (if (launchPurpose == MultiFactorAuthenticationActivity.MFAStages.ENROLLMENT)
                            getString(R.string.two_factor_auth_continue_to_account) else getString(R.string.autoload_done)),
                        positiveActionListener = {
                            viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
                        })
                }
            }
        }
    }

    /**
     * Every parameter is ignored: the inline error always uses the same title, body and OK label,
     * and OK posts CLOSE.
     */
    override fun connectionErrorDialog(positiveTextId: Int, enableNegativeAction: Boolean, negativeTextId: Int, finishOnDismiss: Boolean, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        binding.emptyStateLayout.showError(R.drawable.error_material, getString(R.string.change_password_popup_conErrorTitle), getString(R.string.change_password_Popup_con_error_body), getString(R.string.ok),
                onClickListener = {
                    viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
                })
    }
}
