/*
 * Builds NativeAppSupportRepositoryImpl for Dagger from providers of the network manager, the
 * remote store and the local store. get() asks each provider for its value and passes the three
 * results to the repository constructor in that order. Each get() call therefore constructs a new
 * repository. create() is a static shorthand for the constructor and keeps no state of its own.
 */
package co.tallato.data.native_app_support;

import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStore;
import co.tallato.data.native_app_support.remote.NativeAppSupportRemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeAppSupportRepositoryImpl_Factory implements Factory<NativeAppSupportRepositoryImpl> {
  /**
   * The providers themselves are kept, not their values, so nothing is resolved until get() is
   * called.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NativeAppSupportRemoteEntityStore> nativeAppSupportRemoteEntityStoreProvider;

  private final Provider<NativeAppSupportLocalEntityStore> nativeAppSupportLocalEntityStoreProvider;

  public NativeAppSupportRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<NativeAppSupportRemoteEntityStore> nativeAppSupportRemoteEntityStoreProvider, Provider<NativeAppSupportLocalEntityStore> nativeAppSupportLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.nativeAppSupportRemoteEntityStoreProvider = nativeAppSupportRemoteEntityStoreProvider;
    this.nativeAppSupportLocalEntityStoreProvider = nativeAppSupportLocalEntityStoreProvider;
  }

  @Override
  public NativeAppSupportRepositoryImpl get() {
    // The argument order has to match the repository constructor: network manager, remote store,
    // local store.
    return new NativeAppSupportRepositoryImpl(networkManagerProvider.get(), nativeAppSupportRemoteEntityStoreProvider.get(), nativeAppSupportLocalEntityStoreProvider.get());
  }

  public static NativeAppSupportRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<NativeAppSupportRemoteEntityStore> nativeAppSupportRemoteEntityStoreProvider, Provider<NativeAppSupportLocalEntityStore> nativeAppSupportLocalEntityStoreProvider) {
    return new NativeAppSupportRepositoryImpl_Factory(networkManagerProvider, nativeAppSupportRemoteEntityStoreProvider, nativeAppSupportLocalEntityStoreProvider);
  }
}
