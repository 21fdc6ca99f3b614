/*
 * A Dagger Factory that builds TransferPassRepositoryImpl from Providers of the network manager,
 * the remote store and the local store. The constructor stores the Providers without calling them.
 * Each get() asks every Provider once more and hands the three results to a new repository, so
 * every call returns a separate repository object. create() is the static form of the constructor.
 */
package co.tallato.data.ticket_storage;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStore;
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferPassRepositoryImpl_Factory implements Factory<TransferPassRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TransferPassRemoteEntityStore> transferPassRemoteEntityStoreProvider;

  private final Provider<TransferPassLocalEntityStore> transferPassLocalEntityStoreProvider;

  public TransferPassRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<TransferPassRemoteEntityStore> transferPassRemoteEntityStoreProvider, Provider<TransferPassLocalEntityStore> transferPassLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.transferPassRemoteEntityStoreProvider = transferPassRemoteEntityStoreProvider;
    this.transferPassLocalEntityStoreProvider = transferPassLocalEntityStoreProvider;
  }

  @Override
  public TransferPassRepositoryImpl get() {
    // The argument order follows the repository constructor: network manager, then remote store,
    // then local store.
    return new TransferPassRepositoryImpl(networkManagerProvider.get(), transferPassRemoteEntityStoreProvider.get(), transferPassLocalEntityStoreProvider.get());
  }

  public static TransferPassRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<TransferPassRemoteEntityStore> transferPassRemoteEntityStoreProvider, Provider<TransferPassLocalEntityStore> transferPassLocalEntityStoreProvider) {
    return new TransferPassRepositoryImpl_Factory(networkManagerProvider, transferPassRemoteEntityStoreProvider, transferPassLocalEntityStoreProvider);
  }
}
