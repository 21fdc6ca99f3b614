/*
 * Dagger factory for GTFSRepositoryImpl. It stores providers for the NetworkManager and for the
 * remote and local GTFS stores. get() resolves all three and builds a new repository, whose
 * schedule queries then use only the local store.
 */
package co.tallato.data.schedules;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.schedules.local.GTFSLocalEntityStore;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GTFSRepositoryImpl_Factory implements Factory<GTFSRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GTFSRemoteEntityStore> gTFSRemoteEntityStoreProvider;

  private final Provider<GTFSLocalEntityStore> gTFSLocalEntityStoreProvider;

  public GTFSRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<GTFSRemoteEntityStore> gTFSRemoteEntityStoreProvider, Provider<GTFSLocalEntityStore> gTFSLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.gTFSRemoteEntityStoreProvider = gTFSRemoteEntityStoreProvider;
    this.gTFSLocalEntityStoreProvider = gTFSLocalEntityStoreProvider;
  }

  @Override
  public GTFSRepositoryImpl get() {
    // The order network manager, remote store, local store matches the repository and
    // RepositoryImpl constructors; each call builds a new repository without caching.
    return new GTFSRepositoryImpl(networkManagerProvider.get(), gTFSRemoteEntityStoreProvider.get(), gTFSLocalEntityStoreProvider.get());
  }

  public static GTFSRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<GTFSRemoteEntityStore> gTFSRemoteEntityStoreProvider, Provider<GTFSLocalEntityStore> gTFSLocalEntityStoreProvider) {
    // Only forwards its providers to the constructor.
    return new GTFSRepositoryImpl_Factory(networkManagerProvider, gTFSRemoteEntityStoreProvider, gTFSLocalEntityStoreProvider);
  }
}
