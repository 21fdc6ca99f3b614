/*
 * Dagger members injector that fills the two use case fields of a NotificationSettingsViewModel.
 * The first field reads the settings and the second updates the permissions. injectMembers draws
 * one instance from each provider and passes it to the matching static setter. The setters write
 * the fields directly, so both fields must be visible from this package. The first field and its
 * setter are named getNotificationSettingsUseCaseUseCase, and the names here must match it.
 */
package co.tallato.notification_settings;

import co.tallato.domain.interactor.notification_settings.GetNotificationSettingsUseCase;
import co.tallato.domain.interactor.notification_settings.UpdateNotificationPermissionsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsViewModel_MembersInjector implements MembersInjector<NotificationSettingsViewModel> {
  /**
   * Provider of the use case written to getNotificationSettingsUseCaseUseCase.
   */
  private final Provider<GetNotificationSettingsUseCase> getNotificationSettingsUseCaseUseCaseProvider;

  private final Provider<UpdateNotificationPermissionsUseCase> updateNotificationPermissionsUseCaseProvider;

  public NotificationSettingsViewModel_MembersInjector(Provider<GetNotificationSettingsUseCase> getNotificationSettingsUseCaseUseCaseProvider, Provider<UpdateNotificationPermissionsUseCase> updateNotificationPermissionsUseCaseProvider) {
    this.getNotificationSettingsUseCaseUseCaseProvider = getNotificationSettingsUseCaseUseCaseProvider;
    this.updateNotificationPermissionsUseCaseProvider = updateNotificationPermissionsUseCaseProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsViewModel instance) {
    // The settings use case is set before the permissions use case. Both are written in this one
    // call, so neither stays unset after injectMembers.
    injectGetNotificationSettingsUseCaseUseCase(instance, getNotificationSettingsUseCaseUseCaseProvider.get());
    injectUpdateNotificationPermissionsUseCase(instance, updateNotificationPermissionsUseCaseProvider.get());
  }

  public static void injectGetNotificationSettingsUseCaseUseCase(NotificationSettingsViewModel instance, GetNotificationSettingsUseCase getNotificationSettingsUseCaseUseCase) {
    // Overwrites any earlier value.
    instance.getNotificationSettingsUseCaseUseCase = getNotificationSettingsUseCaseUseCase;
  }

  public static void injectUpdateNotificationPermissionsUseCase(NotificationSettingsViewModel instance, UpdateNotificationPermissionsUseCase updateNotificationPermissionsUseCase) {
    // Replaces any earlier use case.
    instance.updateNotificationPermissionsUseCase = updateNotificationPermissionsUseCase;
  }
}
