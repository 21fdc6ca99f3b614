/*
 * Dagger factory that builds CreditPassRepositoryImpl from three providers: network manager,
 * remote store and local store. Each get() asks every provider for its current instance and passes
 * them to the constructor in that order. The factory keeps no repository between calls.
 */
package co.tallato.data.credit_pass;

import co.tallato.data.credit_pass.local.CreditPassLocalEntityStore;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditPassRepositoryImpl_Factory implements Factory<CreditPassRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CreditPassRemoteEntityStore> creditPassRemoteEntityStoreProvider;

  private final Provider<CreditPassLocalEntityStore> creditPassLocalEntityStoreProvider;

  /**
   * Keeps the providers rather than instances, so nothing is resolved until get() runs.
   */
  public CreditPassRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<CreditPassRemoteEntityStore> creditPassRemoteEntityStoreProvider, Provider<CreditPassLocalEntityStore> creditPassLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.creditPassRemoteEntityStoreProvider = creditPassRemoteEntityStoreProvider;
    this.creditPassLocalEntityStoreProvider = creditPassLocalEntityStoreProvider;
  }

  @Override
  public CreditPassRepositoryImpl get() {
    // The argument order is network manager, remote store, local store, as the constructor takes
    // them. The two store types differ, so swapping them would not compile.
    return new CreditPassRepositoryImpl(networkManagerProvider.get(), creditPassRemoteEntityStoreProvider.get(), creditPassLocalEntityStoreProvider.get());
  }

  /**
   * Static helper that returns a new factory over the same three providers.
   */
  public static CreditPassRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<CreditPassRemoteEntityStore> creditPassRemoteEntityStoreProvider, Provider<CreditPassLocalEntityStore> creditPassLocalEntityStoreProvider) {
    return new CreditPassRepositoryImpl_Factory(networkManagerProvider, creditPassRemoteEntityStoreProvider, creditPassLocalEntityStoreProvider);
  }
}
