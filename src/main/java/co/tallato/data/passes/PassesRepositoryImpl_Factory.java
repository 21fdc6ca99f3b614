/*
 * Builds PassesRepositoryImpl from providers of the network manager, the passes remote store and
 * the passes local store. The providers are held until get(), which reads each once and constructs
 * a new repository per call. create() is the static way to reach the same constructor.
 */
package co.tallato.data.passes;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.passes.local.PassesLocalEntityStore;
import co.tallato.data.passes.remote.PassesRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassesRepositoryImpl_Factory implements Factory<PassesRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PassesRemoteEntityStore> passesRemoteEntityStoreProvider;

  private final Provider<PassesLocalEntityStore> passesLocalEntityStoreProvider;

  public PassesRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<PassesRemoteEntityStore> passesRemoteEntityStoreProvider, Provider<PassesLocalEntityStore> passesLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.passesRemoteEntityStoreProvider = passesRemoteEntityStoreProvider;
    this.passesLocalEntityStoreProvider = passesLocalEntityStoreProvider;
  }

  @Override
  public PassesRepositoryImpl get() {
    // All three methods of the repository go through the second value, so its provider decides
    // which remote store serves every pass request.
    return new PassesRepositoryImpl(networkManagerProvider.get(), passesRemoteEntityStoreProvider.get(), passesLocalEntityStoreProvider.get());
  }

  public static PassesRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<PassesRemoteEntityStore> passesRemoteEntityStoreProvider, Provider<PassesLocalEntityStore> passesLocalEntityStoreProvider) {
    return new PassesRepositoryImpl_Factory(networkManagerProvider, passesRemoteEntityStoreProvider, passesLocalEntityStoreProvider);
  }
}
