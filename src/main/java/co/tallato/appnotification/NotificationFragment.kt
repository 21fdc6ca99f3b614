/*
 * Renders the notification list screen by turning NotificationViewModel's LiveData streams into
 * view changes. These include refresh spinner state, empty, error and loading panels, snackbars,
 * navigation, visibility of the login and subscribed sections, TalkBack announcements and the list
 * contents. onViewCreated gets the view model from the app component through a one-class factory,
 * passes it the "origin" argument, registers every observer and then builds the adapter and click
 * listeners. User actions, connectivity changes and connection errors are only forwarded to the
 * view model, which decides what to emit next. Views are looked up by id on every event instead of
 * being cached.
 */
package co.tallato.appnotification

import android.content.res.ColorStateList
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.appnotification.NotificationViewModel.TalkBack
import co.tallato.appnotification.NotificationViewModel.VisibilityState
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Navigate
import co.tallato.widgets.LinearDividerRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class NotificationFragment : BaseMvvmFragment() {

    /**
     * Assigned in onViewCreated; onOnline, onOffline and connectionErrorDialog all use it, so they
     * throw UninitializedPropertyAccessException if called before then.
     */
    lateinit var viewModel: NotificationViewModel
    /**
     * Assigned after the observers are registered; notification updates reach it only once this
     * fragment is started, because LiveData delivers to an owner only while it is at least
     * started.
     */
    private lateinit var notificationsAdapter: NotificationsAdapter

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private fun observeAccessibilityLiveData() {
        // Only the LoginLayout event is handled: focus moves to the login section, then the string
        // resource id carried by the event is announced.
        viewModel.accessibilityLiveData.observe(this) { talkBack ->
            when (talkBack) {
                is TalkBack.LoginLayout -> {
                    requireView().findViewById<LinearLayout>(R.id.loginParentLinearLayout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    requireView().findViewById<LinearLayout>(R.id.loginParentLinearLayout)
                        .announceForAccessibility(getString(talkBack.contentDescription))
                }
            }
        }
    }

    private fun observeDisplayLiveData() {
        viewModel.displayLiveData.observe(this) { display ->
            when (display) {
                is Display.SwipeRefreshLayout -> requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                    display.isRefreshing
                is Display.EmptyState.Error -> display.errorTextContent?.toInt()?.let {
                    // Reached only when errorTextContent is non-null; it is parsed with toInt, so
                    // a non-numeric value throws NumberFormatException instead of showing the
                    // error.
                    requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                        .showError(display.errorImageDrawable, display.errorTextTitle, it)
                }
                is Display.EmptyState.ShowContent -> requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout).showContent()
                is Display.EmptyState.Loading -> requireView().findViewById<EmptyStateLayout>(R.id.emptyStateLayout)
                    .showLoading(display.drawable, display.title)
                is Display.SnackBar -> {
                    // The snackbar is anchored on the sign-in button, so that view must exist in
                    // the layout even while it is hidden.
                    Snackbar.make(requireView().findViewById(R.id.signInButton), display.message, display.length).show()
                }
                else -> {}
            }
        }
    }

    private fun observeErrorLiveData() {
        // Null errors are ignored; others go to the inherited handleError.
        viewModel.errorLiveData.observe(this) { error ->
            error?.let { handleError(it) }
        }
    }

    /**
     * Replaces the inherited dialog: every argument is ignored and the view model decides how to
     * report the lost connection.
     */
    override fun connectionErrorDialog(positiveTextId: Int, enableNegativeAction: Boolean, negativeTextId: Int, finishOnDismiss: Boolean, positiveAction: () -> Unit, negativeAction: () -> Unit) {
        viewModel.onConnectionError()
    }

    private fun observeNavigationLiveData() {
        // AddFragment hides this fragment, adds the new one over it and pushes the transaction on
        // the back stack, so Back removes it and shows this list again; a null fragmentManager
        // drops the request.
        viewModel.navigationLiveData.observe(this) { navigate ->
            when (navigate) {
                is Navigate.FinishActivity -> activity?.finish()
                is Navigate.StartActivity -> startActivity(navigate.intent)
                is Navigate.StartActivityForResult -> activity?.startActivityForResult(
                    navigate.intent, navigate.requestCode
                )
                is Navigate.AddFragment -> this.fragmentManager?.beginTransaction()
                    ?.hide(this)
                    ?.add(navigate.containerId, navigate.fragment, "")?.addToBackStack("")
                    ?.commit()
            }
        }
    }

    private fun observeNotificationLiveData() {
        viewModel.notificationLiveData.observe(this) { notifications ->
            notificationsAdapter.setNotifications(notifications)
        }
    }

    private fun observeVisibilityLiveData() {
        // Each state carries a View visibility constant that is applied as is to the matching
        // section.
        viewModel.visibilityStateLiveData.observe(this) { visibility ->
            when (visibility) {
                is VisibilityState.LoginLayout -> requireView().findViewById<LinearLayout>(
                    R.id.loginParentLinearLayout
                ).visibility = visibility.value
                is VisibilityState.SignInButton -> requireView().findViewById<Button>(
                    R.id.signInButton
                ).visibility = visibility.value

                is VisibilityState.SubscribedLayout -> requireView().findViewById<LinearLayout>(
                    R.id.subscribedLayout
                ).visibility = visibility.value
            }
        }
    }

    private fun observerLiveData() {
        // All streams share this fragment as owner, so they stop delivering when it is destroyed.
        observeDisplayLiveData()
        observeNavigationLiveData()
        observeErrorLiveData()
        observeVisibilityLiveData()
        observeAccessibilityLiveData()
        observeNotificationLiveData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout comes from a different R class than the ids looked up later, so it must
        // contain every id this class uses.
        return LayoutInflater.from(context).inflate(co.tallato.nywaterway.R.layout.fragment_notification, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }
    override fun onOffline() {
        // Connectivity changes only update the view model; any screen change comes back through
        // its LiveData.
        viewModel.setOnline(false)
    }

    override fun onOnline() {
        viewModel.setOnline(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val origin = arguments?.getString("origin")

        // The view model instance comes from the app component. The factory returns it only for
        // NotificationViewModel and throws for any other class, and ViewModelProvider calls the
        // factory only when this fragment's store has no instance yet.
        val notificationViewModel = CustomerMobileApp.appComponent.notificationViewModel
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    return when (modelClass) {
                        NotificationViewModel::class.java -> notificationViewModel as T
                        else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
                    }
                }
            }
        ).get(NotificationViewModel::class.java).also { lifecycle.addObserver(it) }

        // Set after the view model exists and before the observers are registered.
        viewModel.origin = origin

        observerLiveData()

        // The second callback argument is ignored; a click only passes the notification to the
        // view model.
        notificationsAdapter = NotificationsAdapter { notification, _ ->
            viewModel.onNotificationClick(notification)
        }
        requireView().findViewById<LinearDividerRecyclerView>(R.id.notificationRecyclerView)
            .setAdapter(notificationsAdapter)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.onSwipeRefresh()
        }

        requireView().findViewById<Button>(R.id.signInButton).setOnClickListener {
            viewModel.onSignInClick()
        }


        analyticsPlatformAdapter.notificationScreenDisplayed()
    }

    override fun setUpColors() {
        // Every color comes from confHelper and is applied through requireView, so this needs the
        // view to exist.
        val confHelper = this.confHelper
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(
            confHelper.accentThemeBacgroundColor,
            confHelper.headerThemeAccentColor,
            confHelper.backgroundThemeBackgroundColor,
            confHelper.dataThemeAccentColor
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setBackgroundColor(
            confHelper.collectionThemeBackgroundColor
        )
        requireView().findViewById<TextView>(R.id.subscribedTextView)
            .setTextColor(confHelper.accentThemeSecondaryTextColor)
        requireView().findViewById<LinearLayout>(R.id.subscribedLayout)
            .setBackgroundColor(confHelper.accentThemeAccentColor)
        requireView().findViewById<Button>(R.id.signInButton)
            .setTextColor(confHelper.backgroundThemeSecondaryTextColor)
        requireView().findViewById<Button>(R.id.signInButton)
            .setBackgroundTintList(ColorStateList.valueOf(confHelper.backgroundThemeAccentColor))
    }
}
