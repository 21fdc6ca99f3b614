/*
 * Dagger factory for CartItemsRepositoryImpl that holds providers for the network manager and the
 * cart remote and local stores. Every get() asks each provider for an instance and builds a new
 * repository. The factory keeps no repository, so each get() gives a distinct one. create() wraps
 * the providers without reading them.
 */
package co.tallato.data.cart;

import co.tallato.data.cart.local.CartItemsLocalEntityStore;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartItemsRepositoryImpl_Factory implements Factory<CartItemsRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CartItemsRemoteEntityStore> cartItemsRemoteEntityStoreProvider;

  private final Provider<CartItemsLocalEntityStore> cartItemsLocalEntityStoreProvider;

  public CartItemsRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<CartItemsRemoteEntityStore> cartItemsRemoteEntityStoreProvider, Provider<CartItemsLocalEntityStore> cartItemsLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.cartItemsRemoteEntityStoreProvider = cartItemsRemoteEntityStoreProvider;
    this.cartItemsLocalEntityStoreProvider = cartItemsLocalEntityStoreProvider;
  }

  @Override
  public CartItemsRepositoryImpl get() {
    // Arguments follow the constructor's order: network manager, remote store, local store.
    return new CartItemsRepositoryImpl(networkManagerProvider.get(), cartItemsRemoteEntityStoreProvider.get(), cartItemsLocalEntityStoreProvider.get());
  }

  /**
   * Static entry point equal to the constructor; nothing is fetched until get().
   */
  public static CartItemsRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<CartItemsRemoteEntityStore> cartItemsRemoteEntityStoreProvider, Provider<CartItemsLocalEntityStore> cartItemsLocalEntityStoreProvider) {
    return new CartItemsRepositoryImpl_Factory(networkManagerProvider, cartItemsRemoteEntityStoreProvider, cartItemsLocalEntityStoreProvider);
  }
}
