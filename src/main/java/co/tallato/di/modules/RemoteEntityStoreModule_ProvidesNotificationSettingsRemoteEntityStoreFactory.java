/*
 * Returns a NotificationSettingsRemoteEntityStore built by
 * RemoteEntityStoreModule.providesNotificationSettingsRemoteEntityStore from a
 * NotificationSettingsRemoteEntityStoreImpl that the stored Provider yields. Both references are
 * final and set at construction. get performs the provider lookup and the module call on each
 * invocation without caching anything.
 */
package co.tallato.di.modules;

import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStore;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory implements Factory<NotificationSettingsRemoteEntityStore> {
  /**
   * The same module instance serves every get call of this factory.
   */
  private final RemoteEntityStoreModule module;

  /**
   * Whether two get calls receive the same implementation object is decided by this provider.
   */
  private final Provider<NotificationSettingsRemoteEntityStoreImpl> notificationSettingsRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<NotificationSettingsRemoteEntityStoreImpl> notificationSettingsRemoteEntityStoreProvider) {
    this.module = module;
    this.notificationSettingsRemoteEntityStoreProvider = notificationSettingsRemoteEntityStoreProvider;
  }

  @Override
  public NotificationSettingsRemoteEntityStore get() {
    // The provider is called first and the module second; a null module result is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesNotificationSettingsRemoteEntityStore(notificationSettingsRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor; null arguments pass through unchecked and fail later in get.
   */
  public static RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<NotificationSettingsRemoteEntityStoreImpl> notificationSettingsRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesNotificationSettingsRemoteEntityStoreFactory(module, notificationSettingsRemoteEntityStoreProvider);
  }
}
