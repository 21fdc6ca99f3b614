/*
 * Dagger factory for SecurityQuestionRepositoryImpl. It keeps one provider per constructor
 * argument and calls them only inside get, so each get builds a new repository from the instances
 * the providers hand out at that moment.
 */
package co.tallato.data.securityquestions;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStore;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityQuestionRepositoryImpl_Factory implements Factory<SecurityQuestionRepositoryImpl> {
  /**
   * The providers are stored rather than their values, so nothing is resolved while the factory is
   * being built.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SecurityQuestionRemoteEntityStore> securityQuestionRemoteEntityStoreProvider;

  private final Provider<SecurityQuestionLocalEntityStore> securityQuestionLocalEntityStoreProvider;

  public SecurityQuestionRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<SecurityQuestionRemoteEntityStore> securityQuestionRemoteEntityStoreProvider, Provider<SecurityQuestionLocalEntityStore> securityQuestionLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.securityQuestionRemoteEntityStoreProvider = securityQuestionRemoteEntityStoreProvider;
    this.securityQuestionLocalEntityStoreProvider = securityQuestionLocalEntityStoreProvider;
  }

  @Override
  public SecurityQuestionRepositoryImpl get() {
    // The argument order matches the repository constructor: network manager, remote store, local
    // store. The two store types differ, so swapping them would not compile.
    return new SecurityQuestionRepositoryImpl(networkManagerProvider.get(), securityQuestionRemoteEntityStoreProvider.get(), securityQuestionLocalEntityStoreProvider.get());
  }

  /**
   * Gives the same factory the public constructor would.
   */
  public static SecurityQuestionRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<SecurityQuestionRemoteEntityStore> securityQuestionRemoteEntityStoreProvider, Provider<SecurityQuestionLocalEntityStore> securityQuestionLocalEntityStoreProvider) {
    return new SecurityQuestionRepositoryImpl_Factory(networkManagerProvider, securityQuestionRemoteEntityStoreProvider, securityQuestionLocalEntityStoreProvider);
  }
}
