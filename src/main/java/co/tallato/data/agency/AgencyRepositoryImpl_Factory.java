/*
 * Dagger factory for AgencyRepositoryImpl that holds one provider for each constructor argument.
 * Each get() asks all three providers for an instance and builds a new repository from them. The
 * factory keeps no repository between calls, so each get() yields a distinct one. create() only
 * wraps a set of providers, so nothing is fetched until get().
 */
package co.tallato.data.agency;

import co.tallato.data.agency.local.AgencyLocalEntityStore;
import co.tallato.data.agency.remote.AgencyRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgencyRepositoryImpl_Factory implements Factory<AgencyRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<AgencyRemoteEntityStore> agencyRemoteEntityStoreProvider;

  private final Provider<AgencyLocalEntityStore> agencyLocalEntityStoreProvider;

  public AgencyRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<AgencyRemoteEntityStore> agencyRemoteEntityStoreProvider, Provider<AgencyLocalEntityStore> agencyLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.agencyRemoteEntityStoreProvider = agencyRemoteEntityStoreProvider;
    this.agencyLocalEntityStoreProvider = agencyLocalEntityStoreProvider;
  }

  @Override
  public AgencyRepositoryImpl get() {
    // Arguments follow the constructor's order: network manager, remote store, local store.
    return new AgencyRepositoryImpl(networkManagerProvider.get(), agencyRemoteEntityStoreProvider.get(), agencyLocalEntityStoreProvider.get());
  }

  public static AgencyRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<AgencyRemoteEntityStore> agencyRemoteEntityStoreProvider, Provider<AgencyLocalEntityStore> agencyLocalEntityStoreProvider) {
    return new AgencyRepositoryImpl_Factory(networkManagerProvider, agencyRemoteEntityStoreProvider, agencyLocalEntityStoreProvider);
  }
}
