/*
 * Drives a notification list screen: it loads notifications through a use case, turns each result
 * into display, visibility, error and accessibility states posted to LiveData, and turns clicks
 * into navigation requests that the view carries out. The host must register it as a lifecycle
 * observer, so that START shows a loading empty state and RESUME reloads after a sign-in attempt.
 * setOnline both records connectivity and starts a load, so the online flag read later by
 * handleNotifications and onSignInClick is whatever the last call set. signInPending links
 * onSignInClick to the next resume.
 */
package co.tallato.appnotification

import android.app.Application
import android.content.Intent
import android.transition.TransitionInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.tallato.MainActivity
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.authentication.AuthenticationActivity
import co.tallato.domain.interactor.notification.GetNotificationsUseCase
import co.tallato.domain.interactor.notification.MarkNotificationAsReadUseCase
import co.tallato.domain.interactor.notification.NotificationRequestValues
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Navigate
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.notification.Notification
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.webview.WebViewActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationViewModel(
    private val confHelper: ConfHelper,
    val application: Application,
    val getNotificationsUseCase: GetNotificationsUseCase,
    val markNotificationAsRead: MarkNotificationAsReadUseCase,
    private val analyticsPlatformAdapter: AnalyticsPlatformAdapter
) : ViewModel(), LifecycleObserver {

    /**
     * Set by onSignInClick and cleared on every resume, so a reload happens only on the first
     * resume after a sign-in attempt, and only if the SDK then reports a logged-in user.
     */
    private var signInPending = false
    /**
     * Starts false, so until setOnline(true) is called an empty list is treated as offline and
     * reports error 107 instead of showing the signed-out or subscribed layouts.
     */
    private var online = false
    /**
     * Read only by onSignInClick; the value "authentication" adds a destination extra to the
     * native sign-in intent.
     */
    var origin: String? = null

    /**
     * Each LiveData is created on first access, by an observer or by a setter in this class.
     */
    val navigationLiveData by lazy { MutableLiveData<Navigate>() }
    val displayLiveData by lazy { MutableLiveData<Display>() }
    val errorLiveData by lazy { MutableLiveData<BMError>() }
    val visibilityStateLiveData by lazy { MutableLiveData<VisibilityState>() }
    val accessibilityLiveData by lazy { MutableLiveData<TalkBack>() }
    val markNotificationReadLiveData by lazy { MutableLiveData<Result<Boolean>>() }
    val notificationLiveData by lazy { MutableLiveData<List<Notification>>() }

    /**
     * Each case carries a View visibility constant for one part of the layout; several are set one
     * after another, so observers must apply every value as it arrives, not just the latest.
     */
    sealed class VisibilityState {
        class SignInButton(val value: Int) : VisibilityState()
        class LoginLayout(val value: Int) : VisibilityState()
        class SubscribedLayout(val value: Int) : VisibilityState()
    }

    sealed class TalkBack {
        class LoginLayout(val contentDescription: Int) : TalkBack()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifeCycleResume() {
        // Example: the user taps sign in, returns signed in, and the next resume reloads the list;
        // if they return still signed out, nothing reloads.
        if (signInPending && TallatoSDK.isLoggedIn()) {
            loadNotifications()
        }
        signInPending = false
    }

    /**
     * show empty layout first while loading
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifeCycleStart() {
        displayLiveData.value = Display.EmptyState.Loading(
            R.drawable.notification_material,
            R.string.loading
        )
    }

    /**
     * load all notifications and update view
     */
    fun loadNotifications() = viewModelScope.launch {
        // The refresh spinner is turned on before the call and off after it, whatever the result.
        displayLiveData.value = Display.SwipeRefreshLayout(true)
        val result = getNotificationsUseCase.invoke(Unit)
        displayLiveData.value = Display.SwipeRefreshLayout(false)
        when (result) {
            is Result.Success -> {
                // A Success with null data only stops the spinner; a null notification list
                // becomes empty and takes the empty-list path.
                result.data?.let {
                    handleNotifications(it.notifications?.toMutableList() ?: mutableListOf())
                    Timber.d("load Notification Success")
                }
            }
            is Result.Failure -> {
                displayLiveData.value = Display.SwipeRefreshLayout(false)
                // The error empty state uses generic texts; only the first error in bmError is
                // posted, so the list is expected to be non-empty, since first() throws otherwise.
                displayLiveData.value = Display.EmptyState.Error(
                    R.drawable.error_material,
                    R.string.change_password_popup_title_error,
                    co.tallato.sdk.R.string.something_went_wrong
                )
                errorLiveData.value = result.bmError.first()
                Timber.d("load Notification Failure")
            }
        }
    }

    /**
     * Content is shown and the login layout hidden first, then one branch runs: a non-empty list
     * hides the subscribed layout for a logged-in user and shows it otherwise; an empty list while
     * offline posts error 107; an empty list while online goes to handleNoNotification.
     */
    fun handleNotifications(notifications: List<Notification>) {
        displayLiveData.value = Display.EmptyState.ShowContent()
        visibilityStateLiveData.value = VisibilityState.LoginLayout(View.INVISIBLE)
        notificationLiveData.value = notifications
        if (notifications.isNotEmpty()) {
            visibilityStateLiveData.value =
                VisibilityState.SubscribedLayout(if (TallatoSDK.isLoggedIn()) View.GONE else View.VISIBLE)
        } else if (!online) {
            displayLiveData.value = Display.EmptyState.ShowContent()
            errorLiveData.value = BMError(107)
        } else {
            handleNoNotification()
        }
    }

    /**
     * The use case result, failure included, is posted unchanged for the view to react to.
     */
    fun markNotificationAsRead(id: String) = viewModelScope.launch {
        markNotificationReadLiveData.value =
            this@NotificationViewModel.markNotificationAsRead.invoke(NotificationRequestValues(id))
    }

    /**
     * Shows the login layout; a signed-in user sees neither the subscribed layout nor the sign-in
     * button, while a signed-out user sees both plus a spoken signed-out message.
     */
    private fun handleNoNotification() {
        visibilityStateLiveData.value = VisibilityState.LoginLayout(View.VISIBLE)
        if (TallatoSDK.isLoggedIn()) {
            visibilityStateLiveData.value = VisibilityState.SubscribedLayout(View.GONE)
            visibilityStateLiveData.value = VisibilityState.SignInButton(View.GONE)
        } else {
            visibilityStateLiveData.value = VisibilityState.SubscribedLayout(View.VISIBLE)
            visibilityStateLiveData.value = VisibilityState.SignInButton(View.VISIBLE)
            accessibilityLiveData.value =
                TalkBack.LoginLayout(R.string.you_are_signed_out)
        }
    }

    fun onConnectionError() {
        displayLiveData.value = Display.EmptyState.Error(
            R.drawable.error_material,
            R.string.network_connectivity_error,
            R.string.network_connectivity_error_message
        )
    }

    /**
     * Marking as read is launched without waiting. Only a notification with an empty body and a
     * non-empty link opens the web view; every other one, including one with both body and link,
     * opens the detail fragment in R.id.fragment with shared-element and fade transitions.
     */
    fun onNotificationClick(notification: Notification) {
        markNotificationAsRead(notification.id)
        if (notification.body.isNullOrEmpty() && !notification.link.isNullOrEmpty()) {
            val intent = Intent(application, WebViewActivity::class.java)
            intent.putExtra(
                "title",
                application.getString(R.string.screen_title_notification)
            )
            intent.putExtra("url", notification.link)
            intent.putExtra("pdfsupport", true)
            intent.putExtra("notification", notification)
            navigationLiveData.value = Navigate.StartActivity(intent)
        } else {
            val fragment: Fragment = NotificationDetailFragmentNew.newInstance(notification)
            fragment.sharedElementEnterTransition =
                TransitionInflater.from(application)
                    .inflateTransition(R.transition.movement_transition)
            fragment.enterTransition =
                TransitionInflater.from(application).inflateTransition(android.R.transition.fade)
            navigationLiveData.value = Navigate.AddFragment(
                fragment,
                R.id.fragment
            )
        }
    }

    /**
     * Native authentication opens the sign-in activity even when offline; otherwise MainActivity
     * is started for result with request code 1 only when online, and a snackbar is shown when
     * offline.
     */
    fun onSignInClick() {
        if (confHelper.isAuthenticationNative) {
            val intent = Intent(application, AuthenticationActivity::class.java)
            intent.putExtra("origin", "notifications")
            if (origin == "authentication") {
                intent.putExtra(
                    "destination",
                    "destination_notification"
                )
            }
            navigationLiveData.value = Navigate.StartActivity(intent)
        } else {
            if (online) {
                navigationLiveData.value = Navigate.StartActivityForResult(
                    Intent(
                        application,
                        MainActivity::class.java
                    ), 1
                )
            } else {
                displayLiveData.value = Display.SnackBar(
                    R.string.network_connectivity_error_message,
                    0
                )
            }
        }
        // Set in every branch, the offline snackbar included, so the next resume reloads whenever
        // the user is logged in by then.
        signInPending = true
    }

    fun onSwipeRefresh() = loadNotifications()

    /**
     * Each call starts a fresh load, so the list refreshes on every connectivity change reported
     * by the view.
     */
    fun setOnline(value: Boolean) {
        online = value
        loadNotifications()
    }
}
