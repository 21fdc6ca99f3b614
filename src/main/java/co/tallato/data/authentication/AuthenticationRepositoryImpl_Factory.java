/*
 * Dagger factory for AuthenticationRepositoryImpl that stores providers for the network manager
 * and the authentication remote and local stores. Each get() asks all three providers for an
 * instance and constructs a new repository, keeping nothing between calls. create() just wraps the
 * providers, so no dependency is fetched until the first get().
 */
package co.tallato.data.authentication;

import co.tallato.data.authentication.local.AuthenticationLocalEntityStore;
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRepositoryImpl_Factory implements Factory<AuthenticationRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<AuthenticationRemoteEntityStore> authenticationRemoteEntityStoreProvider;

  private final Provider<AuthenticationLocalEntityStore> authenticationLocalEntityStoreProvider;

  public AuthenticationRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<AuthenticationRemoteEntityStore> authenticationRemoteEntityStoreProvider, Provider<AuthenticationLocalEntityStore> authenticationLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.authenticationRemoteEntityStoreProvider = authenticationRemoteEntityStoreProvider;
    this.authenticationLocalEntityStoreProvider = authenticationLocalEntityStoreProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    // Arguments follow the repository constructor's order: network manager, remote store, local
    // store. If a provider throws, the exception leaves get() and no repository is built.
    return new AuthenticationRepositoryImpl(networkManagerProvider.get(), authenticationRemoteEntityStoreProvider.get(), authenticationLocalEntityStoreProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor.
   */
  public static AuthenticationRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<AuthenticationRemoteEntityStore> authenticationRemoteEntityStoreProvider, Provider<AuthenticationLocalEntityStore> authenticationLocalEntityStoreProvider) {
    return new AuthenticationRepositoryImpl_Factory(networkManagerProvider, authenticationRemoteEntityStoreProvider, authenticationLocalEntityStoreProvider);
  }
}
