/*
 * Yields a UserPhotoLocalEntityStore. get() takes a UserPhotoLocalEntityStoreImpl from its
 * provider, hands it to the module's providesUserPhotoLocalEntityStore method and returns that
 * method's result. Nothing is cached, so each call repeats both steps.
 */
package co.tallato.di.modules;

import co.tallato.data.userphoto.local.UserPhotoLocalEntityStore;
import co.tallato.data.userphoto.local.UserPhotoLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesUserPhotoLocalEntityStoreFactory implements Factory<UserPhotoLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<UserPhotoLocalEntityStoreImpl> userPhotoLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesUserPhotoLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<UserPhotoLocalEntityStoreImpl> userPhotoLocalEntityStoreImplProvider) {
    this.module = module;
    this.userPhotoLocalEntityStoreImplProvider = userPhotoLocalEntityStoreImplProvider;
  }

  @Override
  public UserPhotoLocalEntityStore get() {
    // A null from the module method is never returned; checkNotNull throws a NullPointerException
    // with this message instead.
    return Preconditions.checkNotNull(module.providesUserPhotoLocalEntityStore(userPhotoLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor with these two arguments.
   */
  public static LocalEntityStoreModule_ProvidesUserPhotoLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<UserPhotoLocalEntityStoreImpl> userPhotoLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesUserPhotoLocalEntityStoreFactory(module, userPhotoLocalEntityStoreImplProvider);
  }
}
