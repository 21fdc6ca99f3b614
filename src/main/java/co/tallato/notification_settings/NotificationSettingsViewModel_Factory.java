/*
 * Dagger factory that builds NotificationSettingsViewModel with its no-argument constructor.
 */
package co.tallato.notification_settings;

import dagger.internal.Factory;

public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  public NotificationSettingsViewModel_Factory() {
  }

  @Override
  public NotificationSettingsViewModel get() {
    // Both use case fields stay unset until NotificationSettingsViewModel_MembersInjector runs on
    // the returned instance.
    return newNotificationSettingsViewModel();
  }

  public static NotificationSettingsViewModel newNotificationSettingsViewModel() {
    return new NotificationSettingsViewModel();
  }
}
