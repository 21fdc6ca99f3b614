/*
 * Produces OrderHistoryRepositoryImpl for Dagger. Three providers are captured at construction:
 * one for the NetworkManager and one each for the remote and local order history stores. They stay
 * untouched until get(), which resolves each once and forwards the values to the repository
 * constructor, which passes them on to RepositoryImpl.
 */
package co.tallato.data.purchase_history;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStore;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryRepositoryImpl_Factory implements Factory<OrderHistoryRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<OrderHistoryRemoteEntityStore> orderHistoryRemoteEntityStoreProvider;

  private final Provider<OrderHistoryLocalEntityStore> orderHistoryLocalEntityStoreProvider;

  public OrderHistoryRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<OrderHistoryRemoteEntityStore> orderHistoryRemoteEntityStoreProvider, Provider<OrderHistoryLocalEntityStore> orderHistoryLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.orderHistoryRemoteEntityStoreProvider = orderHistoryRemoteEntityStoreProvider;
    this.orderHistoryLocalEntityStoreProvider = orderHistoryLocalEntityStoreProvider;
  }

  @Override
  public OrderHistoryRepositoryImpl get() {
    // The order network manager, remote store, local store follows the repository's constructor;
    // swapping the two store providers would not compile, since their types differ.
    return new OrderHistoryRepositoryImpl(networkManagerProvider.get(), orderHistoryRemoteEntityStoreProvider.get(), orderHistoryLocalEntityStoreProvider.get());
  }

  public static OrderHistoryRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<OrderHistoryRemoteEntityStore> orderHistoryRemoteEntityStoreProvider, Provider<OrderHistoryLocalEntityStore> orderHistoryLocalEntityStoreProvider) {
    // Static counterpart of the constructor, with identical arguments.
    return new OrderHistoryRepositoryImpl_Factory(networkManagerProvider, orderHistoryRemoteEntityStoreProvider, orderHistoryLocalEntityStoreProvider);
  }
}
