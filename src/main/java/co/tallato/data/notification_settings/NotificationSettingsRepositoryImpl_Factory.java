/*
 * Builds NotificationSettingsRepositoryImpl from providers of the network manager, the settings
 * remote store and the settings local store. These are the three constructor arguments that the
 * repository hands to RepositoryImpl. The providers stay untouched until get() reads each once and
 * constructs a new repository per call, and create() is the static route to the same constructor.
 */
package co.tallato.data.notification_settings;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.notification_settings.local.NotificationSettingsLocalEntityStore;
import co.tallato.data.notification_settings.remote.NotificationSettingsRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsRepositoryImpl_Factory implements Factory<NotificationSettingsRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NotificationSettingsRemoteEntityStore> notificationSettingsRemoteEntityStoreProvider;

  private final Provider<NotificationSettingsLocalEntityStore> notificationSettingsLocalEntityStoreProvider;

  public NotificationSettingsRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<NotificationSettingsRemoteEntityStore> notificationSettingsRemoteEntityStoreProvider, Provider<NotificationSettingsLocalEntityStore> notificationSettingsLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.notificationSettingsRemoteEntityStoreProvider = notificationSettingsRemoteEntityStoreProvider;
    this.notificationSettingsLocalEntityStoreProvider = notificationSettingsLocalEntityStoreProvider;
  }

  @Override
  public NotificationSettingsRepositoryImpl get() {
    // The repository's two methods read only the remote store, so a call's server traffic depends
    // on what the second provider returns. The network manager and local store are still resolved,
    // because they are passed on to the base class.
    return new NotificationSettingsRepositoryImpl(networkManagerProvider.get(), notificationSettingsRemoteEntityStoreProvider.get(), notificationSettingsLocalEntityStoreProvider.get());
  }

  public static NotificationSettingsRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<NotificationSettingsRemoteEntityStore> notificationSettingsRemoteEntityStoreProvider, Provider<NotificationSettingsLocalEntityStore> notificationSettingsLocalEntityStoreProvider) {
    return new NotificationSettingsRepositoryImpl_Factory(networkManagerProvider, notificationSettingsRemoteEntityStoreProvider, notificationSettingsLocalEntityStoreProvider);
  }
}
