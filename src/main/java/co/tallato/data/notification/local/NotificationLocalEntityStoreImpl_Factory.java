/*
 * Builds NotificationLocalEntityStoreImpl from the application and a NotificationDbHelper
 * provider. It reads both only inside get() and constructs a new store on each call. Whether
 * several stores share one helper depends on how that provider is bound.
 */
package co.tallato.data.notification.local;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationLocalEntityStoreImpl_Factory implements Factory<NotificationLocalEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  /**
   * Typed as the concrete NotificationDbHelper, matching what NotificationDbHelper_Factory.get()
   * returns, so that factory can serve as this provider.
   */
  private final Provider<NotificationDbHelper> notificationDbHelperProvider;

  public NotificationLocalEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<NotificationDbHelper> notificationDbHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.notificationDbHelperProvider = notificationDbHelperProvider;
  }

  @Override
  public NotificationLocalEntityStoreImpl get() {
    return new NotificationLocalEntityStoreImpl(applicationProvider.get(), notificationDbHelperProvider.get());
  }

  public static NotificationLocalEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<NotificationDbHelper> notificationDbHelperProvider) {
    return new NotificationLocalEntityStoreImpl_Factory(applicationProvider, notificationDbHelperProvider);
  }
}
