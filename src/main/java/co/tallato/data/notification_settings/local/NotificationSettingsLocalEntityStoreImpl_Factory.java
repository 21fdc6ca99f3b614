/*
 * Supplies NotificationSettingsLocalEntityStoreImpl, a class with no constructor arguments and no
 * members of its own. get() constructs a new one on each call, and create() returns a new factory.
 */
package co.tallato.data.notification_settings.local;

import dagger.internal.Factory;

public final class NotificationSettingsLocalEntityStoreImpl_Factory implements Factory<NotificationSettingsLocalEntityStoreImpl> {
  public NotificationSettingsLocalEntityStoreImpl_Factory() {
  }

  @Override
  public NotificationSettingsLocalEntityStoreImpl get() {
    return new NotificationSettingsLocalEntityStoreImpl();
  }

  public static NotificationSettingsLocalEntityStoreImpl_Factory create() {
    return new NotificationSettingsLocalEntityStoreImpl_Factory();
  }
}
