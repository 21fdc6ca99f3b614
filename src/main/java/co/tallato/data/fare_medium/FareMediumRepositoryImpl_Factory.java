/*
 * Dagger factory that builds FareMediumRepositoryImpl from providers of the network manager, the
 * fare medium remote store and the fare medium local store. Each get() asks all three providers
 * for an instance and passes them to the constructor in that order. A new repository is created on
 * every call.
 */
package co.tallato.data.fare_medium;

import co.tallato.data.fare_medium.local.FareMediumLocalEntityStore;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FareMediumRepositoryImpl_Factory implements Factory<FareMediumRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<FareMediumRemoteEntityStore> fareMediumRemoteEntityStoreProvider;

  private final Provider<FareMediumLocalEntityStore> fareMediumLocalEntityStoreProvider;

  /**
   * Keeps the providers only; nothing is resolved until get() runs.
   */
  public FareMediumRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<FareMediumRemoteEntityStore> fareMediumRemoteEntityStoreProvider, Provider<FareMediumLocalEntityStore> fareMediumLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.fareMediumRemoteEntityStoreProvider = fareMediumRemoteEntityStoreProvider;
    this.fareMediumLocalEntityStoreProvider = fareMediumLocalEntityStoreProvider;
  }

  @Override
  public FareMediumRepositoryImpl get() {
    // Each call reads all three providers again, so the new repository gets whatever instances
    // they yield at that moment.
    return new FareMediumRepositoryImpl(networkManagerProvider.get(), fareMediumRemoteEntityStoreProvider.get(), fareMediumLocalEntityStoreProvider.get());
  }

  /**
   * Static helper that wraps the providers in a new factory.
   */
  public static FareMediumRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<FareMediumRemoteEntityStore> fareMediumRemoteEntityStoreProvider, Provider<FareMediumLocalEntityStore> fareMediumLocalEntityStoreProvider) {
    return new FareMediumRepositoryImpl_Factory(networkManagerProvider, fareMediumRemoteEntityStoreProvider, fareMediumLocalEntityStoreProvider);
  }
}
