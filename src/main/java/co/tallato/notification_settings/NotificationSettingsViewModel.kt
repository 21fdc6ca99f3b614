/*
 * Loads the notification settings and drives the screen through three LiveData streams: display
 * state, the settings list, and TalkBack announcements. A load shows a loading state and the
 * swipe-refresh spinner, then either publishes the list (with a no-data state if it is empty) or
 * shows a generic error and posts the first error. A toggle changes one permission on the given
 * object, sends it, and puts the old value back if the call fails. The use cases are injected from
 * the app component when the object is built.
 */
package co.tallato.notification_settings

import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.notification_settings.GetNotificationSettingsUseCase
import co.tallato.domain.interactor.notification_settings.NotificationPermissionsRequestValues
import co.tallato.domain.interactor.notification_settings.UpdateNotificationPermissionsUseCase
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.domain.model.notificationSettings.NotificationSettings
import co.tallato.nywaterway.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationSettingsViewModel : BaseViewModel() {

    /**
     * Carries a string resource id that the view announces for accessibility when the empty or
     * error layout appears.
     */
    sealed class TalkBack {
        class EmptyStateLayout(val contentDescription: Int) : TalkBack()
    }

    init {
        CustomerMobileApp.component.inject(this)
    }

    @Inject
    lateinit var getNotificationSettingsUseCaseUseCase: GetNotificationSettingsUseCase

    @Inject
    lateinit var updateNotificationPermissionsUseCase: UpdateNotificationPermissionsUseCase

    val displayLiveData by lazy { MutableLiveData<Display>() }
    val notificationSettingsLiveData by lazy { MutableLiveData<List<NotificationSettings>>() }
    val accessibilityLiveData by lazy { MutableLiveData<TalkBack>() }

    /**
     * Content is shown and the list is published first, even when it is empty. For an empty list,
     * observers then see ShowContent, then ShowNoData, plus an announcement of the same message.
     */
    private fun handleNotifications(list: List<NotificationSettings>) {
            displayLiveData.value = Display.EmptyState.ShowContent()
            notificationSettingsLiveData.value = list

            if (list.isEmpty()) {
                displayLiveData.value = Display.EmptyState.ShowNoData(
                    R.drawable.notification_material,
                    R.string.notifications_no_notification_groups
                )
                accessibilityLiveData.value =
                    TalkBack.EmptyStateLayout(R.string.notifications_no_notification_groups)
            }
    }

    /**
     * The loading empty state is set and then at once replaced by the refresh spinner. The spinner
     * is hidden as soon as the use case returns, whatever the outcome.
     */
    fun loadNotificationSettings() = uiScope.launch {
        displayLiveData.value =
                Display.EmptyState.Loading(
                    R.drawable.notification_material,
                    R.string.loading
                )
        displayLiveData.value = Display.SwipeRefreshLayout(true)
        val result = getNotificationSettingsUseCaseUseCase.invoke(Unit)
        displayLiveData.value = Display.SwipeRefreshLayout(false)
        when (result) {
            is Result.Success -> {
                // A success with null data emits nothing further. A null settings list counts as
                // empty and leads to the no-data state.
                result.data?.let {
                    handleNotifications(it.notificationSettings?.toMutableList() ?: mutableListOf<NotificationSettings>())
                }
            }
            is Result.Failure -> {
                displayLiveData.value = Display.SwipeRefreshLayout(false)
                displayLiveData.value = Display.EmptyState.Error(
                    R.drawable.error_material,
                    R.string.popup_error,
                    co.tallato.sdk.R.string.something_went_wrong
                )
                // Only the first entry of bmError is posted to errorLiveData.
                errorLiveData.value =
                    result.bmError.first()
            }
        }
    }

    /**
     * Shows the network error state and announces its title. It does not change the swipe-refresh
     * indicator.
     */
    fun onConnectionError() {
            displayLiveData.value = Display.EmptyState.Error(
                R.drawable.error_material,
                R.string.network_connectivity_error,
                R.string.network_connectivity_error_message
            )
        accessibilityLiveData.value = TalkBack.EmptyStateLayout(
            R.string.network_connectivity_error
        )
    }

    fun updateNotificationPermissions(
        notificationSettingTypes: NotificationSettingTypes,
        allow: Boolean
    ) = uiScope.launch {
        // Only the first permission entry is changed, and it is changed in place on the caller's
        // object. The previous value is restored if the update fails.
        val permission = notificationSettingTypes.notificationPermissions?.firstOrNull()
        // If the permission list is null or empty, permission and previousAllow are both null. The
        // assignments below then do nothing, and the request is sent unchanged.
        val previousAllow = permission?.allow
        permission?.allow = allow
        val values = NotificationPermissionsRequestValues(notificationSettingTypes)

        // On success nothing is emitted. The changed object stays as the new state, but
        // notificationSettingsLiveData is not set again.
        when (val result = updateNotificationPermissionsUseCase.invoke(values)) {

            is Result.Failure -> {
                // For example, if allow was false and true was requested, a failure sets it back
                // to false on the same object.
                permission?.allow = previousAllow
                displayLiveData.value = Display.EmptyState.Error(
                    R.drawable.error_material,
                    R.string.popup_error,
                    co.tallato.sdk.R.string.something_went_wrong
                )
                errorLiveData.value =
                    result.bmError.first()
            }
            else -> {}
        }
    }
}
