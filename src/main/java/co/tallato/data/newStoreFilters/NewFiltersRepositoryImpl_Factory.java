/*
 * Builds NewFiltersRepositoryImpl for the dependency graph from three providers: the network
 * manager, the remote filters store and the local filters store. The constructor only keeps the
 * providers, and nothing is resolved until get() runs. Each get() asks every provider again and
 * constructs a new repository, and create() is a static shortcut to the constructor.
 */
package co.tallato.data.newStoreFilters;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStore;
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewFiltersRepositoryImpl_Factory implements Factory<NewFiltersRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NewFiltersRemoteEntityStore> newFiltersRemoteEntityStoreProvider;

  private final Provider<NewFiltersLocalEntityStore> newFiltersLocalEntityStoreProvider;

  public NewFiltersRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<NewFiltersRemoteEntityStore> newFiltersRemoteEntityStoreProvider, Provider<NewFiltersLocalEntityStore> newFiltersLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.newFiltersRemoteEntityStoreProvider = newFiltersRemoteEntityStoreProvider;
    this.newFiltersLocalEntityStoreProvider = newFiltersLocalEntityStoreProvider;
  }

  @Override
  public NewFiltersRepositoryImpl get() {
    // Values are read in the order network manager, remote store, local store. Whether two
    // repositories share a store depends on how that store's provider is bound.
    return new NewFiltersRepositoryImpl(networkManagerProvider.get(), newFiltersRemoteEntityStoreProvider.get(), newFiltersLocalEntityStoreProvider.get());
  }

  public static NewFiltersRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<NewFiltersRemoteEntityStore> newFiltersRemoteEntityStoreProvider, Provider<NewFiltersLocalEntityStore> newFiltersLocalEntityStoreProvider) {
    return new NewFiltersRepositoryImpl_Factory(networkManagerProvider, newFiltersRemoteEntityStoreProvider, newFiltersLocalEntityStoreProvider);
  }
}
