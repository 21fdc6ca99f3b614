/*
 * Builds the NotificationSettingsLocalEntityStore binding from two inputs held in final fields:
 * the module instance and a provider of NotificationSettingsLocalEntityStoreImpl. get() fetches
 * the implementation and hands it to providesNotificationSettingsLocalEntityStore. It returns the
 * module's result unchanged unless that result is null. No caching happens here, so repeated calls
 * repeat both the fetch and the module call.
 */
package co.tallato.di.modules;

import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStore;
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory implements Factory<NotificationSettingsLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<NotificationSettingsLocalEntityStoreImpl> notificationSettingsLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<NotificationSettingsLocalEntityStoreImpl> notificationSettingsLocalEntityStoreImplProvider) {
    this.module = module;
    this.notificationSettingsLocalEntityStoreImplProvider = notificationSettingsLocalEntityStoreImplProvider;
  }

  @Override
  public NotificationSettingsLocalEntityStore get() {
    // Null is never passed on: checkNotNull throws a NullPointerException with the stated message
    // when the module method returns null.
    return Preconditions.checkNotNull(module.providesNotificationSettingsLocalEntityStore(notificationSettingsLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that only calls the constructor with the same two arguments.
   */
  public static LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<NotificationSettingsLocalEntityStoreImpl> notificationSettingsLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesNotificationSettingsLocalEntityStoreFactory(module, notificationSettingsLocalEntityStoreImplProvider);
  }
}
