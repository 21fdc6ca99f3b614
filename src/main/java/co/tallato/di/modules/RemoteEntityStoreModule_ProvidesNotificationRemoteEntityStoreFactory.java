/*
 * Supplies a NotificationRemoteEntityStore to the injection graph. get takes a
 * NotificationRemoteEntityStoreImpl from a Provider, passes it to
 * RemoteEntityStoreModule.providesNotificationRemoteEntityStore and returns the module's value
 * once it is known not to be null. The factory holds no result, so repeated calls redo both steps.
 */
package co.tallato.di.modules;

import co.tallato.data.notification.remote.NotificationRemoteEntityStore;
import co.tallato.data.notification.remote.NotificationRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory implements Factory<NotificationRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Supplies the module's argument anew on each get call.
   */
  private final Provider<NotificationRemoteEntityStoreImpl> notificationRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<NotificationRemoteEntityStoreImpl> notificationRemoteEntityStoreProvider) {
    this.module = module;
    this.notificationRemoteEntityStoreProvider = notificationRemoteEntityStoreProvider;
  }

  @Override
  public NotificationRemoteEntityStore get() {
    // If the module returns null, a NullPointerException carrying this message is thrown.
    return Preconditions.checkNotNull(module.providesNotificationRemoteEntityStore(notificationRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; no argument checks happen here.
   */
  public static RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<NotificationRemoteEntityStoreImpl> notificationRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesNotificationRemoteEntityStoreFactory(module, notificationRemoteEntityStoreProvider);
  }
}
