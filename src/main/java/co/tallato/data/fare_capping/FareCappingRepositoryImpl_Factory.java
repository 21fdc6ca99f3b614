/*
 * Dagger factory that builds FareCappingRepositoryImpl from providers of the network manager, the
 * remote store and the local store. Each get() asks every provider for its current instance and
 * creates a new repository. The factory keeps no repository between calls.
 */
package co.tallato.data.fare_capping;

import co.tallato.data.fare_capping.local.FareCappingLocalEntityStore;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FareCappingRepositoryImpl_Factory implements Factory<FareCappingRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<FareCappingRemoteEntityStore> fareCappingRemoteEntityStoreProvider;

  private final Provider<FareCappingLocalEntityStore> fareCappingLocalEntityStoreProvider;

  /**
   * Only keeps the providers; nothing is resolved until get() runs.
   */
  public FareCappingRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<FareCappingRemoteEntityStore> fareCappingRemoteEntityStoreProvider, Provider<FareCappingLocalEntityStore> fareCappingLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.fareCappingRemoteEntityStoreProvider = fareCappingRemoteEntityStoreProvider;
    this.fareCappingLocalEntityStoreProvider = fareCappingLocalEntityStoreProvider;
  }

  @Override
  public FareCappingRepositoryImpl get() {
    // The order matches the repository constructor: network manager, remote store, local store.
    // The store types differ, so swapping them would not compile.
    return new FareCappingRepositoryImpl(networkManagerProvider.get(), fareCappingRemoteEntityStoreProvider.get(), fareCappingLocalEntityStoreProvider.get());
  }

  /**
   * Static helper that wraps the same three providers in a new factory.
   */
  public static FareCappingRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<FareCappingRemoteEntityStore> fareCappingRemoteEntityStoreProvider, Provider<FareCappingLocalEntityStore> fareCappingLocalEntityStoreProvider) {
    return new FareCappingRepositoryImpl_Factory(networkManagerProvider, fareCappingRemoteEntityStoreProvider, fareCappingLocalEntityStoreProvider);
  }
}
