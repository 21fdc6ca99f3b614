/*
 * Builds ManageRepositoryImpl for Dagger from three providers. get() asks each provider for its
 * value and passes the results to the constructor in order: network manager, remote store, local
 * store. Each get() call therefore constructs a new repository. create() is a static shorthand for
 * the constructor.
 */
package co.tallato.data.manage;

import co.tallato.data.manage.local.ManageLocalEntityStore;
import co.tallato.data.manage.remote.ManageRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageRepositoryImpl_Factory implements Factory<ManageRepositoryImpl> {
  /**
   * The providers themselves are kept, not their values, so no dependency is resolved until get()
   * runs.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ManageRemoteEntityStore> manageRemoteEntityStoreProvider;

  private final Provider<ManageLocalEntityStore> manageLocalEntityStoreProvider;

  public ManageRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<ManageRemoteEntityStore> manageRemoteEntityStoreProvider, Provider<ManageLocalEntityStore> manageLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.manageRemoteEntityStoreProvider = manageRemoteEntityStoreProvider;
    this.manageLocalEntityStoreProvider = manageLocalEntityStoreProvider;
  }

  @Override
  public ManageRepositoryImpl get() {
    // The argument order has to match the repository constructor's parameter order.
    return new ManageRepositoryImpl(networkManagerProvider.get(), manageRemoteEntityStoreProvider.get(), manageLocalEntityStoreProvider.get());
  }

  public static ManageRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<ManageRemoteEntityStore> manageRemoteEntityStoreProvider, Provider<ManageLocalEntityStore> manageLocalEntityStoreProvider) {
    return new ManageRepositoryImpl_Factory(networkManagerProvider, manageRemoteEntityStoreProvider, manageLocalEntityStoreProvider);
  }
}
