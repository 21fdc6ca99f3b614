/*
 * Lists the passes of the card named in the host activity's intent and activates a pass through
 * its partner link. onViewCreated reads the card, gets the view model and subscribes to its live
 * data. The pass list is requested only from onOnline, which the error screens also use as their
 * retry action. Tapping a pass stores its link; once the view model reports a successful
 * activation, the link is opened once and the list is reloaded. Activation errors and loading
 * errors both go to handleError.
 */
package co.tallato.manage.available_passes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.manage.FaresAdapter
import co.tallato.nywaterway.R
import co.tallato.sdk.GPSTracker
import co.tallato.widgets.emptystateview.EmptyStateLayout
import javax.inject.Inject

/**
 * The passes on one card ("fare_media" extra). A pass that is activated through a partner app
 * (a deep link) is activated on the server with the device's location first, then the partner
 * app is opened.
 */
class AvailablePassesFragment : BaseMvvmFragment() {

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private lateinit var viewModel: AvailablePassesViewModel
    private var fareMedium: FareMedium? = null
    /**
     * Link of the pass last tapped, kept while the server activates it. It is cleared when opened,
     * so a second success value, such as one delivered again to a new view, opens nothing.
     */
    private var pendingDeepLinkUrl: String? = null

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_available_passes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when there is no activity or no extra; onOnline then requests nothing.
        fareMedium = activity?.intent?.getParcelableExtra("fare_media")
        // ViewModelProvider calls create only when this fragment's store holds no
        // AvailablePassesViewModel yet. After the view is recreated, the stored instance is kept
        // and this one goes unused.
        val availablePassesViewModel = CustomerMobileApp.appComponent.getAvailablePassViewModel()
        // Factory that only hands out the injected view model instance
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass != AvailablePassesViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                @Suppress("UNCHECKED_CAST")
                return availablePassesViewModel as T
            }
        }).get(AvailablePassesViewModel::class.java)

        // Only the layout manager is set here; an adapter is attached each time a fare list
        // arrives.
        view.findViewById<RecyclerView>(R.id.recyclerViewFares)!!.layoutManager = LinearLayoutManager(context)
        observeViewModel()
    }

    override fun onOnline() {
        fareMedium?.uuid?.let { viewModel.getFares(it) }
    }

    override fun onOffline() {
        emptyStateLayout()?.showError(
            R.drawable.error_material,
            R.string.network_connectivity_error,
            R.string.network_connectivity_error_message,
            R.string.popup_retry
        ) { onOnline() }
    }

    private fun emptyStateLayout(): EmptyStateLayout? = view?.findViewById(R.id.emptyStateLayout)

    private fun observeViewModel() {
        // Display values other than these four empty states leave the layout as it is. An error
        // without content text shows the generic message.
        viewModel.displayLiveData.observe(viewLifecycleOwner) { display ->
            when (display) {
                is Display.EmptyState.Loading -> emptyStateLayout()?.showLoading(display.drawable, display.title)
                is Display.EmptyState.ShowContent -> emptyStateLayout()?.showContent()
                is Display.EmptyState.ShowNoData -> emptyStateLayout()?.showEmpty(display.drawable, display.descriptionText)
                is Display.EmptyState.Error -> emptyStateLayout()?.showError(
                    display.errorImageDrawable,
                    display.errorTextTitle,
                    display.errorTextContent ?: R.string.something_went_wrong,
                    R.string.popup_retry
                ) { onOnline() }
                else -> Unit
            }
        }
        // A new adapter is built for every list, and taps on a pass go to onActivateClicked.
        viewModel.faresLiveData.observe(viewLifecycleOwner) { fares ->
            view?.findViewById<RecyclerView>(R.id.recyclerViewFares)?.adapter =
                FaresAdapter(confHelper, fares, 0, null) { deepLinkUrl, uuid, expired ->
                    onActivateClicked(deepLinkUrl, uuid, expired)
                }
        }
        viewModel.analyticsStatusMessageLiveData.observe(viewLifecycleOwner) { (status, message) ->
            analyticsPlatformAdapter.availablePassesLoaded(status, message)
        }
        // The emitted value is ignored; each emission moves accessibility focus to the empty-state
        // layout.
        viewModel.accessibilityLiveData.observe(viewLifecycleOwner) {
            emptyStateLayout()?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        // Only true acts. The link opens before the reload, which fetches the card's passes again.
        viewModel.activationSuccessLiveData.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                openDeepLink()
                fareMedium?.uuid?.let { viewModel.getFares(it) }
            }
        }
        viewModel.activationErrorLiveData.observe(viewLifecycleOwner) { error ->
            error?.let { handleError(it) }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            error?.let { handleError(it) }
        }
    }

    /**
     * An expired pass only opens the partner app again; an unused one is activated first, with
     * the device's last known location (0, 0 without one).
     */
    private fun onActivateClicked(deepLinkUrl: String?, uuid: String, expired: Boolean) {
        // Stored before the branch, so the expired path and a later activation success open the
        // same link. A null link opens nothing.
        pendingDeepLinkUrl = deepLinkUrl
        if (expired) {
            openDeepLink()
            return
        }
        if (!isOnline()) {
            connectionErrorDialog()
            return
        }
        val location = activity?.let { GPSTracker.getLocation(it) }
        viewModel.deepLinkPassActivation(uuid, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
    }

    private fun openDeepLink() {
        val url = pendingDeepLinkUrl ?: return
        // Cleared before the activity starts, so a failed start does not leave the link waiting to
        // open again.
        pendingDeepLinkUrl = null
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            // Shown when no installed app handles the URL.
            showDefaultErrorDialog(errorMsg = getString(co.tallato.sdk.R.string.something_went_wrong))
        }
    }

    companion object {
        /**
         * Takes no arguments, because the card comes from the activity's intent.
         */
        fun newInstance(): AvailablePassesFragment = AvailablePassesFragment()
    }
}
