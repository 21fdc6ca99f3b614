/*
 * A screen for changing the PIN: the user types a new PIN and a confirmation, and the code submits
 * both to ManagePinViewModel. The required length is read from configuration in onViewCreated. It
 * caps both fields at that length, enables the save button only when both fields are exactly that
 * long, and shows per-field errors when a field loses focus. Saving hides the keyboard, waits
 * briefly, checks connectivity and calls changePin. The view model's loading, error and result
 * LiveData then switch resultStateLayout between the form, a spinner, a success panel and an error
 * panel. The text-watching subscription is cleared when the view is destroyed.
 */
package co.tallato.authentication.manage_pin

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.authentication.AuthenticationActivity
import co.tallato.base.BaseMvvmFragment
import co.tallato.sdk.TallatoSDK
import co.tallato.widgets.util.postDelay

import com.jakewharton.rxbinding.widget.RxTextView

import kotlinx.android.synthetic.main.fragment_manage_pin.*

import rx.Observable
import rx.subscriptions.CompositeSubscription

class ManagePinFragment : BaseMvvmFragment() {

    companion object {
        fun newInstance() = ManagePinFragment()
    }

    private lateinit var viewModel: ManagePinViewModel
    private val subscriptions = CompositeSubscription()
    /**
     * Stays 0 until onViewCreated reads it from configuration, so the length filters and the
     * combineLatest stream must be set up after that assignment.
     */
    private var pinLength: Int = 0

    /**
     * Checks length only, not equality; with pinLength 4, "1234" and "5678" return true. Matching
     * is left to changePin, whose mismatch code is handled in observeErrorLiveData.
     */
    fun isValid(pin: String, confirmPin: String): Boolean {
        return pin.length == pinLength && confirmPin.length == pinLength
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as AuthenticationActivity?)?.let {
            if (it.supportActionBar != null) {
                it.supportActionBar?.title = confHelper.getSettingsMenuScreenTitleFromTheConfig(true, true, "manage_pin")
                it.enableOrDisableDrawerHack(true)
            }
        }
        setHasOptionsMenu(true)

        // The factory serves only ManagePinViewModel, from the app component, and throws for any
        // other class. ViewModelProvider calls it only when this fragment has no stored instance
        // yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return when (modelClass) {
                    ManagePinViewModel::class.java -> CustomerMobileApp.appComponent.managePinViewModel as T
                    else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }
        }).get(ManagePinViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_pin, container, false)
    }

    override fun onDestroyView() {
        // clear unsubscribes the text stream bound to the destroyed views but keeps the composite
        // usable, so a later onViewCreated can add a new subscription.
        subscriptions.clear()
        super.onDestroyView()
    }

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removes every item, so this screen shows no options menu entries.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pinLength = confHelper.pinLength
        val newPin = getString(R.string.new_pin, pinLength)
        pinLayout.hint = newPin
        pinEditText.contentDescription = newPin

        // The filter stops input beyond pinLength characters, so isValid only has to detect fields
        // that are too short.
        val filterLength = InputFilter.LengthFilter(pinLength)
        pinEditText.filters = arrayOf(filterLength)
        confirmPinEditText.filters = arrayOf(filterLength)

        val pinObservable = RxTextView.textChanges(pinEditText).map { it.toString() }
        // Any edit to the confirmation clears its error, including the mismatch message set from
        // errorData.
        val confirmPinObservable = RxTextView.textChanges(confirmPinEditText).doOnNext { confirmPinLayout.error = "" }.map { it.toString() }

        // combineLatest emits only after both fields have emitted. RxTextView emits the current
        // text on subscribe, so the button state is set right away and then re-evaluated on every
        // keystroke in either field.
        subscriptions.add(
                Observable
                        .combineLatest(pinObservable, confirmPinObservable, this::isValid)
                        .doOnNext { saveButton.isEnabled = it }
                        .subscribe()
        )

        // Errors are shown only when focus leaves a field; returning to the field clears them. For
        // example, with pinLength 4, leaving after typing "12" shows the invalid-length message.
        pinEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val text = pinEditText.text ?: ""
                when {
                    text.isEmpty() -> pinLayout.setError(getString(R.string.msg_new_pin_required))
                    text.length != pinLength -> pinLayout.setError(getString(R.string.msg_new_pin_invalid, pinLength))
                    else -> pinLayout.setError("")
                }
            } else pinLayout.setError("")
        }

        confirmPinEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val text = confirmPinEditText.text ?: ""
                when {
                    text.isEmpty() -> confirmPinLayout.setError(getString(R.string.msg_confirm_new_pin_required))
                    text.length != pinLength -> confirmPinLayout.setError(getString(R.string.msg_confirm_new_pin_invalid, pinLength))
                    else -> confirmPinLayout.setError("")
                }
            } else confirmPinLayout.setError("")
        }

        // The keyboard is hidden first. The connectivity check and changePin run only after a 200
        // ms delay.
        saveButton.setOnClickListener {
            val inputManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(confirmPinEditText.windowToken, 0)

            postDelay(200) {
                if (isOnline()) {
                    viewModel.changePin(pinEditText.text.toString(), confirmPinEditText.text.toString())
                } else {
                    // Offline, nothing is submitted and only the connection dialog is shown.
                    connectionErrorDialog { }
                }
            }
        }

        initializeObserver()
    }

    private fun initializeObserver() {
        observeDisplayLoadingLiveData()
        observeErrorLiveData()
        observeResultLiveData()
    }

    private fun observeDisplayLoadingLiveData() {
        // Null values are ignored; true shows the loading panel and announces the change for
        // accessibility, and false returns to the form.
        viewModel.displayLoading.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    resultStateLayout.showLoading(R.drawable.tickets_material, getString(R.string.loading))
                    resultStateLayout.announceForAccessibility(getString(R.string.changing_pin_voonly))
                } else resultStateLayout.showContent()
            }
        })
    }

    private fun observeErrorLiveData() {
        viewModel.errorData.observe(viewLifecycleOwner, Observer {
            // A mismatch keeps the user on the form with focus and an error on the confirmation
            // field; every other code goes to the base handleError.
            it?.let { error ->
                when (error.code) {
                    // PIN and confirmation do not match
                    TallatoSDK.ResponseCode.ERROR_CODE_PIN_MISMATCH -> {
                        val message = getString(R.string.msg_pin_mismatch)
                        confirmPinLayout.requestFocus()
                        confirmPinLayout.error = message
                        confirmPinLayout.announceForAccessibility(message)
                    }
                    else -> handleError(error)
                }
            }
        })
    }

    private fun observeResultLiveData() {
        viewModel.resultData.observe(viewLifecycleOwner, Observer {
            it?.let { success ->
                if (success) {
                    // Success replaces the form with a confirmation panel whose action finishes
                    // the host activity.
                    resultStateLayout.showEmpty(
                            R.drawable.check_material,
                            getString(R.string.success),
                            getString(R.string.msg_pin_change_success),
                            getString(R.string.fare_medium_card_action_done)
                    ) { activity!!.finish() }
                    resultStateLayout.announceForAccessibility(getString(R.string.msg_pin_change_success))
                } else {
                    // A false result reuses the override below, so it appears inside the layout
                    // and not as a dialog.
                    showDefaultErrorDialog(
                            getString(R.string.popup_error),
                            getString(R.string.msg_pin_change_failed),
                            false
                    )
                }
            }
        })
    }

    /**
     * Shows the error inside resultStateLayout and ignores finishActivity; its button returns to
     * the form so the user can retry.
     */
    override fun showDefaultErrorDialog(title: String?, errorMsg: String?, finishActivity: Boolean) {
        resultStateLayout.showError(R.drawable.error_material, title, errorMsg, getString(R.string.back_to_manage_pin), onClickListener = {
            resultStateLayout.showContent()
        })
        resultStateLayout.announceForAccessibility(errorMsg)
    }
}
