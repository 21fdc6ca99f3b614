/*
 * Dagger factory for SendPassRepositoryImpl that keeps one provider per constructor argument. On
 * each get it resolves all three and constructs a new repository, so it holds no repository
 * between calls.
 */
package co.tallato.data.send_ticket;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.send_ticket.local.SendPassLocalEntityStore;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendPassRepositoryImpl_Factory implements Factory<SendPassRepositoryImpl> {
  /**
   * Each field is final and set once in the constructor.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SendPassRemoteEntityStore> sendPassRemoteEntityStoreProvider;

  private final Provider<SendPassLocalEntityStore> sendPassLocalEntityStoreProvider;

  public SendPassRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<SendPassRemoteEntityStore> sendPassRemoteEntityStoreProvider, Provider<SendPassLocalEntityStore> sendPassLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.sendPassRemoteEntityStoreProvider = sendPassRemoteEntityStoreProvider;
    this.sendPassLocalEntityStoreProvider = sendPassLocalEntityStoreProvider;
  }

  @Override
  public SendPassRepositoryImpl get() {
    // The providers are called left to right, network manager first; if one throws, no repository
    // is built.
    return new SendPassRepositoryImpl(networkManagerProvider.get(), sendPassRemoteEntityStoreProvider.get(), sendPassLocalEntityStoreProvider.get());
  }

  /**
   * Static counterpart of the constructor, returning a new factory on each call.
   */
  public static SendPassRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<SendPassRemoteEntityStore> sendPassRemoteEntityStoreProvider, Provider<SendPassLocalEntityStore> sendPassLocalEntityStoreProvider) {
    return new SendPassRepositoryImpl_Factory(networkManagerProvider, sendPassRemoteEntityStoreProvider, sendPassLocalEntityStoreProvider);
  }
}
