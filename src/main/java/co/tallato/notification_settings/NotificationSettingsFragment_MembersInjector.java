/*
 * Dagger members injector that sets the analyticsPlatformAdapter field of a
 * NotificationSettingsFragment. injectMembers gets one adapter from the provider on each call and
 * passes it to the static setter. The setter writes the field directly, so the field must be
 * visible from this package.
 */
package co.tallato.notification_settings;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public NotificationSettingsFragment_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(NotificationSettingsFragment instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    // Overwrites any earlier adapter.
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
