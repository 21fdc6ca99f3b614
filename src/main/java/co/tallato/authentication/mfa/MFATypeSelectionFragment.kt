/*
 * Lets the user choose the mobile number that multi-factor codes go to: the number stored on the
 * account, or a typed number with a country code from a spinner. onCreateView inflates the
 * binding, and onViewCreated then wires the radio group, the spinner, the text watcher, the
 * buttons and the observers. The view model is taken from the activity scope, so display and
 * navigation state are shared with the hosting activity. Send code validates the input and calls
 * setupMFA. When pinRequestStatus reports true, the flow moves to the VERIFICATION stage, and
 * errors replace the form inside emptyStateLayout.
 */
package co.tallato.authentication.mfa

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseMvvmFragment
import co.tallato.databinding.FragmentMfaTypeSelectionBinding
import co.tallato.nywaterway.R
import co.tallato.sdk.hide
import co.tallato.widgets.util.postDelay
import co.tallato.widgets.util.requestAccessibilityFocus
import co.tallato.sdk.show
import javax.inject.Inject

class MFATypeSelectionFragment : BaseMvvmFragment() {

    /**
     * Index into viewModel.supportedCountryCodes, kept current by the spinner listener and reset
     * to 0 when nothing is selected.
     */
    var selectedCountryCodePosition: Int = 0
    @Inject
    lateinit var viewModel: MultiFactorAuthenticationViewModel
    lateinit var binding: FragmentMfaTypeSelectionBinding

    /**
     * Joins the selected isdCode to the raw field text, not the trimmed text used for validation;
     * with isdCode "+1" and text "5551234567" this gives "+15551234567".
     */
    private fun getFormattedMobileNumber(): String {
        return viewModel.supportedCountryCodes[selectedCountryCodePosition].isdCode + binding.include2.editTextMobile.text
    }

    private fun setupCountryCodeSpinner() {
        with(binding.include2) {
            val supportedCountryCodes = viewModel.supportedCountryCodes
            // ArrayAdapter renders each country code entry through its toString().
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, supportedCountryCodes)
            adapter.setDropDownViewResource(R.layout.mfa_country_code_dropdown_item)
            countryCodeSpinner.adapter = adapter
            countryCodeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedCountryCodePosition = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    selectedCountryCodePosition = 0
                }
            }
            // Selects the first entry so the spinner agrees with the default position 0.
            countryCodeSpinner.setSelection(0)
        }
    }

    private fun setupObservers() {
        // NONE shows the form and SETUP_MFA shows a loading screen; every other state leaves the
        // layout unchanged.
        viewModel.displayState.observe(viewLifecycleOwner, {
            when (it) {
                MultiFactorAuthenticationViewModel.DisplayState.NONE -> {
                    binding.emptyStateLayout.showContent()
                }
                MultiFactorAuthenticationViewModel.DisplayState.SETUP_MFA -> {
                    binding.emptyStateLayout.showLoading(
                        R.drawable.device_material,
                        getString(R.string.two_factor_auth_requesting_verification_code)
                    )
                }
                else -> {
                }
            }
        })
        viewModel.setupErrorData.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let { error ->
                handleError(error)
            }
        })
        // Any status clears the loading screen, but only a true value advances to verification.
        viewModel.pinRequestStatus.observe(viewLifecycleOwner, {
            binding.emptyStateLayout.showContent()
            if (it.contentIfNotHandled == true) {
                viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.VERIFICATION)
            }
        })
    }

    /**
     * Shows the connection error inline instead of as a dialog and ignores every parameter; OK
     * closes the whole flow.
     */
    override fun connectionErrorDialog(positiveTextId: Int, enableNegativeAction: Boolean, negativeTextId: Int, finishOnDismiss: Boolean, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        binding.emptyStateLayout.showError(
            R.drawable.error_material,
            getString(R.string.change_password_popup_conErrorTitle),
            getString(R.string.change_password_Popup_con_error_body),
            getString(R.string.ok)
        ) {
            viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMfaTypeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onOffline() {
        super.onOffline()
        // The negative action is empty because this override never uses it.
        connectionErrorDialog(negativeAction = {})
    }

    override fun onOnline() {
        super.onOnline()
        binding.emptyStateLayout.showContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), createViewModelFactory(MultiFactorAuthenticationViewModel::class.java)).get(MultiFactorAuthenticationViewModel::class.java)
        with(binding) {
            // Registered before the check() calls below, so those programmatic checks also toggle
            // the manual entry section.
            rgNumberSwitch.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.useDifferentRadioButton) {
                    include2.rootCopy.show()
                    include2.countryCodeLabel.requestAccessibilityFocus()
                } else {
                    include2.rootCopy.hide()
                }
            }
            // Three cases follow: no stored number shows only manual entry; a number starting with
            // "+" is offered as a radio choice; any other stored number is prefilled into the
            // field so a country code can be added.
            val userMobileNumber = viewModel.user?.mobile
            rgNumberSwitch.hide()
            when {
                userMobileNumber.isNullOrEmpty() -> {
                    include2.rootCopy.show()
                }

                userMobileNumber.startsWith("+") -> {
                    rgNumberSwitch.show()
                    tvMobileNumber.text = userMobileNumber
                    // Replacing the empty string puts a space around every character, so "+12"
                    // becomes " + 1 2 " and screen readers announce the digits one by one.
                    tvMobileNumber.contentDescription = userMobileNumber.replace("", " ")
                    rgNumberSwitch.check(R.id.mobileNumberRadioButton)
                }

                else -> {
                    include2.editTextMobile.setText(userMobileNumber)
                    // check() fires the listener above, which hides rootCopy, so the show() after
                    // it must come last to keep the field visible.
                    rgNumberSwitch.check(R.id.mobileNumberRadioButton)
                    include2.rootCopy.show()
                }
            }
            setupCountryCodeSpinner()
            include2.editTextMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears a previous validation error.
                    include2.mobileNumberInputLayout.error = ""
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            with(rlActionButtons.positiveActionButton) {
                this.text = getString(R.string.two_factor_auth_send_code)
                this.setOnClickListener {
                    val manuallyTypedNumber = include2.editTextMobile.text?.trim() ?: ""
                    val numberFromAccount = viewModel.user?.mobile ?: ""
                    // && binds before ||: input is accepted if the account number has "+" and "use
                    // different" is not checked, or if the trimmed typed text has at least 10
                    // characters.
                    if (numberFromAccount.startsWith("+") && rgNumberSwitch.checkedRadioButtonId != R.id.useDifferentRadioButton || manuallyTypedNumber.length >= 10) {
                        // The account number is sent only when its radio button is checked and the
                        // number starts with "+"; otherwise the typed number is sent with the
                        // selected country code.
                        val mobileNumberToUse = if (rgNumberSwitch.checkedRadioButtonId != R.id.mobileNumberRadioButton || !numberFromAccount.startsWith("+")) getFormattedMobileNumber() else numberFromAccount
                        viewModel.setupMFA(mobileNumberToUse, true)
                    } else {
                        include2.mobileNumberInputLayout.error = getString(R.string.two_factor_auth_type_mobile_number_error)
                    }
                }
            }

            with(rlActionButtons.negativeActionButton) {
                this.text = getString(R.string.popup_cancel)
                this.setOnClickListener {
                    viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
                }
            }
            setupObservers()
            // The delay lets the layout settle before accessibility focus moves to the
            // description.
            postDelay(500L) {
                binding.descriptionText.requestAccessibilityFocus()
            }
        }
        binding.include2.countryCodeSpinner.accessibilityDelegate = object : View.AccessibilityDelegate() {
            // Events other than gaining accessibility focus are left uninitialised, which keeps
            // the spinner quiet during other changes.
            override fun onInitializeAccessibilityEvent(host: View?, event: AccessibilityEvent?) {
                if (event?.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    // Only let the spinner announce itself when it gains accessibility focus
                    super.onInitializeAccessibilityEvent(host, event)
                }
            }
        }
    }

    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        // Try again restores the form for another attempt, and skip closes the flow.
        binding.emptyStateLayout.show(
            R.drawable.error_material,
            title ?: getString(R.string.popup_error),
            errorMsg,
            getString(R.string.try_again),
            getString(R.string.two_factor_auth_button_skip),
            {
                binding.emptyStateLayout.showContent()
            },
            {
                viewModel.navigationState.postValue(MultiFactorAuthenticationActivity.MFAStages.CLOSE)
            }
        )
    }

    companion object {
        fun newInstance(): MFATypeSelectionFragment {
            return MFATypeSelectionFragment().apply {
                // Gives the fragment an empty arguments bundle.
                arguments = Bundle()
            }
        }
    }
}
