/*
 * Dagger factory for SubscriptionsRepositoryImpl. It keeps one provider each for the network
 * manager, the remote store and the local store. Each get resolves them and builds a new
 * repository, so it holds no repository itself.
 */
package co.tallato.data.subscriptions;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStore;
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsRepositoryImpl_Factory implements Factory<SubscriptionsRepositoryImpl> {
  /**
   * The providers are kept unresolved so each get can draw current instances.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SubscriptionsRemoteEntityStore> subscriptionsRemoteEntityStoreProvider;

  private final Provider<SubscriptionsLocalEntityStore> subscriptionsLocalEntityStoreProvider;

  public SubscriptionsRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<SubscriptionsRemoteEntityStore> subscriptionsRemoteEntityStoreProvider, Provider<SubscriptionsLocalEntityStore> subscriptionsLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.subscriptionsRemoteEntityStoreProvider = subscriptionsRemoteEntityStoreProvider;
    this.subscriptionsLocalEntityStoreProvider = subscriptionsLocalEntityStoreProvider;
  }

  /**
   * Factory extends Provider, so this get serves as a Provider of the repository.
   */
  @Override
  public SubscriptionsRepositoryImpl get() {
    // The two store providers have different types, so they cannot be swapped in this call without
    // a compile error.
    return new SubscriptionsRepositoryImpl(networkManagerProvider.get(), subscriptionsRemoteEntityStoreProvider.get(), subscriptionsLocalEntityStoreProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static SubscriptionsRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<SubscriptionsRemoteEntityStore> subscriptionsRemoteEntityStoreProvider, Provider<SubscriptionsLocalEntityStore> subscriptionsLocalEntityStoreProvider) {
    return new SubscriptionsRepositoryImpl_Factory(networkManagerProvider, subscriptionsRemoteEntityStoreProvider, subscriptionsLocalEntityStoreProvider);
  }
}
