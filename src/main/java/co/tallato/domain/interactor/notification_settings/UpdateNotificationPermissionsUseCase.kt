/*
 * Saves which notifications of one type the user allows by passing that type's settings to the
 * repository's suspending call.
 */
package co.tallato.domain.interactor.notification_settings

import co.tallato.domain.interactor.UseCaseV2
import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.repository.NotificationSettingsRepository

/**
 * Saves which notifications of one type the user allows.
 */
class UpdateNotificationPermissionsUseCase(val repository: NotificationSettingsRepository, handler: ErrorHandler) :
    UseCaseV2<NotificationPermissionsRequestValues, Any>(handler) {

    override suspend fun execute(input: NotificationPermissionsRequestValues): Response<Any> =
        repository.updateNotificationPermissions(input.notificationSettingTypes)
}
