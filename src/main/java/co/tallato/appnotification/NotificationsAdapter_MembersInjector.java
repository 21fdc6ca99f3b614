/*
 * Sets the adapter's confHelper field from a provider that is read once per injectMembers call.
 * The static setter assigns a supplied ConfHelper directly.
 */
package co.tallato.appnotification;

import co.tallato.helpers.ConfHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsAdapter_MembersInjector implements MembersInjector<NotificationsAdapter> {
  private final Provider<ConfHelper> confHelperProvider;

  public NotificationsAdapter_MembersInjector(Provider<ConfHelper> confHelperProvider) {
    this.confHelperProvider = confHelperProvider;
  }

  @Override
  public void injectMembers(NotificationsAdapter instance) {
    injectConfHelper(instance, confHelperProvider.get());
  }

  public static void injectConfHelper(NotificationsAdapter instance, ConfHelper confHelper) {
    instance.confHelper = confHelper;
  }
}
