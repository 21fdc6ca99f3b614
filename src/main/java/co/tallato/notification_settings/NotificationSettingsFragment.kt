/*
 * Shows the user's notification settings as grouped switches and keeps them in sync with
 * NotificationSettingsViewModel. The fragment builds the ViewModel from the app component, wires
 * its LiveData streams, and feeds the settings list into a group adapter whose nested rows send
 * switch changes back to updateNotificationPermissions. The ViewModel drives the refresh spinner,
 * the empty/loading/error layout, analytics events and TalkBack announcements. Going online or
 * pulling to refresh reloads the settings. Going offline or hitting a connection error is routed
 * into the ViewModel or handleError instead of a dialog.
 */
package co.tallato.notification_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.sdk.TallatoSDK
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_notification_settings.*

class NotificationSettingsFragment: BaseMvvmFragment() {

    // Assigned in setupRecyclerView. The settings observer pushes each new list into it.
    private lateinit var notificationsAdapter: NotificationSettingsGroupAdapter

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    // Assigned in onViewCreated. onOnline, connectionErrorDialog and every observer read it, so
    // they rely on that having run.
    lateinit var viewModel: NotificationSettingsViewModel

    override fun onOnline() {
        super.onOnline()
        viewModel.loadNotificationSettings()
    }

    override fun onOffline() {
        super.onOffline()
        // Error code reported when the device goes offline
        handleError(BMError(TallatoSDK.ResponseCode.NETWORK_NOT_AVAILABLE))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The instance comes from the app component. The factory below only hands this same object
        // to ViewModelProvider.
        val notificationSettingsViewModel = CustomerMobileApp.appComponent.notificationSettingsViewModel
        val modelProviderFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // Only NotificationSettingsViewModel can be created. Any other class throws, so
                // this factory cannot serve other ViewModels.
                if (modelClass == NotificationSettingsViewModel::class.java) {
                    return notificationSettingsViewModel as T
                }
                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        }

        // ViewModelProvider calls the factory only when this fragment's store has no ViewModel for
        // the class yet. Otherwise it returns the stored one.
        viewModel = ViewModelProvider(this, modelProviderFactory)
            .get(NotificationSettingsViewModel::class.java)
        observerLiveData()
        setupRecyclerView()
        // Pull-to-refresh only starts a reload. The spinner is switched off later through
        // Display.SwipeRefreshLayout from the ViewModel.
        swipeRefreshLayout.apply {
            setOnRefreshListener {
                viewModel.loadNotificationSettings()
            }
        }
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun setUpColors() {
        super.setUpColors()
        confHelper.run {
            // The spinner cycles through these four theme colors in the order given.
            swipeRefreshLayout.setColorSchemeColors(
                accentThemeBacgroundColor,
                headerThemeAccentColor,
                backgroundThemeBackgroundColor,
                dataThemeAccentColor
            )
        }

    }


    private fun observeDisplayLiveData() {
        viewModel.displayLiveData.observe(this) { display ->
            when (display) {
                is Display.SwipeRefreshLayout -> {
                    swipeRefreshLayout.isRefreshing = display.isRefreshing
                }
                is Display.EmptyState.ShowContent -> {
                    // apply returns emptyStateLayout itself. The ?.also therefore logs analytics
                    // only when the synthetic view lookup found a non-null layout.
                    emptyStateLayout.apply {
                        showContent()
                    }
                        ?.also {
                            analyticsPlatformAdapter.notificationSettingsLoaded("success","")
                        }
                }
                is Display.EmptyState.Loading -> {
                    emptyStateLayout.apply {
                        showLoading(display.drawable, display.title)
                    }
                }
                is Display.EmptyState.ShowNoData -> {
                    emptyStateLayout.apply {
                        showEmpty(
                            display.drawable,
                            display.descriptionText
                        )
                    }
                        ?.also {
                            // The no-data case is still logged as success, with the description
                            // resource resolved to text as the message.
                            analyticsPlatformAdapter.notificationSettingsLoaded("success",getString(display.descriptionText))
                        }
                }
                is Display.EmptyState.Error -> {
                    // errorTextContent is turned into an Int and used as a string resource id for
                    // both the shown error and the failure analytics message. If it is null, the
                    // whole branch is skipped and nothing is shown or logged.
                    display.errorTextContent?.toInt()?.run {
                        emptyStateLayout.apply {
                            showError(
                                display.errorImageDrawable,
                                display.errorTextTitle,
                                this@run
                            )
                        }?.also {
                            analyticsPlatformAdapter.notificationSettingsLoaded("failure",getString(this))
                        }
                    }
                }
            }
        }
    }

    private fun observeErrorLiveData() {
        // Null errors are dropped. Non-null ones go to the base class's handleError.
        viewModel.errorLiveData.observe(this) { error ->
            error?.let(::handleError)
        }
    }

    private fun observeNotificationLiveData() {
        viewModel.notificationSettingsLiveData.observe(this) { data ->
            notificationsAdapter.setNotificationSettings(data)
        }
    }

    // Registers all four observers on the fragment's lifecycle. It runs once per onViewCreated,
    // before the adapter is created.
    private fun observerLiveData(){
        observeDisplayLiveData()
        observeErrorLiveData()
        observeNotificationLiveData()
        observeAccessibilityLiveData()
    }

    private fun setupRecyclerView() {
        // Every switch change from any nested row arrives here as the setting type plus its new
        // checked state, and is passed unchanged to the ViewModel.
        val adapter  = NotificationSettingsGroupAdapter { x,y ->
            viewModel.updateNotificationPermissions(x,y)
        }.also {
            notificationRecyclerView.adapter = it
        }
        notificationsAdapter = adapter
    }

    private fun observeAccessibilityLiveData() {
        viewModel.accessibilityLiveData.observe(this) { talkBack ->
                when (talkBack) {
                    is NotificationSettingsViewModel.TalkBack.EmptyStateLayout -> {
                        // Moving accessibility focus to the layout first lets the announcement of
                        // the string resource be read in context.
                        emptyStateLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        emptyStateLayout.announceForAccessibility(getString(talkBack.contentDescription))
                    }
                }

        }
    }



    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        // All dialog parameters are ignored, so this screen shows no connection dialog. The
        // ViewModel is notified instead.
        viewModel.onConnectionError()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(context).inflate(R.layout.fragment_notification_settings, container, false)
    }
}
