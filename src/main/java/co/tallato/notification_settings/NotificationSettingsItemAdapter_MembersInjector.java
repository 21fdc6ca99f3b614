/*
 * Dagger members injector that sets the confHelper field of a NotificationSettingsItemAdapter.
 * injectMembers draws one ConfHelper from the provider and passes it to the static setter, which
 * assigns the field directly.
 */
package co.tallato.notification_settings;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsItemAdapter_MembersInjector implements MembersInjector<NotificationSettingsItemAdapter> {
  private final Provider<ConfHelper> confHelperProvider;

  public NotificationSettingsItemAdapter_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsItemAdapter instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(NotificationSettingsItemAdapter instance, ConfHelper confHelper) {
    // Replaces any earlier value.
    instance.confHelper = confHelper;
  }
}
