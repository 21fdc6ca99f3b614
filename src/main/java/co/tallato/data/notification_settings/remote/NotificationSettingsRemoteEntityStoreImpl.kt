/*
 * Meets NotificationSettingsRemoteEntityStore by handing each call to the coroutine platform API
 * kept by OvertureRestApiStore. The read and the write both pass their values and results through
 * unchanged.
 */
package co.tallato.data.notification_settings.remote

import android.app.Application
import co.tallato.data.net.CoroutineOvertureApi
import co.tallato.data.net.OvertureRestApi
import co.tallato.data.net.store.OvertureRestApiStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notificationSettings.NotificationSettingTypes
import co.tallato.domain.model.notificationSettings.NotificationSettingsResponse

class NotificationSettingsRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi,
    coroutineOvertureApi: CoroutineOvertureApi
) : OvertureRestApiStore(application, overtureRestApi, coroutineOvertureApi),
    NotificationSettingsRemoteEntityStore {

    /**
     * No mapping happens here, and the API's Response is the store's result.
     */
    override suspend fun getNotificationSettings(): Response<NotificationSettingsResponse> =
        coroutineOvertureApi.getNotificationSettings()

    /**
     * The settings object goes to the API as given, with no checks or changes in this store.
     */
    override suspend fun updateNotificationPermissions(notificationSettingTypes: NotificationSettingTypes): Response<Any> =
        coroutineOvertureApi.updateNotificationPermissions(notificationSettingTypes)
}
