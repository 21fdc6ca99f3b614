/*
 * Sets the notification detail fragment's analyticsPlatformAdapter field. The constructor only
 * stores the provider. The provider's get() runs later, once per injectMembers call, and the
 * static setter lets a caller assign an adapter without going through the provider.
 */
package co.tallato.appnotification;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailFragmentNew_MembersInjector implements MembersInjector<NotificationDetailFragmentNew> {
  private final Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider;

  public NotificationDetailFragmentNew_MembersInjector(Provider<AnalyticsPlatformAdapter> analyticsPlatformAdapterProvider) {
    this.analyticsPlatformAdapterProvider = analyticsPlatformAdapterProvider;
  }

  @Override
  public void injectMembers(NotificationDetailFragmentNew instance) {
    injectAnalyticsPlatformAdapter(instance, analyticsPlatformAdapterProvider.get());
  }

  public static void injectAnalyticsPlatformAdapter(NotificationDetailFragmentNew instance, AnalyticsPlatformAdapter analyticsPlatformAdapter) {
    instance.analyticsPlatformAdapter = analyticsPlatformAdapter;
  }
}
