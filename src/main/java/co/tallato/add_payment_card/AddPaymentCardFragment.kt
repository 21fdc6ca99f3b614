/*
 * Collects payment card details and optional billing fields, validates them as the user types, and
 * hands them to AddPaymentCardViewModel to save the card. Each text field pairs a TextValidator
 * with a second watcher and a focus listener. The validator serves as both the field's input
 * filter and its first text watcher; the other two show or clear the matching TextInputLayout
 * error, and flag incomplete input only once focus leaves. A debounced Rx subscription per field
 * re-runs isValid to enable or fade the Save button. Saving reads every field, derives expiry
 * month and year, and observes the view model's result, finishing the host activity on success.
 */
package co.tallato.add_payment_card

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.AssetParser
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.add_payment_card.Helper.TextWatcherHelper
import co.tallato.add_payment_card.validators.CardCvvValidator
import co.tallato.add_payment_card.validators.CardExpirationValidator
import co.tallato.add_payment_card.validators.CardNumberValidator
import co.tallato.add_payment_card.validators.EmptyValidator
import co.tallato.add_payment_card.validators.TextValidator
import co.tallato.add_payment_card.validators.ZipCodeValidator
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Result
import co.tallato.sdk.model.payment_methods.PaymentMethods
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.setCursorForEditTextInAccessibilityMode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxTextView
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Fragment hosting the add-card form. Its view model and accepted card types are set in onCreate,
 * and the form is wired in onViewCreated, which assigns the card, address, zip, name, city and
 * email validators.
 */
class AddPaymentCardFragment : BaseMvvmFragment() {


    /**
     * Receives the payment-method-added event on both a successful and a failed save; filled in by
     * onInject.
     */
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    /**
     * Supplies the country list and the US state list that back the two spinners.
     */
    @Inject
    lateinit var assetParser: AssetParser


    companion object {

        @JvmStatic
        fun newInstance(): AddPaymentCardFragment {
            return AddPaymentCardFragment()
        }
    }

    /**
     * Validators for the three card fields. Each is assigned by its init method during
     * onViewCreated and read by isValid and by the matching error listener.
     */
    private lateinit var cardNumberValidator: TextValidator
    private lateinit var cardExpirationValidator: TextValidator
    private lateinit var cardCVVValidator: TextValidator

    /**
     * Address and zip are counted in the card group of isValid, so they are checked even when the
     * additional fields are not required.
     */
    private lateinit var addressValidator: TextValidator
    private lateinit var zipCodeValidator: TextValidator

    /**
     * Set by the country spinner from the selected entry's code. While it is null, addPaymentCard
     * reads the state from the free text field, because null is not "US".
     */
    var countryCode: String? = null
    /**
     * Set by the US state spinner to the selected entry's code; used as the state only when
     * countryCode is "US".
     */
    var stateCodeOrName: String? = null

    /**
     * Validators for the additional fields; isValid checks them only when the configuration
     * requires additional fields.
     */
    private lateinit var firstNameValidator: TextValidator
    private lateinit var lastNameValidator: TextValidator

    private lateinit var cityValidator: TextValidator
    private lateinit var emailValidator: TextValidator
    /**
     * Assigned by initStatValidator when a non-US country is chosen, not during onViewCreated.
     */
    private lateinit var stateValidator: TextValidator

    /**
     * Assigned in onCreateView; onCardAddResult switches it between a loading indicator and the
     * form while a card is being saved.
     */
    private var emptyStateLayout: EmptyStateLayout? = null

    /**
     * Created in onCreate through AddPaymentCardViewModelFactory. Because retainInstance is set,
     * the same instance serves each recreated view.
     */
    private lateinit var viewModel : AddPaymentCardViewModel

    /**
     * List of accepted payment methods in lowercase
     */
    private lateinit var acceptedPaymentMethods: ArrayList<String>

    /**
     * Card number to prefill the card field with on resume
     */
    private var pendingCardNumber: String? = null
    /**
     * False when the detected brand is not in acceptedPaymentMethods. It is updated by
     * cardNumberTypeValidator and required by isValid whatever the other fields hold.
     */
    private var cardTypeAccepted = true

    /**
     * Submit path shared by the Save button and the done key on the label field. Offline, it shows
     * the connection dialog. With invalid input, it runs the error listeners in lost-focus mode so
     * empty fields are flagged too. Otherwise it reads and normalizes each field, hides the
     * keyboard and observes the view model's save result.
     */
    private fun addPaymentCard() {
        if (isOnline()) {

            if (!isValid()) {

                // Indicate errors for Card Number
                cardNumberValidationListener(true)

                // Indicate errors for Card Expiry Date
                initExpirationValidationListener(true)

                // Indicate errors for Card CVV
                cardCVVValidationListener(true)

                // Passing true flags incomplete fields, including ones still empty, which the
                // typing watchers never mark.
                initFirstNameListener(true)
                initLastNameListener(true)
                initAddressListener(true)
                initZipPostalListener(true)
                initCityListener(true)
                initEmailListener(true)
            } else {

                // Whitespace is stripped so the view model gets digits only; for example "1234
                // 5678" becomes "12345678".
                val cardNumber = this.requireView().findViewById<TextInputEditText>(R.id.editTextCard).text.toString()
                        .replace("\\s+".toRegex(), "")

                // Assumes the separator sits at index 2. For "08/27" the month is "08", and the
                // year built below becomes "20" + "27" = "2027".
                val cardExpMonth = this.requireView().findViewById<TextInputEditText>(R.id.editTextExpiration)
                        .text.toString().substring(0, 2)

                // The expiration year is entered with two digits, prefix it with the century
                val cardExpYear = "20${this.requireView().findViewById<TextInputEditText>(R.id.editTextExpiration)
                        .text.toString().substring(3)}"

                // CVV and zip are passed as typed, while the later text fields drop leading and
                // trailing spaces and control characters through trim { it <= ' ' }.
                val cardCVV = this.requireView().findViewById<TextInputEditText>(R.id.editTextCVV).text.toString()
                val zipCode = this.requireView().findViewById<TextInputEditText>(R.id.editTextZipCode).text.toString()

                val billingAddress = this.requireView().findViewById<TextInputEditText>(R.id.editTextAddress).text.toString().trim { it <= ' ' }
                val cardLabel = this.requireView().findViewById<TextInputEditText>(R.id.editTextLabel).text.toString().trim { it <= ' ' }
                val firstName = this.requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).text.toString().trim { it <= ' ' }
                val lastName = this.requireView().findViewById<TextInputEditText>(R.id.editTextLastName).text.toString().trim { it <= ' ' }
                val city = this.requireView().findViewById<TextInputEditText>(R.id.editTextCity).text.toString().trim { it <= ' ' }

                // Additional CC Fields
                val countryCode = countryCode
                // Outside the US, the state comes from the free text field; for the US, it comes
                // from the spinner selection held in stateCodeOrName.
                val state: String? = if (countryCode != "US") {
                    this.requireView().findViewById<TextInputEditText>(R.id.editTextState).text.toString().trim { it <= ' ' }
                } else {
                    stateCodeOrName!!
                }

                val email = this.requireView().findViewById<TextInputEditText>(R.id.editTextEmail).text.toString().trim { it <= ' ' }

                hideKeyboard()

                // The final flag tells the view model whether "commuterbenefits" is among the
                // accepted methods. If the returned LiveData is null, nothing is observed.
                // Otherwise results reach onCardAddResult only while the view lifecycle is active,
                // so no callback touches a destroyed view.
                viewModel.addCard(
                    cardNumber,
                    cardExpMonth,
                    cardExpYear,
                    cardCVV,
                    zipCode,
                    billingAddress,
                    cardLabel,
                    firstName,
                    lastName,
                    city,
                    countryCode,
                    state,
                    email,
                    acceptedPaymentMethods.contains("commuterbenefits")
                )?.observe(viewLifecycleOwner, { result ->
                    onCardAddResult(result)
                })

            }



        } else {
            // Offline, nothing is validated or sent, and the dialog's callback does nothing.
            connectionErrorDialog { }
        }


    }

    /**
     * Shows or clears the CVV error from the validator's current state. Full-length text is judged
     * at once. Shorter text is flagged only when lostFocus is true; while typing, any earlier
     * error is left as it was. So a short value stays unmarked as the user types and shows the
     * invalid message once they leave the field.
     */
    private fun cardCVVValidationListener(lostFocus: Boolean) {

        // The validator's state is already current here, because its own watcher was added before
        // the watcher that calls this method, and text watchers run in the order they were added.
        if (cardCVVValidator.hasFullLengthText()) {
            if (cardCVVValidator.isTextValid()) {
                // CVV is correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCVV).error = null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCVV).isErrorEnabled = false
            } else {
                // CVV is wrong
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCVV).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCVV).error = getString(R.string.payment_card_cvv_is_invalid)
            }
        } else {
            // CVV is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCVV).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCVV).error = getString(R.string.payment_card_cvv_is_invalid)
            }
        }

    }

    /**
     * Decides whether the detected brand is allowed and sets both cardTypeAccepted and the card
     * field error. An empty accepted list means no restriction. An empty card field is always
     * accepted with its error cleared, so the unsupported message appears only once digits are
     * present. It runs on every card text change through setCardIcon.
     */
    private fun cardNumberTypeValidator(cardName: String) {
        if (acceptedPaymentMethods.isEmpty()) {
            cardTypeAccepted = true
            return
        }
        if (this.requireView().findViewById<TextInputEditText>(R.id.editTextCard).text?.isNotEmpty() == true) {
            // The DEFAULT card name is never rejected here; other names are compared in lowercase
            // without spaces to match the list ("American Express" -> "americanexpress").
            if (cardName != PaymentCard.DEFAULT.cardName && !acceptedPaymentMethods.contains(cardName.replace(" ", "").lowercase(Locale.getDefault()))) {
                cardTypeAccepted = false
                showCardNumberError(true, getString(R.string.add_card_unsupported_card_type_error))
            } else {
                cardTypeAccepted = true
                showCardNumberError(false, null)
            }
        } else {
            cardTypeAccepted = true
            showCardNumberError(false, null)
        }
    }

    /**
     * Applies the same lost-focus rule as the other listeners, with two extras for a complete,
     * valid number. It re-runs the brand check after clearing the error, so an unsupported-type
     * message set by setCardIcon is not wiped out. While the user is typing, it also moves focus
     * on with IME_ACTION_NEXT.
     */
    private fun cardNumberValidationListener(lostFocus: Boolean) {

        if (cardNumberValidator.hasFullLengthText()) {
            if (cardNumberValidator.isTextValid()) {
                // Card Number is correct
                showCardNumberError(false, null)

                // The brand is derived again from the field's current text; null text is treated
                // as empty, which the brand check accepts.
                cardNumberTypeValidator(PaymentCard.fromPaymentCardNumber(this.requireView().findViewById<TextInputEditText>(R.id.editTextCard).text?.toString() ?: "").cardName)
                if (!lostFocus) {
                    // if user checks with keyboard, tab to next editbox
                    this.requireView().findViewById<TextInputEditText>(R.id.editTextCard).onEditorAction(EditorInfo.IME_ACTION_NEXT)
                }

            } else {
                // Card Number is wrong
                showCardNumberError(true, getString(R.string.add_card_card_number_is_invalid))
            }
        } else {
            // Card Number is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                showCardNumberError(true, getString(R.string.add_card_card_number_is_invalid))
            }
        }

    }

    /**
     * Runs after a successful save. It logs success, announces it for accessibility, and finishes
     * the host activity with result code 700. The result copies the "shopping_cart_intent" flag
     * from the launching intent, or false when that extra is absent.
     */
    private fun goBackToPreviousActivity() {
        analyticsPlatformAdapter.paymentMethodAdded("card", "", "success", "")
        view?.announceForAccessibility(getString(R.string.payment_successfully_added_a_new_card))
        val resultIntent = Intent()
        val activity: FragmentActivity = this.requireActivity()
        resultIntent.putExtra("shopping_cart_intent", activity.intent.getBooleanExtra("shopping_cart_intent", false))
        activity.setResult(700, resultIntent)
        activity.finish()

    }

    /**
     * Applies the CVV listener's rule to the billing address layout and its invalid-address
     * message.
     */
    private fun initAddressListener(lostFocus: Boolean) {

        if (addressValidator.hasFullLengthText()) {
            if (addressValidator.isTextValid()) {
                // Address is valid
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutAddress).error = null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutAddress).isErrorEnabled = false
            } else {
                // Address is invalid
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutAddress).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutAddress).error = getString(R.string.add_card_billing_street_address_is_invalid)
            }
        } else {
            // Address is invalid only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutAddress).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutAddress).error = getString(R.string.add_card_billing_street_address_is_invalid)
            }
        }

    }

    /**
     * Sets the address filters and watchers. Filters run in array order, so EmptyValidator sees
     * input before the 30-character LengthFilter cuts it. Assigning filters replaces any the
     * layout declared. The validator is then added as the first watcher so it updates before the
     * error watcher reads it.
     */
    private fun initAddressValidator() {
        addressValidator = EmptyValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextAddress).filters = arrayOf(addressValidator, InputFilter.LengthFilter(30))

        this.requireView().findViewById<TextInputEditText>(R.id.editTextAddress)
                .addTextChangedListener(addressValidator)

        // The second watcher reacts only when the Editable is this field's own text and the
        // fragment still has a view.
        this.requireView().findViewById<TextInputEditText>(R.id.editTextAddress).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate address
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // The view is null after onDestroyView, and requireView would throw there, so a
                // late text event is ignored.
                if (view?.findViewById<TextInputEditText>(R.id.editTextAddress) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextAddress).text) {
                        initAddressListener(false)
                    }
                }
            }
        })

        // Focus loss is the only path that flags a field the user never typed into.
        this.requireView().findViewById<TextInputEditText>(R.id.editTextAddress).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initAddressListener(true)
            }
        }
    }

    /**
     * Starts with a required length of 4; the card number watcher later sets it to the detected
     * card's cvvLength. Filters are assigned last, digits first, so the validator filter only sees
     * characters that passed DigitsKeyListener.
     */
    private fun initCardCVVValidator() {
        cardCVVValidator = CardCvvValidator(4)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCVV)
                .addTextChangedListener(cardCVVValidator)


        this.requireView().findViewById<TextInputEditText>(R.id.editTextCVV).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate cvv
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextCVV) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextCVV).text) {
                        cardCVVValidationListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCVV).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                cardCVVValidationListener(true)
            }
        }

        // Assigning filters replaces any set in the layout, leaving exactly these two.
        this.requireView().findViewById<TextInputEditText>(R.id.editTextCVV).filters = arrayOf(DigitsKeyListener(), cardCVVValidator)

    }

    /**
     * Wires the expiry field like the CVV field. addPaymentCard later relies on this text holding
     * a two-digit month, one separator character and the year digits.
     */
    private fun initCardExpirationValidator() {

        cardExpirationValidator = CardExpirationValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextExpiration)
                .addTextChangedListener(cardExpirationValidator)


        this.requireView().findViewById<TextInputEditText>(R.id.editTextExpiration).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * Validate expiration date
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextExpiration) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextExpiration).text) {
                        initExpirationValidationListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextExpiration).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initExpirationValidationListener(true)
            }
        }
        this.requireView().findViewById<TextInputEditText>(R.id.editTextExpiration).filters = arrayOf(DigitsKeyListener(), cardExpirationValidator)

    }

    /**
     * Sets up the card number field. Its second watcher runs on every change, with no view check:
     * it detects the brand, updates the icon and brand check, validates, and sets the CVV length
     * for that brand. It reads cardCVVValidator, which initCardCVVValidator assigns later in
     * onViewCreated, before any typing.
     */
    private fun initCardNumberValidator() {
        cardNumberValidator = CardNumberValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCard)
                .addTextChangedListener(cardNumberValidator)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCard).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * Validate card number
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)

                // Brand detection gets the text exactly as it stands, without the whitespace
                // stripping that addPaymentCard applies.
                val paymentCard: PaymentCard = PaymentCard.fromPaymentCardNumber(editable.toString())
                // setCardIcon also runs the brand check, so cardTypeAccepted is current before the
                // validation below.
                setCardIcon(paymentCard)
                if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextCard).text) {
                    cardNumberValidationListener(false)

                    // Setting CVV Length based on the card type
                    (cardCVVValidator as CardCvvValidator).setRequiredLength(paymentCard.cvvLength)
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCard).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                cardNumberValidationListener(true)
            }
        }
        this.requireView().findViewById<TextInputEditText>(R.id.editTextCard).filters = arrayOf(DigitsKeyListener(), cardNumberValidator)

    }

    /**
     * Applies the CVV listener's rule to the city layout and its invalid-city message.
     */
    private fun initCityListener(lostFocus: Boolean) {

        if (cityValidator.hasFullLengthText()) {
            if (cityValidator.isTextValid()) {
                // City is correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCity).error = null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCity).isErrorEnabled = false
            } else {
                // City is wrong
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCity).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCity).error = getString(R.string.payment_city_is_invalid)
            }
        } else {
            // City is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCity).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCity).error = getString(R.string.payment_city_is_invalid)
            }
        }

    }

    /**
     * City, email, first name, last name and state each use EmptyValidator as their only filter,
     * with no length cap, unlike address and zip.
     */
    private fun initCityValidator() {
        cityValidator = EmptyValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCity).filters = arrayOf(cityValidator)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCity)
                .addTextChangedListener(cityValidator)


        this.requireView().findViewById<TextInputEditText>(R.id.editTextCity).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate city
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextCity) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextCity).text) {
                        initCityListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextCity).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initCityListener(true)
            }
        }
    }


    /**
     * Fills the country and US state spinners from assetParser. Each adapter lists only names, in
     * the same order as the loaded entries, so a selected position indexes straight back into
     * items or statesAndCodes to get the code.
     */
    private fun initCountryAndStateValidators() {
        // Country Picker
        val items = assetParser.loadCountries()
        val countryNames = arrayListOf<String>()
        countryNames.clear()

        // Destructuring takes the first component of each entry as its display name.
        items.forEach { (name) ->
            countryNames.add(name)
        }

        val adapter = ArrayAdapter(requireContext(), R.layout.formly_spinner_item, countryNames)
        adapter.setDropDownViewResource(R.layout.formly_simple_spinner_dropdown_item)
        this.requireView().findViewById<Spinner>(R.id.spinnerCountry).adapter = adapter
        // Choosing a non-US country hides the US state spinner, shows the free text state field
        // and gives it a fresh stateValidator; choosing the US does the reverse.
        this.requireView().findViewById<Spinner>(R.id.spinnerCountry).onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                countryCode = items[position].code
                if (countryCode != "US") {
                    this@AddPaymentCardFragment.requireView().findViewById<Spinner>(R.id.spinnerStateUS).visibility = View.GONE
                    this@AddPaymentCardFragment.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).visibility = View.VISIBLE
                    initStatValidator()
                } else {
                    this@AddPaymentCardFragment.requireView().findViewById<Spinner>(R.id.spinnerStateUS).visibility = View.VISIBLE
                    this@AddPaymentCardFragment.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).visibility = View.GONE
                }
            }

            // With no selection, countryCode keeps its previous value.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        // US States

        val statesAndCodes = assetParser.loadStates()
        val stateNames = arrayListOf<String>()
        stateNames.clear()

        statesAndCodes.forEach { (name) ->
            stateNames.add(name)
        }

        val stateAdapter = ArrayAdapter(requireContext(), R.layout.formly_spinner_item, stateNames)
        stateAdapter.setDropDownViewResource(R.layout.formly_simple_spinner_dropdown_item)
        this.requireView().findViewById<Spinner>(R.id.spinnerStateUS).adapter = stateAdapter
        // Stores the code of the chosen state, not its displayed name, for addPaymentCard.
        this.requireView().findViewById<Spinner>(R.id.spinnerStateUS).onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                stateCodeOrName = statesAndCodes[position].code
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

    }

    /**
     * Applies the CVV listener's rule to the email layout and its invalid-email message.
     */
    private fun initEmailListener(lostFocus: Boolean) {

        if (emailValidator.hasFullLengthText()) {
            if (emailValidator.isTextValid()) {
                // Email is correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail).error = null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail).isErrorEnabled = false
            } else {
                // Email is wrong
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail).error = getString(R.string.payment_email_is_invalid)
            }
        } else {
            // Email is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail).error = getString(R.string.payment_email_is_invalid)
            }
        }

    }

    /**
     * Wires the email field with EmptyValidator, following the same watcher order and focus
     * handling as the other text fields.
     */
    private fun initEmailValidator() {
        emailValidator = EmptyValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextEmail).filters = arrayOf(emailValidator)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextEmail)
                .addTextChangedListener(emailValidator)


        this.requireView().findViewById<TextInputEditText>(R.id.editTextEmail).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate email
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextEmail) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextEmail).text) {
                        initEmailListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextEmail).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initEmailListener(true)
            }
        }
    }

    /**
     * Applies the CVV listener's rule to the expiry layout. A complete but invalid date is flagged
     * even while the user is typing.
     */
    private fun initExpirationValidationListener(lostFocus: Boolean) {

        if (cardExpirationValidator.hasFullLengthText()) {
            if (cardExpirationValidator.isTextValid()) {
                // Expiration is correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutExpiration).error = null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutExpiration).isErrorEnabled = false
            } else {
                // Expiration is wrong
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutExpiration).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutExpiration).error = getString(R.string.payment_card_expiration_is_invalid)
            }
        } else {
            // Expiration is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutExpiration).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutExpiration).error = getString(R.string.payment_card_expiration_is_invalid)
            }
        }

    }

    /**
     * Applies the CVV listener's rule to the first name layout.
     */
    private fun initFirstNameListener(lostFocus: Boolean) {

        if (firstNameValidator.hasFullLengthText()) {
            if (firstNameValidator.isTextValid()) {
                // First Name is correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFirstName).error =
                        null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFirstName).isErrorEnabled =
                        false
            } else {
                // First Name is wrong
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFirstName).isErrorEnabled =
                        true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFirstName).error =
                        getString(R.string.payment_first_name_is_invalid)
            }
        } else {
            // First Name is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFirstName).isErrorEnabled =
                        true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFirstName).error =
                        getString(R.string.payment_first_name_is_invalid)
            }
        }

    }

    /**
     * Wires the first name field; its errors appear only where the layout is visible, which
     * setVisibilityOfAdditionCCFields controls.
     */
    private fun initFirstNameValidator() {
        firstNameValidator = EmptyValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).filters =
                arrayOf(firstNameValidator)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextFirstName)
                .addTextChangedListener(firstNameValidator)


        this.requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate first name
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextFirstName) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).text) {
                        initFirstNameListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initFirstNameListener(true)
            }
        }
    }

    /**
     * Lets the done key on the label field submit the form. Returning false leaves the action
     * unconsumed, so the editor's default handling still runs after addPaymentCard.
     */
    private fun initKeyListener() {

        this.requireView().findViewById<TextInputEditText>(R.id.editTextLabel).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    addPaymentCard()
                }
            }
            false

        }
    }

    /**
     * Applies the CVV listener's rule to the last name layout.
     */
    private fun initLastNameListener(lostFocus: Boolean) {

        if (lastNameValidator.hasFullLengthText()) {
            if (lastNameValidator.isTextValid()) {
                // Last Name is correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName).error =
                        null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName).isErrorEnabled =
                        false
            } else {
                // Last Name is wrong
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName).isErrorEnabled =
                        true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName).error =
                        getString(R.string.payment_last_name_is_invalid)
            }
        } else {
            // Last Name is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName).isErrorEnabled =
                        true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName).error =
                        getString(R.string.payment_last_name_is_invalid)
            }
        }

    }

    /**
     * Wires the last name field with EmptyValidator, following the first name setup.
     */
    private fun initLastNameValidator() {
        lastNameValidator = EmptyValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextLastName).filters =
                arrayOf(lastNameValidator)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextLastName)
                .addTextChangedListener(lastNameValidator)


        this.requireView().findViewById<TextInputEditText>(R.id.editTextLastName).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate last name
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextLastName) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextLastName).text) {
                        initLastNameListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextLastName).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initLastNameListener(true)
            }
        }
    }

    /**
     * Holds the Save button subscriptions for the current view. It is cleared rather than
     * unsubscribed, so it can be refilled when the view is recreated under retainInstance.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Clearing first drops subscriptions left from a previous view before the nine field streams
     * are added.
     */
    private fun initSaveButtonEnablerListener() {
        subscriptions.clear()
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextCard))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextExpiration))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextCVV))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextAddress))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextZipCode))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextFirstName))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextLastName))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextCity))
        subscribeForTextChangeListener(this.requireView().findViewById<EditText>(R.id.editTextEmail))
    }

    /**
     * Called from the country listener on each non-US selection, not from onViewCreated. Each call
     * builds a new EmptyValidator and attaches its filter, watchers and focus listener to the
     * state field.
     */
    private fun initStatValidator() {
        stateValidator = EmptyValidator()

        this.requireView().findViewById<TextInputEditText>(R.id.editTextState).filters =
                arrayOf(stateValidator)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextState)
                .addTextChangedListener(stateValidator)


        this.requireView().findViewById<TextInputEditText>(R.id.editTextState).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate state
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextState) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextState).text) {
                        initStateListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextState).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initStateListener(true)
            }
        }
    }

    /**
     * Applies the CVV listener's rule to the free text state layout; the same message covers
     * province and state.
     */
    private fun initStateListener(lostFocus: Boolean) {

        if (stateValidator.hasFullLengthText()) {
            if (stateValidator.isTextValid()) {
                // Province / State are correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).error = null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).isErrorEnabled = false
            } else {
                // Province / State are wrong
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).error = getString(R.string.payment_state_providence_is_invalid)
            }
        } else {
            // Province / State are wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutState).error = getString(R.string.payment_state_providence_is_invalid)
            }
        }

    }

    /**
     * Applies the CVV listener's rule to the zip or postal layout.
     */
    private fun initZipPostalListener(lostFocus: Boolean) {

        if (zipCodeValidator.hasFullLengthText()) {
            if (zipCodeValidator.isTextValid()) {
                // zip/postal code is correct
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutZipPostal).error = null
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutZipPostal).isErrorEnabled = false
            } else {
                // zip/postal code is invalid
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutZipPostal).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutZipPostal).error = getString(R.string.add_card_zip_or_postal_code_is_invalid)
            }
        } else {
            // zip/postal code is wrong only if focus lost, we don't want to tell user that it's wrong when typing
            if (lostFocus) {
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutZipPostal).isErrorEnabled = true
                this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutZipPostal).error = getString(R.string.add_card_zip_or_postal_code_is_invalid)
            }
        }

    }

    /**
     * ZipCodeValidator(10, 3) is paired with a 10-character LengthFilter, so input longer than 10
     * characters is cut after the validator filter runs.
     */
    private fun initZipPostalValidator() {
        zipCodeValidator = ZipCodeValidator(10, 3)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextZipCode)
                .filters = arrayOf(zipCodeValidator, InputFilter.LengthFilter(10))

        this.requireView().findViewById<TextInputEditText>(R.id.editTextZipCode)
                .addTextChangedListener(zipCodeValidator)

        this.requireView().findViewById<TextInputEditText>(R.id.editTextZipCode).addTextChangedListener(object : TextWatcherHelper() {
            /**
             * After text has changed
             *
             * Validate zip or postal code
             *
             * @param editable
             */
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (view?.findViewById<TextInputEditText>(R.id.editTextZipCode) != null) {
                    if (editable === this@AddPaymentCardFragment.requireView().findViewById<TextInputEditText>(R.id.editTextZipCode).text) {
                        initZipPostalListener(false)
                    }
                }
            }
        })

        this.requireView().findViewById<TextInputEditText>(R.id.editTextZipCode).setOnFocusChangeListener { view, hasFocus ->

            if (!hasFocus) {

                // Handle case when user doesn't type anything and loses focus
                initZipPostalListener(true)
            }
        }
    }

    /**
     * Validate all editTexts Fields
     */
    private fun isValid(): Boolean {

        // Uses each validator's isValid, not the hasFullLengthText and isTextValid pair that the
        // error listeners use. The card group always counts address and zip.
        val validCreditCard = cardNumberValidator.isValid() && cardExpirationValidator.isValid() && cardCVVValidator.isValid() && zipCodeValidator.isValid() && addressValidator.isValid()

        val validOtherInfoFields = firstNameValidator.isValid() && lastNameValidator.isValid() && emailValidator.isValid() && cityValidator.isValid()

        // The name, email and city group counts only when additional fields are required, and an
        // unsupported brand fails the form either way. For example, with additional fields off, an
        // empty first name still allows saving.
        return if (confHelper.isAdditionalCCFieldsRequired) {
            validCreditCard && validOtherInfoFields && cardTypeAccepted
        } else {
            validCreditCard && cardTypeAccepted
        }

    }

    /**
     * Maps each save result to the screen. Loading shows the saving indicator; Success restores
     * the content and finishes the activity; Failure restores the form, hands the first error to
     * handleError and logs its message. A null result matches no branch and changes nothing.
     */
    private fun onCardAddResult(result: Result<PaymentMethods?>?) {
        when(result){
            is Result.Loading -> {
                emptyStateLayout?.showLoading(
                    R.drawable.ic_payment_card_filled,
                    R.string.payment_method_saving
                )
            }
            is Result.Success -> {
                emptyStateLayout?.showContent()
                goBackToPreviousActivity()
            }
            is Result.Failure -> {
                emptyStateLayout?.showContent()
                // Only the first error is shown and logged; any later entries are ignored.
                handleError(result.bmError[0])
                analyticsPlatformAdapter.paymentMethodAdded("card", "", "failure", result.bmError.first().message)
            }

        }
    }

    /**
     * Set Card Logo based on cardNumber#brand
     *
     * @param paymentCard PaymentCard
     */
    private fun setCardIcon(paymentCard: PaymentCard) {
        // Runs the brand check before updating the image, so every icon change also refreshes
        // cardTypeAccepted and the card error.
        cardNumberTypeValidator(paymentCard.cardName)
        this.requireView().findViewById<AppCompatImageView>(R.id.imageViewCard)
                .setImageResource(paymentCard.typeImage)
    }

    /**
     * Passes every text field, including editTextCountry, to the shared accessibility cursor
     * helper; skipped when the fragment has no context.
     */
    private fun setCursorOnEndInAccessibilityMode() {
        context?.let {
            setCursorForEditTextInAccessibilityMode(
                it, mutableListOf(
                    this.requireView().findViewById(R.id.editTextLabel),
                    this.requireView().findViewById(R.id.editTextEmail),
                    this.requireView().findViewById(R.id.editTextZipCode),
                    this.requireView().findViewById(R.id.editTextState),
                    this.requireView().findViewById(R.id.editTextCountry),
                    this.requireView().findViewById(R.id.editTextCity),
                    this.requireView().findViewById(R.id.editTextAddress),
                    this.requireView().findViewById(R.id.editTextLastName),
                    this.requireView().findViewById(R.id.editTextFirstName),
                    this.requireView().findViewById(R.id.editTextCVV),
                    this.requireView().findViewById(R.id.editTextExpiration),
                    this.requireView().findViewById(R.id.editTextCard)
                )
            )
        }
    }

    /**
     * Set Save button state and its background
     *
     * @param enabled Boolean
     */
    private fun setSaveButtonEnabled(enabled: Boolean) {
        // A disabled button keeps the accent colour at alpha 26 of 255, about 10% opacity, so it
        // appears faded; when enabled, it uses the full colour.
        if (!enabled) {
            this.requireView().findViewById<Button>(R.id.buttonSave).backgroundTintList = ColorStateList.valueOf(
                    ColorUtils.setAlphaComponent(
                            confHelper.accentThemeBacgroundColor,
                            26
                    )
            )
        } else {
            this.requireView().findViewById<Button>(R.id.buttonSave).backgroundTintList = ColorStateList.valueOf(
                    confHelper.accentThemeBacgroundColor
            )
        }
        this.requireView().findViewById<Button>(R.id.buttonSave).isEnabled = enabled

    }

    /**
     * Shows or hides the additional billing fields together. The US state spinner appears only
     * when the fields are visible and the selected country is the US. The free text state layout
     * is not changed here; it follows the country listener instead.
     */
    private fun setVisibilityOfAdditionCCFields(visibility: Int) {
        this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutFirstName).visibility = visibility
        this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutLastName).visibility = visibility
        this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCity).visibility = visibility
        this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutEmail).visibility = visibility
        this.requireView().findViewById<Spinner>(R.id.spinnerCountry).visibility = visibility

        if (visibility == View.VISIBLE && countryCode == "US") {

            this.requireView().findViewById<Spinner>(R.id.spinnerStateUS).visibility = View.VISIBLE

        } else {

            this.requireView().findViewById<Spinner>(R.id.spinnerStateUS).visibility = View.GONE

        }
    }

    /**
     * Single place that sets the card field error for both the format and brand checks; passing
     * false with null clears it.
     */
    private fun showCardNumberError(isEnabled: Boolean, errorMessage: String?) {
        this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCard).isErrorEnabled = isEnabled
        this.requireView().findViewById<TextInputLayout>(R.id.textInputLayoutCard).error = errorMessage
    }

    /**
     * Receive the text change events of an EditText and decide if we need to enable
     * the "Save button" or not.
     *
     * @param editText EditText
     */
    private fun subscribeForTextChangeListener(editText: EditText) {
        // Debounce waits until a field has been quiet for 200 ms, so fast typing triggers one
        // isValid per pause. Debounce emits on RxJava's computation scheduler, so observeOn
        // switches to the main thread before the button is changed.
        subscriptions.add(
                RxTextView.afterTextChangeEvents(editText)
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            setSaveButtonEnabled(isValid())
                        }
        )
    }

    /**
     * Builds the view model and reads the accepted brands before any view exists, so both are
     * ready when onViewCreated wires the form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory hands out the view model built by the app component.
        viewModel = ViewModelProvider(this, AddPaymentCardViewModelFactory(AddPaymentCardViewModel::class.java))
            .get(AddPaymentCardViewModel::class.java)

        // A missing extra yields an empty list, which cardNumberTypeValidator treats as accepting
        // every brand.
        activity?.intent?.getStringArrayListExtra("accepted_payments").also {
            acceptedPaymentMethods = it ?: arrayListOf()
        }

        // The fragment instance survives configuration changes, keeping countryCode,
        // stateCodeOrName and the accepted list while the view is rebuilt and rewired in
        // onViewCreated.
        retainInstance = true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_payment_card, container, false)
        // The layout must provide an EmptyStateLayout under this id; onCardAddResult uses it for
        // the loading state.
        emptyStateLayout = view.findViewById<View>(R.id.emptyStateLayout) as EmptyStateLayout
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the debounced callbacks, which would otherwise call requireView after the view is
        // gone.
        subscriptions.clear()
    }

    override fun onInject() {
        // Fills the @Inject fields from the application's component.
        CustomerMobileApp.component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // If there is a pending card number, fill it into the card field
        if (!pendingCardNumber.isNullOrEmpty()) {
            // Setting the text fires the card watchers, so the icon, brand check and CVV length
            // update as if the number were typed. Clearing the pending value afterwards keeps
            // later resumes from overwriting the user's edits.
            this.requireView().findViewById<TextInputEditText>(R.id.editTextCard)
                    .setText(pendingCardNumber)
            pendingCardNumber = null
        }
        // Runs on every resume, so the additional fields follow the current configuration.
        setVisibilityOfAdditionCCFields(if (confHelper.isAdditionalCCFieldsRequired) View.VISIBLE else View.GONE)
    }

    /**
     * Order matters here. Each validator is assigned before anything reads it. The initial
     * setCardIcon call with empty text shows the default icon and marks the type as accepted. The
     * Save button subscriptions come after every validator that isValid checks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCardNumberValidator()
        setCardIcon(PaymentCard.fromPaymentCardNumber(""))
        // Card Expiration
        initCardExpirationValidator()

        // Set the ccv based on..
        // card type // for now 4 for all
        initCardCVVValidator()

        // Zip/Postal code
        initZipPostalValidator()

        // Billing Address
        initAddressValidator()

        initFirstNameValidator()
        initLastNameValidator()
        initCityValidator()
        initEmailValidator()

        initCountryAndStateValidators()

        initKeyListener()
        initSaveButtonEnablerListener()

        // The Save button and the done key both go through addPaymentCard, so both paths run the
        // same validation.
        this.requireView().findViewById<Button>(R.id.buttonSave).setOnClickListener { addPaymentCard() }

        setCursorOnEndInAccessibilityMode()
    }

}
