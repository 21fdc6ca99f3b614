/*
 * Lists the user's subscriptions and lets the user cancel one. When the hosting activity passes a
 * fare_media_id, it lists that fare medium's auto renewals instead. onCreate reads the id, builds
 * the view model and watches connectivity. onViewCreated installs an adapter and starts the first
 * load. loadSubscriptions and unSubscribe each observe a view model result and move the shared
 * EmptyStateLayout between loading, content, empty and error states. A row's button goes through a
 * confirmation dialog in auto-renewal mode and straight to unSubscribe otherwise.
 */
package co.tallato.subscriptions

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Result
import co.tallato.sdk.model.subscriptions.Subscriptions
import co.tallato.use_tickets.UseTicketsAccessibility
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout
import co.tallato.widgets.util.ConnectivityLiveData
import co.tallato.widgets.util.isOnline
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.StackingBehavior
import com.google.gson.JsonObject
import me.grantland.widget.AutofitHelper
import java.util.Locale

class ListSubscriptionsFragment : BaseMvvmFragment() {

    // Loaded from the "fare_media_id" intent extra in onCreate
    private var fareMediaId: String? = null
    /**
     * Kept in a field so onOffline can dismiss the dialog if connectivity drops while it is open.
     */
    private var autoRenewalDialog: MaterialDialog? = null
    /**
     * Starts empty and is replaced by a mutable copy of each successful load. Each new adapter
     * receives it, and its size decides whether error dialogs finish the activity.
     */
    private var subscriptions: MutableList<Subscriptions> = mutableListOf()
    /**
     * A getter, so it is recomputed on every read. It gives the remove label, upper-cased in the
     * default locale, when a fare media id is set, and the unsubscribe label otherwise.
     */
    private val cancelButtonText: String
        get() = if (!fareMediaId.isNullOrEmpty())
            getString(R.string.shopping_cart_remove).uppercase(Locale.getDefault())
        else
            getString(R.string.subscription_unsubscribe)

    /**
     * Assigned in onCreate, so it is ready before onViewCreated or the connectivity observer call
     * loadSubscriptions.
     */
    private lateinit var viewModel: SubscriptionsViewModel
    /**
     * First assigned in onViewCreated, then replaced on each non-empty load. unSubscribe reads its
     * list to remove the cancelled row.
     */
    private lateinit var subscriptionsAdapter: SubscriptionsAdapter

    /**
     * Reports connectivity changes. The observer set up in onCreate reloads the list when online
     * and shows the error state when offline.
     */
    private lateinit var connectivityLiveData: ConnectivityLiveData


    /**
     * Shows loading, turns on the refresh spinner, then registers a new observer on a fresh view
     * model call with the fragment as owner. The result drives which state the layout ends in.
     */
    private fun loadSubscriptions() {
        // The message joins popup_getting with the activity's screenTitle. The cast requires the
        // host to be a ListSubscriptionsActivity.
        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showLoading(
            R.drawable.ic_subscription_ticket_filled,
            if (!fareMediaId.isNullOrEmpty())
                "${getString(R.string.popup_getting)} ${(activity as ListSubscriptionsActivity).screenTitle}..."
            else
                "${getString(R.string.popup_getting)} ${(activity as ListSubscriptionsActivity).screenTitle}..."
        )

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true

        viewModel.getSubscriptions(fareMediaId)
            .observe(this@ListSubscriptionsFragment) {
                // Both branches turn the refresh spinner off, so a pull-to-refresh always ends
                // once a result arrives.
                when (it) {
                    is Result.Success -> {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                            false

                        it.data?.let {
                            val subscriptions = it.subscriptions
                            // A null list from the server becomes an empty list, so later size
                            // checks never meet null.
                            this@ListSubscriptionsFragment.subscriptions =
                                subscriptions.orEmpty().toMutableList()

                            // Handle empty list
                            if (subscriptions.isNullOrEmpty()) {
                                showEmpty()

                            } else {
                                requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showContent()

                                // Initialize recycler view with subscriptions
                                subscriptionsAdapter = SubscriptionsAdapter(
                                    confHelper,
                                    this@ListSubscriptionsFragment.subscriptions,
                                    cancelButtonText
                                ) {
                                    // In auto-renewal mode a cancel first asks for confirmation.
                                    // Plain subscriptions are cancelled at once.
                                    if(!fareMediaId.isNullOrEmpty()) {
                                        showAutoRenewalDialog(it)
                                    }else {
                                        unSubscribe(it)
                                    }
                                }
                                requireView().findViewById<LinearRecyclerView>(R.id.subscriptionsRecyclerView).adapter =
                                    subscriptionsAdapter
                            }
                        }
                    }

                    is Result.Failure -> {
                        // An offline device gets the connectivity error state. Otherwise only the
                        // first entry of bmError goes to handleError.
                        if (!context?.isOnline()!!) {
                            showError()

                        } else {
                            handleError(it.bmError[0])
                        }

                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                            false
                    }
                }
            }
    }

    /**
     * Waits 5000 ms so the empty message is on screen, then makes the layout focusable and sends a
     * focus event so screen readers announce it. The activity check skips this if the fragment has
     * been detached meanwhile.
     */
    private fun setAccessibilityForEmptyView() {
        view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.postDelayed({
            activity ?: return@postDelayed
            view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.isFocusable = true
            view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
            )

        }, 5000)

    }

    /**
     * Builds, stores and shows the confirmation for removing an auto renewal. Confirming calls
     * unSubscribe with the given subscription, and declining only dismisses.
     * confHelper.useWordingFare chooses between the fare and the plain wording.
     */
    private fun showAutoRenewalDialog(subscriptions: Subscriptions) {

        autoRenewalDialog = MaterialDialog.Builder(activity!!)
            .title(R.string.pass_auto_renewals_cancel_popup_title)
            .stackingBehavior(StackingBehavior.ALWAYS)
            .content(
                if (confHelper.useWordingFare) R.string.pass_auto_renewals_cancel_popup_content_fare
                else R.string.pass_auto_renewals_cancel_popup_content
            )
            .positiveText(getString(R.string.pass_auto_renewals_cancel_popup_button))
            .negativeText(getString(R.string.popup_cancel).uppercase(Locale.getDefault()))
            .positiveColor(confHelper.dataThemeAccentColor)
            .negativeColor(confHelper.dataThemeAccentColor)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onNegative(dialog: MaterialDialog) {
                    super.onNegative(dialog)
                    dialog.dismiss()
                }

                override fun onPositive(dialog: MaterialDialog) {
                    super.onPositive(dialog)
                    unSubscribe(subscriptions)
                }
            })
            .build()

        /*
         * For Accessibility
         * */
        try {
            // Lets the positive button's text shrink to fit its width. Any exception is caught, so
            // showing the dialog goes ahead.
            AutofitHelper.create(autoRenewalDialog?.getActionButton(DialogAction.POSITIVE))
        } catch (e: Exception) {
            e.stackTrace
        }

        autoRenewalDialog?.show()

        // Runs after show so the content view exists. The body text is then announced to
        // accessibility services.
        autoRenewalDialog?.contentView?.let {
            UseTicketsAccessibility.announceAccessibilityWithoutDoubleTapHint(
                it
            )
        }

    }


    /**
     * With no fare media id the plain no-subscriptions message is used. Otherwise useWordingFare
     * picks the fare or plain auto-renewal wording.
     */
    private fun showEmpty() {
        // Show the message when no subscriptions are available
        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showEmpty(
            R.drawable.ic_subscription_ticket_filled,
            if (TextUtils.isEmpty(fareMediaId))
                R.string.subscriptions_popup_no_data
            else {
                if (confHelper.useWordingFare) R.string.pass_auto_renewals_no_data_fare
                else R.string.pass_auto_renewals_no_data
            }
        )
        setAccessibilityForEmptyView()
    }

    /**
     * Only auto-renewal mode gets a retry button, which calls loadSubscriptions again.
     */
    private fun showError() {
        // Show connectivity error, with a retry action for auto renewals
        if (TextUtils.isEmpty(fareMediaId)) {
            requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showError(
                R.drawable.error_material,
                R.string.network_connectivity_error,
                R.string.network_connectivity_error_message
            )
        } else {
            requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showError(
                R.drawable.error_material,
                R.string.network_connectivity_error,
                R.string.network_connectivity_error_message,
                R.string.autoload_retry
            ) { loadSubscriptions() }
        }
    }

    /**
     * Cancels one subscription on the server and, on success, drops it from the list. Offline
     * devices get the error state and no request is sent.
     */
    private fun unSubscribe(subscriptions: Subscriptions) {
        // Check device connectivity
        if (!context?.isOnline()!!) {
            showError()
            return
        }

        // Show subscription removal progress
        requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showLoading(
            R.drawable.ic_subscription_ticket_filled,
            "${
                if (TextUtils.isEmpty(fareMediaId)) getString(R.string.subscription_unsubscribing)
                else getString(R.string.pass_auto_renewals_removing_loading)
            }..."
        )

        // The body always sets create_subscription to false. faremedia_id is added only in
        // auto-renewal mode, so plain cancels send just that one property.
        val body = JsonObject()
        body.addProperty("create_subscription", false)
        if (!TextUtils.isEmpty(fareMediaId)) {
            body.addProperty("faremedia_id", fareMediaId)
        }

        // Request for subscription removal
        viewModel.cancelSubscriptions(subscriptions.subscriptionUuid, body)
            .observe(this@ListSubscriptionsFragment) {
                when (it) {
                    is Result.Success -> {

                        // Remove subscription from list
                        subscriptionsAdapter.subscriptionList.remove(subscriptions)
                        // Redraws the whole list after the removal, which matches items by
                        // equality.
                        subscriptionsAdapter.notifyDataSetChanged()

                        // Show the content if list still has items
                        if (subscriptionsAdapter.subscriptionList.size > 0) {
                            // Removing the last row shows the empty state instead of an empty
                            // recycler.
                            requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                                .showContent()
                        } else {
                            showEmpty()
                        }
                    }

                    is Result.Failure -> handleError(it.bmError[0])
                }
            }
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the extra is absent. Every fareMediaId check then treats the screen as the
        // plain subscription list.
        fareMediaId = activity?.intent?.getStringExtra("fare_media_id")

        // Initialize view model
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass == SubscriptionsViewModel::class.java) {
                    return CustomerMobileApp.appComponent.subscriptionsViewModel as T
                }
                throw IllegalArgumentException("Unexpected argument: $modelClass")

            }

        }).get(SubscriptionsViewModel::class.java)

        // Connectivity changes observer
        val connectivityManager =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Observed with the fragment as lifecycle owner. Each true emission starts another load in
        // addition to the one from onViewCreated.
        connectivityLiveData = ConnectivityLiveData(connectivityManager)
        connectivityLiveData.observe(this@ListSubscriptionsFragment) {
            if (it)
                loadSubscriptions()
            else
                showError()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, leaving that to the fragment framework.
        return inflater.inflate(R.layout.fragment_subcriptions, container, false)
    }

    /**
     * Sets an adapter over the current list before any data arrives, then starts loading and wires
     * pull-to-refresh to the same loader.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Init. subscriptionsAdapter
        subscriptionsAdapter =
            SubscriptionsAdapter(
                confHelper,
                subscriptions,
                cancelButtonText
            ) {
                if(!fareMediaId.isNullOrEmpty()) {
                    showAutoRenewalDialog(it)
                }else {
                    unSubscribe(it)
                }
            }
        requireView().findViewById<LinearRecyclerView>(R.id.subscriptionsRecyclerView).adapter =
            subscriptionsAdapter
        // Load subscriptions
        loadSubscriptions()

        // Refresh Listener
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener { loadSubscriptions() }
    }

    /**
     * Ignores the caller's finishActivity flag. The activity finishes on error only when the
     * fragment's list is empty, for example before any successful load.
     */
    override fun showDefaultErrorDialog(
        title: String?, errorMsg: String?, finishActivity: Boolean
    ) {
        super.showDefaultErrorDialog(title, errorMsg, subscriptions.size == 0)
    }

    /**
     * Closes an open auto-renewal confirmation when the device goes offline, since confirming
     * would only reach the offline check in unSubscribe.
     */
    override fun onOffline() {
        super.onOffline()

        if (autoRenewalDialog != null && autoRenewalDialog?.isShowing!!) {
            autoRenewalDialog?.dismiss()
        }
    }
}
