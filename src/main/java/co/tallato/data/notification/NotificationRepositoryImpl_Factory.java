/*
 * Builds NotificationRepositoryImpl from providers of the network manager, the notification remote
 * store and the notification local store. Holding providers rather than values defers resolution
 * to get(), which reads each provider once and constructs a new repository per call. create() is
 * the static form of the constructor.
 */
package co.tallato.data.notification;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.notification.local.NotificationLocalEntityStore;
import co.tallato.data.notification.remote.NotificationRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NotificationRemoteEntityStore> notificationRemoteEntityStoreProvider;

  private final Provider<NotificationLocalEntityStore> notificationLocalEntityStoreProvider;

  public NotificationRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<NotificationRemoteEntityStore> notificationRemoteEntityStoreProvider, Provider<NotificationLocalEntityStore> notificationLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.notificationRemoteEntityStoreProvider = notificationRemoteEntityStoreProvider;
    this.notificationLocalEntityStoreProvider = notificationLocalEntityStoreProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    // Arguments follow the order network manager, remote store, local store. A repository shares
    // stores with others only if those providers return shared instances.
    return new NotificationRepositoryImpl(networkManagerProvider.get(), notificationRemoteEntityStoreProvider.get(), notificationLocalEntityStoreProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<NotificationRemoteEntityStore> notificationRemoteEntityStoreProvider, Provider<NotificationLocalEntityStore> notificationLocalEntityStoreProvider) {
    return new NotificationRepositoryImpl_Factory(networkManagerProvider, notificationRemoteEntityStoreProvider, notificationLocalEntityStoreProvider);
  }
}
