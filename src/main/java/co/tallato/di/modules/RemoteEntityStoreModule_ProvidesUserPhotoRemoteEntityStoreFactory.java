/*
 * Turns a UserPhotoRemoteEntityStoreImpl into the UserPhotoRemoteEntityStore type. get() pulls the
 * impl from the injected provider and passes it through the module's
 * providesUserPhotoRemoteEntityStore method. The module and provider are stored once and shared by
 * every call.
 */
package co.tallato.di.modules;

import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStore;
import co.tallato.data.userphoto.remote.UserPhotoRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory implements Factory<UserPhotoRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  private final Provider<UserPhotoRemoteEntityStoreImpl> userPhotoRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<UserPhotoRemoteEntityStoreImpl> userPhotoRemoteEntityStoreProvider) {
    this.module = module;
    this.userPhotoRemoteEntityStoreProvider = userPhotoRemoteEntityStoreProvider;
  }

  /**
   * The provider runs first, as the argument to the module method, so if it throws, the module is
   * never called. A null from the module ends in NullPointerException.
   */
  @Override
  public UserPhotoRemoteEntityStore get() {
    return Preconditions.checkNotNull(module.providesUserPhotoRemoteEntityStore(userPhotoRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same two arguments. Neither is null-checked
   * here, so a null only fails later, inside get().
   */
  public static RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<UserPhotoRemoteEntityStoreImpl> userPhotoRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesUserPhotoRemoteEntityStoreFactory(module, userPhotoRemoteEntityStoreProvider);
  }
}
