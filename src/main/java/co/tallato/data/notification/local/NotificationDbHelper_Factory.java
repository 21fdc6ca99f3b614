/*
 * Builds a NotificationDbHelper from the application provider, which is read only when get() runs,
 * so each call constructs a new helper. NotificationLocalEntityStoreImpl_Factory takes a provider
 * of this same helper type as its second input.
 */
package co.tallato.data.notification.local;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDbHelper_Factory implements Factory<NotificationDbHelper> {
  private final Provider<Application> applicationProvider;

  public NotificationDbHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationDbHelper get() {
    return new NotificationDbHelper(applicationProvider.get());
  }

  public static NotificationDbHelper_Factory create(Provider<Application> applicationProvider) {
    return new NotificationDbHelper_Factory(applicationProvider);
  }
}
