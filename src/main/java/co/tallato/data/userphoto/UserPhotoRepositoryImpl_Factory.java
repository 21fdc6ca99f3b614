/*
 * A Dagger Factory that builds UserPhotoRepositoryImpl from Providers of the network manager, the
 * remote photo store and the local photo store. The Providers are stored at construction and are
 * only read in get(). get() asks each Provider once and passes the results, in that order, to a
 * new repository, so each call yields a separate repository object. create() is the static form of
 * the constructor.
 */
package co.tallato.data.userphoto;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStore;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPhotoRepositoryImpl_Factory implements Factory<UserPhotoRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<UserPhotoRemoteEntityStore> userPhotoRemoteEntityStoreProvider;

  private final Provider<UserPhotoLocalEntityStore> userPhotoLocalEntityStoreProvider;

  public UserPhotoRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<UserPhotoRemoteEntityStore> userPhotoRemoteEntityStoreProvider, Provider<UserPhotoLocalEntityStore> userPhotoLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.userPhotoRemoteEntityStoreProvider = userPhotoRemoteEntityStoreProvider;
    this.userPhotoLocalEntityStoreProvider = userPhotoLocalEntityStoreProvider;
  }

  @Override
  public UserPhotoRepositoryImpl get() {
    // The remote store comes before the local store here. Both are interface types, so the
    // concrete stores are whatever the Providers are bound to.
    return new UserPhotoRepositoryImpl(networkManagerProvider.get(), userPhotoRemoteEntityStoreProvider.get(), userPhotoLocalEntityStoreProvider.get());
  }

  public static UserPhotoRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<UserPhotoRemoteEntityStore> userPhotoRemoteEntityStoreProvider, Provider<UserPhotoLocalEntityStore> userPhotoLocalEntityStoreProvider) {
    return new UserPhotoRepositoryImpl_Factory(networkManagerProvider, userPhotoRemoteEntityStoreProvider, userPhotoLocalEntityStoreProvider);
  }
}
