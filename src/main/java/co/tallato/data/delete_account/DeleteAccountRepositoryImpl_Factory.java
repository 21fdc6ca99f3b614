/*
 * Dagger factory that builds DeleteAccountRepositoryImpl from providers of the network manager,
 * the remote store and the local store. Each get() asks every provider for its current instance
 * and builds a new repository. The factory holds no repository between calls.
 */
package co.tallato.data.delete_account;

import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStore;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountRepositoryImpl_Factory implements Factory<DeleteAccountRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DeleteAccountRemoteEntityStore> deleteAccountRemoteEntityStoreProvider;

  private final Provider<DeleteAccountLocalEntityStore> deleteAccountLocalEntityStoreProvider;

  /**
   * Only keeps the providers; no dependency is resolved until get() is called.
   */
  public DeleteAccountRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<DeleteAccountRemoteEntityStore> deleteAccountRemoteEntityStoreProvider, Provider<DeleteAccountLocalEntityStore> deleteAccountLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.deleteAccountRemoteEntityStoreProvider = deleteAccountRemoteEntityStoreProvider;
    this.deleteAccountLocalEntityStoreProvider = deleteAccountLocalEntityStoreProvider;
  }

  @Override
  public DeleteAccountRepositoryImpl get() {
    // The order matches the repository constructor: network manager, remote store, local store.
    // The two store types differ, so swapping them fails to compile.
    return new DeleteAccountRepositoryImpl(networkManagerProvider.get(), deleteAccountRemoteEntityStoreProvider.get(), deleteAccountLocalEntityStoreProvider.get());
  }

  /**
   * Static helper that wraps the same three providers in a new factory.
   */
  public static DeleteAccountRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<DeleteAccountRemoteEntityStore> deleteAccountRemoteEntityStoreProvider, Provider<DeleteAccountLocalEntityStore> deleteAccountLocalEntityStoreProvider) {
    return new DeleteAccountRepositoryImpl_Factory(networkManagerProvider, deleteAccountRemoteEntityStoreProvider, deleteAccountLocalEntityStoreProvider);
  }
}
