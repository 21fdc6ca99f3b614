/*
 * Runs the screen where a signed-in user links an existing card by entering its number, security
 * code and a nickname. onViewCreated gets the view model, adds the required-field markers, the
 * button-state watcher and the success texts, then subscribes to three LiveData streams. Display
 * states drive the EmptyStateLayout, errors are split by connectivity, and any success emission
 * swaps the form for a success panel. On success the activity gets RESULT_OK, and the OK button
 * finishes it with an extra flag. `viewModel` must be assigned before the observers, the retry
 * action or onResume touch it.
 */
package co.tallato.manage.createOrLinkVirtualCard.linkExistingCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.InfoMenuBaseFragment
import co.tallato.domain.model.common.Display
import co.tallato.sdk.TallatoSDK
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.setCursorForEditTextInAccessibilityMode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxTextView
import javax.inject.Inject
import rx.Observable

class LinkExistingCardFragment : InfoMenuBaseFragment() {

    /**
     * Assigned only in onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LinkExistingCardViewModel

    /**
     * Filled by onInject through the app component and used to record link success or failure.
     */
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    companion object {
        fun newInstance(): LinkExistingCardFragment {
            return LinkExistingCardFragment()
        }
    }

    /**
     * combineLatest emits only after both fields have emitted, and each emission sets the button
     * state, so two empty fields give a disabled button at alpha 0.3. The `true` result and the
     * subscription are both discarded, so the combine exists only for this side effect.
     */
    private fun handleTextChange() {
        val editTextCardNumberObservable = view?.findViewById<TextView>(R.id.editTextCardNumber)
            ?.run { RxTextView.textChanges(this) }
        val editTextSecurityCodeObservable = view?.findViewById<TextView>(R.id.editTextSecurityCode)
            ?.run { RxTextView.textChanges(this) }

        Observable.combineLatest(
            editTextCardNumberObservable,
            editTextSecurityCodeObservable
        ) { editTextCardNumberInputText, editTextSecurityCodeInputText ->
            setLinkExistingCardButtonEnabled(
                editTextCardNumberInputText.isNotEmpty() && editTextSecurityCodeInputText.isNotEmpty()
            )
            return@combineLatest true
        }.subscribe()
    }

    /**
     * Passes the raw, untrimmed text. The error view's retry button calls this method too, so a
     * retry re-reads whatever the fields hold at that moment.
     */
    private fun linkExistingCard() {
        val cardNumber = view?.findViewById<TextInputEditText>(R.id.editTextCardNumber)?.text.toString()
        val nickname = view?.findViewById<TextInputEditText>(R.id.editTextCardNickname)?.text.toString()
        val securityCode = view?.findViewById<TextInputEditText>(R.id.editTextSecurityCode)?.text.toString()

        viewModel.linkExistingCard(cardNumber, nickname, securityCode)
    }

    /**
     * Appends '*' to the current hint text, so each call adds another asterisk. Only card number
     * and security code get it, matching the two fields that enable the button.
     */
    private fun markRequiredField() {
        view?.findViewById<TextInputLayout>(R.id.textLayoutCardNumber)
            ?.hint = view?.findViewById<TextInputLayout>(R.id.textLayoutCardNumber)?.hint.toString() + '*'
        view?.findViewById<TextInputLayout>(R.id.textLayoutSecurityCode)
            ?.hint = view?.findViewById<TextInputLayout>(R.id.textLayoutSecurityCode)?.hint.toString() + '*'
    }

    /**
     * ShowContent also hides the success panel, and Loading hides the keyboard before the spinner
     * appears. The Error retry button does something only when its text resource is
     * autoload_retry; with any other text the click does nothing.
     */
    private fun observeDisplayLiveData() {
        viewModel.displayLiveData.observe(this) { displayModel ->
            when (displayModel) {
                is Display.EmptyState.ShowContent -> {
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.showContent()
                    // Posting delays the focus event until the queued UI work from showContent has
                    // run, so the event applies to the updated layout.
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.post {
                        view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                            ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessful)?.visibility = View.GONE
                }
                is Display.EmptyState.Loading -> {
                    hideKeyboard()
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.requestFocus()
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.post {
                        view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                            ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                        ?.showLoading(
                            emptyImageDrawable = displayModel.drawable,
                            emptyTextTitle = displayModel.title
                        )
                }
                is Display.EmptyState.Error -> {
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.showError(
                        errorImageDrawable = displayModel.errorImageDrawable,
                        errorTextTitle = getString(displayModel.errorTextTitle),
                        errorTextContent = displayModel.errorTextContent?.let {
                            getString(it)
                        },
                        errorButtonText = getString(displayModel.errorButtonText),
                        onClickListener = {
                            if (displayModel.errorButtonText == co.tallato.nywaterway.R.string.autoload_retry) {
                                linkExistingCard()
                            }
                        }
                    )
                }
                else -> { /* do nothing */ }
            }
        }
    }

    /**
     * Null values are ignored. When online, the error is shown, loading is cleared and a failure
     * event with an empty message is logged. When offline, only the offline layout is requested
     * and no analytics event is sent.
     */
    private fun observeErrorLiveData() {
        viewModel.errorLiveData.observe(this) { error ->
            if (error != null) {
                if (isOnline()) {
                    handleError(error)
                    viewModel.hideLoading()
                    analyticsPlatformAdapter.existingCardLinked(
                        status = "failure",
                        message = ""
                    )
                } else {
                    viewModel.showOfflineEmptyLayout()
                }
            }
        }
    }

    private fun observeLinkExistingCardLiveData() {
        // The emitted value is ignored; any emission counts as a successful link.
        viewModel.linkExistingCardLiveData.observe(this) {
            showSuccessMessage()
        }
    }

    /**
     * Registers all three observers with the fragment as lifecycle owner, so they stop delivering
     * when it is destroyed.
     */
    private fun observeLiveData() {
        observeErrorLiveData()
        observeDisplayLiveData()
        observeLinkExistingCardLiveData()
    }

    /**
     * Runs only while attached (context non-null); the `!!` throws if any of the three fields is
     * missing from the inflated layout.
     */
    private fun setAccessibilityOnTextInputField() {
        context?.let { context ->
            val editTextCardNumber = view?.findViewById<TextInputEditText>(R.id.editTextCardNumber)!!
            val editTextSecurityCode = view?.findViewById<TextInputEditText>(R.id.editTextSecurityCode)!!
            val editTextCardNickname = view?.findViewById<TextInputEditText>(R.id.editTextCardNickname)!!
            setCursorForEditTextInAccessibilityMode(
                context = context,
                textInputEditTextList = mutableListOf(
                    editTextCardNumber,
                    editTextSecurityCode,
                    editTextCardNickname
                )
            )
        }
    }

    private fun setLinkExistingCardButtonEnabled(isButtonEnabled: Boolean) {
        view?.findViewById<Button>(R.id.buttonLinkExistingCard)
            ?.run {
                isEnabled = isButtonEnabled
                // A disabled button is dimmed to 30% opacity as well as made unclickable.
                alpha = if (isButtonEnabled) 1.0f else 0.3f
            }
    }

    private fun showSuccessMessage() {
        // Sets RESULT_OK without data, so leaving by back still reports success; the OK button
        // below replaces it with a result that carries the flag.
        activity?.setResult(Activity.RESULT_OK)
        // INVISIBLE keeps the form's layout space, unlike GONE used for the success panel
        // elsewhere.
        view?.findViewById<LinearLayout>(R.id.linearLayoutMainContent)?.visibility = View.INVISIBLE

        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessful)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)
            ?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // Announces the first success text, which updateViewText must already have set.
        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)
            ?.announceForAccessibility(view?.findViewById<TextView>(R.id.textViewOrderSuccessful1)?.text)
        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)?.post {
            view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)!!
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        analyticsPlatformAdapter.existingCardLinked(status = "success", message = "")

        // Sets the result with isPhysicalCardLinked = true and then always finishes the activity,
        // even if the result could not be set.
        view?.findViewById<Button>(R.id.buttonMyTickets)?.setOnClickListener {
            activity?.let { activity ->
                val intent = Intent()
                intent.putExtra("isPhysicalCardLinked", true)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }

    /**
     * The container's content description reads back the two texts just set, joined by one space,
     * so it must come after them. For example, texts "A" and "B" give "A B".
     */
    private fun updateViewText() {
        view?.findViewById<TextView>(R.id.textViewOrderSuccessful1)?.text =
            String.format("%s%s", getString(co.tallato.nywaterway.R.string.popup_success), getString(co.tallato.nywaterway.R.string.receipt_exclamation))
        view?.findViewById<TextView>(R.id.textViewOrderSuccessful2)?.text =
            getString(co.tallato.nywaterway.R.string.fare_medium_physical_card_linked_success_body)
        view?.findViewById<Button>(R.id.buttonMyTickets)?.text = getString(co.tallato.nywaterway.R.string.ok)

        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)?.contentDescription =
            "${view?.findViewById<TextView>(R.id.textViewOrderSuccessful1)?.text}" + " " +
                "${view?.findViewById<TextView>(R.id.textViewOrderSuccessful2)?.text}"
    }
    /**
     * Must run before the injected field is read; the base fragment is expected to call it.
     */
    override fun onInject() {
        val injector = CustomerMobileApp.appComponent
        injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The info menu appears only when configuration enables the info icon for the
        // "create_virtual_card" key.
        if (confHelper.isInfoIconEnabledFor("create_virtual_card")) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            co.tallato.nywaterway.R.layout.fragment_link_existing_card,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so signing out while the screen is in the background shows the
        // sign-in layout when it returns. This runs after onViewCreated, so viewModel is set.
        if (!TallatoSDK.isLoggedIn()) viewModel.showSignInEmptyLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider calls the factory only when no view model is stored for this fragment
        // yet; otherwise the stored instance is returned and this fetched one goes unused.
        val linkExistingCardViewModel = CustomerMobileApp.appComponent.linkExistingCardViewModel
        // Hands out the injected view model instance for its own class only
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Any other requested class fails fast rather than being cast wrongly.
                    if (modelClass != LinkExistingCardViewModel::class.java) {
                        throw IllegalArgumentException("Unexpected argument: $modelClass")
                    }
                    @Suppress("UNCHECKED_CAST")
                    return linkExistingCardViewModel as T
                }
            }
        ).get(LinkExistingCardViewModel::class.java)

        // The success texts are set here, before any success emission can announce them; observers
        // are registered after the button listener so a replayed state finds the views already set
        // up.
        markRequiredField()
        handleTextChange()
        updateViewText()
        view.findViewById<Button>(R.id.buttonLinkExistingCard).setOnClickListener {
            linkExistingCard()
        }
        observeLiveData()
        setAccessibilityOnTextInputField()
    }

    /**
     * Builds the info dialog title by formatting the screen's name string into the generic info
     * title.
     */
    override fun showAboutScreenDialog() {
        val title = getString(
            co.tallato.nywaterway.R.string.info_alert_title,
            getString(co.tallato.nywaterway.R.string.fare_medium_link_existing_card)
        )
        val message = getString(co.tallato.nywaterway.R.string.info_message_link_physical_card_screen)
        val buttonText = getString(co.tallato.nywaterway.R.string.ok)
        showDialog(title, message, buttonText)
    }

    override fun getScreenName() = "link_physical_card"
}
