/*
 * Runs the screen where a signed-in user picks a fare category and a nickname, asks for a virtual
 * card, and then sees a success panel. onViewCreated gets the view model through a factory that
 * returns the injected instance, fills the default success texts, registers the observers and
 * wires the create button. onResume loads the categories, or shows the sign-in state, and logs the
 * screen view. The spinner's selection writes fareMediaId, which the create call, the retry
 * handler and the analytics events all read. A create result sets the activity result to OK, and
 * errors are split into online failures, the offline layout and network retries.
 */
package co.tallato.manage.createOrLinkVirtualCard.createVirtualCard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.Observer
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

import javax.inject.Inject

class CreateVirtualCardFragment : InfoMenuBaseFragment() {
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    /**
     * Written only by the spinner's selection listener, so it stays null until categories load and
     * an item is selected; that value is passed unchanged to createVirtualCard and to the
     * analytics events.
     */
    private var fareMediaId: String? = null
    lateinit var viewModel: CreateVirtualCardViewModel

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The info menu is enabled only when the configuration turns on the info icon for this
        // key, which is the same string that getScreenName returns.
        if (confHelper.isInfoIconEnabledFor("create_virtual_card")) {
            setHasOptionsMenu(true)
            setOptionsMenuEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Categories are reloaded on every resume, not only on the first one, so the login check
        // in loadFareMediaCategories runs again each time the screen comes back.
        loadFareMediaCategories()
        analyticsPlatformAdapter.createVirtualCardScreenDisplayed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_create_virtual_card, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val createVirtualCardViewModel = CustomerMobileApp.appComponent.createVirtualCardViewModel
        // Factory that only hands out the injected view model instance
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Any class other than CreateVirtualCardViewModel throws here, so the
                    // unchecked cast below only runs for the expected type. ViewModelProvider
                    // stores the result, so later get calls on the same owner return the stored
                    // model without calling create.
                    if (modelClass != CreateVirtualCardViewModel::class.java) {
                        throw IllegalArgumentException("Unexpected argument: $modelClass")
                    }
                    @Suppress("UNCHECKED_CAST")
                    return createVirtualCardViewModel as T
                }
            }
        ).get(CreateVirtualCardViewModel::class.java)

        // This must run after onCreateView has returned, because it reads the fragment's view.
        updateViewText()

        observeLiveData(view.context)

        // The click handler reads fareMediaId and the nickname when the button is tapped, not when
        // the listener is set.
        this.view?.findViewById<Button>(R.id.buttonCreateVirtualCard)!!
            .setOnClickListener {
                onCreateVirtualCardButtonClick()
            }

        setAccessibilityOnTextInputField()
    }

    override fun showAboutScreenDialog() {
        showDialog(
            getString(
                R.string.info_alert_title,
                getString(R.string.fare_medium_create_virtual_card)
            ),
            if (confHelper.useWordingFare)
                getString(
                    R.string.info_message_create_virtual_card_screen_fare
                )
            else
                getString(
                    R.string.info_message_create_virtual_card_screen
                ),
            getString(R.string.ok)
        )
    }

    override fun getScreenName(): String =
        "create_virtual_card"

    /**
     * Registers the observers for categories, the create result, errors, display state and network
     * errors.
     */
    private fun observeLiveData(context: Context) {
        observeFareMediaCategoriesLiveData(context)
        observeCreateVirtualCardLiveData()
        observeErrorLiveData()
        observeDisplayLiveData()
        observeNetworkErrorLiveData()
    }

    private fun observeFareMediaCategoriesLiveData(context: Context) {
        viewModel.fareMediaCategoriesLiveData.observe(
            this,
            Observer { mediums ->
                val fareCategoryNames: MutableList<String> = ArrayList()
                // The default is index 0, and the last category flagged isDefault wins. For
                // categories A, B (default) and C, position becomes 1. A null or empty list leaves
                // an empty spinner at position 0.
                var position = 0
                mediums?.forEachIndexed { index, category ->
                    fareCategoryNames.add(category.fareCategoryName)
                    if (category.isDefault == true)
                        position = index
                }

                val dataAdapter = ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_item, fareCategoryNames
                )
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                view?.findViewById<Spinner>(R.id.spinnerCategory)?.adapter = dataAdapter

                view?.findViewById<Spinner>(R.id.spinnerCategory)
                    ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The adapter is built from the same list in the same order, so the
                        // spinner position indexes mediums directly.
                        fareMediaId = mediums!![position].fareMediaId
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // leaving it as default
                    }
                }
                // Selecting the default position fires the listener above, which fills fareMediaId
                // without any input from the user.
                view?.findViewById<Spinner>(R.id.spinnerCategory)!!.setSelection(position)

                view?.findViewById<TextView>(R.id.textViewCardStatus)!!.text =
                    getString(R.string.fare_medium_card_type) + "*"

                // When selection is disabled, the spinner loses its background, and a touch
                // listener that returns true consumes every touch so the dropdown cannot open,
                // leaving the default category in place.
                if (confHelper.shouldDisableFareCategorySelection()) {
                    view?.findViewById<Spinner>(R.id.spinnerCategory)!!
                        .setBackgroundResource(android.R.color.transparent)
                    view?.findViewById<Spinner>(R.id.spinnerCategory)!!
                        .setOnTouchListener { _, _ -> true }
                }
            }
        )
    }

    /**
     * The result's display message goes to the success panel; a null message keeps the default
     * body text set in updateViewText.
     */
    private fun observeCreateVirtualCardLiveData() {
        viewModel.createVirtualCartLiveData.observe(
            this,
            Observer { data ->
                showCreateVirtualCardSuccess(data.fareMedium.displayMessage)
            }
        )
    }

    private fun observeErrorLiveData() {
        viewModel.errorVirtualLiveData.observe(
            this,
            Observer {
                // The pair's first element is the error passed to handleError, and its message is
                // logged; the second element is passed to showOfflineEmptyLayout. When online,
                // loading is hidden and a failure is logged; when offline, only the offline layout
                // is shown.
                it?.run {
                    if (isOnline()) {
                        handleError(first)
                        viewModel.hideLoading()
                        analyticsPlatformAdapter.createVirtualCard(
                            fareMediaId, view?.findViewById<TextInputEditText>(
                                R.id.editTextCardNickname
                            )?.text.toString(), "failure", first.message
                        )
                    } else {
                        viewModel.showOfflineEmptyLayout(second)
                    }
                }
            }
        )
    }

    /**
     * Only ShowContent and Loading are handled; any other Display value leaves the views
     * unchanged. ShowContent brings back the form and hides the success panel.
     */
    private fun observeDisplayLiveData() {
        viewModel.displayLiveData.observe(
            this,
            Observer { display ->
                when (display) {
                    is Display.EmptyState.ShowContent -> {
                        view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)!!.showContent()

                        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessful)
                            ?.visibility = View.GONE
                        view?.findViewById<LinearLayout>(R.id.linearLayoutMainContent)
                            ?.visibility = View.VISIBLE
                    }
                    is Display.EmptyState.Loading -> {
                        hideKeyboard()
                        // The focus event is posted, so it runs after showLoading below has
                        // updated the layout, and screen readers land on the loading state.
                        view?.findViewById<EmptyStateLayout>(
                            R.id.emptyStateLayout
                        )?.post {
                                view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                                    ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            }
                        view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                            ?.showLoading(display.drawable, display.title)
                    }
                }
            }
        )
    }

    private fun observeNetworkErrorLiveData() {
        viewModel.networkErrorLiveData.observe(
            this,
            Observer {
                it?.let { errorStatus ->
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                        ?.showError(
                            R.drawable.error_material,
                            R.string.network_connectivity_error,
                            R.string.network_connectivity_error_message,
                            R.string.popup_retry
                        ) {
                            // The second element selects the retried operation: 1 reloads the
                            // categories, and 2 resends the create request with the current id and
                            // nickname. Any other value makes the retry do nothing.
                            when (errorStatus.second) {
                                1 -> loadFareMediaCategories()
                                2 -> viewModel.createVirtualCard(
                                    fareMediaId, view?.
                                    findViewById<TextInputEditText>(R.id.editTextCardNickname)?.text.toString()
                                )
                            }
                        }
                }
            }
        )
    }

    /**
     * Without a login, the sign-in empty state is shown instead of requesting categories.
     */
    private fun loadFareMediaCategories() {
        if (TallatoSDK.isLoggedIn())
            viewModel.getFareMediaCategories()
        else
            viewModel.showSignInEmptyLayout()
    }

    private fun onCreateVirtualCardButtonClick() {
        viewModel.createVirtualCard(
            fareMediaId, view?.findViewById<TextInputEditText>(R.id.editTextCardNickname)?.text.toString()
        )
    }

    private fun setAccessibilityOnTextInputField() {
        context?.let {
            setCursorForEditTextInAccessibilityMode(
                it, mutableListOf(
                    view?.
                    findViewById<TextInputEditText>(R.id.editTextCardNickname)!!
                )
            )
        }
    }

    /**
     * The activity result is set to OK before any view change, so the activity reports success
     * however it is closed. A non-null message replaces the body text and the combined content
     * description.
     */
    private fun showCreateVirtualCardSuccess(message: String?) {
        activity?.setResult(Activity.RESULT_OK)
        if (message != null) {
            view?.findViewById<TextView>(R.id.textViewOrderSuccessful2)!!.text = message
            view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)?.contentDescription =
                view?.findViewById<TextView>(R.id.textViewOrderSuccessful1)?.text.toString() + ' ' + message
        }
        // INVISIBLE, unlike GONE, keeps the form's space in the layout while the success panel is
        // shown.
        view?.findViewById<LinearLayout>(R.id.linearLayoutMainContent)?.visibility = View.INVISIBLE

        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessful)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(
            R.id.linearLayoutOrderSuccessTexts
        )?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // The heading is announced at once, and a focus event is then posted so the success texts
        // take accessibility focus after this layout pass.
        view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)
            ?.announceForAccessibility(view?.
                findViewById<TextView>(R.id.textViewOrderSuccessful1)?.text)
        view?.findViewById<LinearLayout>(
            R.id.linearLayoutOrderSuccessTexts
        )?.post {
                view?.findViewById<LinearLayout>(R.id.linearLayoutOrderSuccessTexts)
                    ?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }

        // The button sets the result again and then closes the activity.
        view?.findViewById<Button>(R.id.buttonMyTickets)
            ?.setOnClickListener {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        // A success event is logged with an empty error message, mirroring the failure call in
        // observeErrorLiveData.
        analyticsPlatformAdapter.createVirtualCard(
            fareMediaId, view?.findViewById<TextInputEditText>(
                R.id.editTextCardNickname
            )?.text.toString(), "success", ""
        )
    }

    /**
     * Fills the default success panel: the heading is the success string followed by the
     * exclamation string. The container's description joins heading and body with a space, so
     * screen readers read them as one item.
     */
    private fun updateViewText() {
        view?.findViewById<TextView>(R.id.textViewOrderSuccessful1)?.let {
            it.text = String.format(
                "%s%s",
                getString(R.string.popup_success),
                getString(R.string.receipt_exclamation)
            )
        }
        view?.findViewById<TextView>(R.id.textViewOrderSuccessful2)?.let {
            it.text = getString(R.string.fare_medium_card_added_success_body)
        }
        view?.findViewById<Button>(R.id.
            buttonMyTickets)?.text = getString(R.string.ok)
        view?.findViewById<LinearLayout>(
            R.id.linearLayoutOrderSuccessTexts
        )?.let {
            it.contentDescription = view?.
                findViewById<TextView>(R.id.textViewOrderSuccessful1)?.text.
                toString() + ' ' + view?.
                findViewById<TextView>(R.id.textViewOrderSuccessful2)?.text.toString()
        }
    }

    /**
     * The fragment is created with no arguments, because it loads everything it needs from the
     * view model after the view exists.
     */
    companion object {
        fun newInstance(): CreateVirtualCardFragment = CreateVirtualCardFragment()
    }
}
