/*
 * Dagger factory that builds DiscountRepositoryImpl from providers of the network manager, the
 * remote store and the local store. Each get() asks all three providers for an instance and
 * creates a new repository. The factory holds nothing between calls.
 */
package co.tallato.data.discount;

import co.tallato.data.discount.local.DiscountLocalEntityStore;
import co.tallato.data.discount.remote.DiscountRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountRepositoryImpl_Factory implements Factory<DiscountRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DiscountRemoteEntityStore> discountRemoteEntityStoreProvider;

  private final Provider<DiscountLocalEntityStore> discountLocalEntityStoreProvider;

  /**
   * Keeps the providers only; nothing is resolved until get().
   */
  public DiscountRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<DiscountRemoteEntityStore> discountRemoteEntityStoreProvider, Provider<DiscountLocalEntityStore> discountLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.discountRemoteEntityStoreProvider = discountRemoteEntityStoreProvider;
    this.discountLocalEntityStoreProvider = discountLocalEntityStoreProvider;
  }

  @Override
  public DiscountRepositoryImpl get() {
    // The order matches the repository constructor: network manager, remote store, local store.
    // The store types differ, so a swap would not compile.
    return new DiscountRepositoryImpl(networkManagerProvider.get(), discountRemoteEntityStoreProvider.get(), discountLocalEntityStoreProvider.get());
  }

  /**
   * Static helper that wraps the providers in a new factory.
   */
  public static DiscountRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<DiscountRemoteEntityStore> discountRemoteEntityStoreProvider, Provider<DiscountLocalEntityStore> discountLocalEntityStoreProvider) {
    return new DiscountRepositoryImpl_Factory(networkManagerProvider, discountRemoteEntityStoreProvider, discountLocalEntityStoreProvider);
  }
}
