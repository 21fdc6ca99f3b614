/*
 * Hands out UserPhotoRepository by calling RepositoryModule.providesUserPhotoRepository with a
 * UserPhotoRepositoryImpl taken from its provider. Both references are final and set at
 * construction, so one factory always works against the same module object.
 */
package co.tallato.di.modules;

import co.tallato.data.userphoto.UserPhotoRepositoryImpl;
import co.tallato.domain.repository.UserPhotoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUserPhotoRepositoryFactory implements Factory<UserPhotoRepository> {
  private final RepositoryModule module;

  private final Provider<UserPhotoRepositoryImpl> userPhotoRepositoryProvider;

  public RepositoryModule_ProvidesUserPhotoRepositoryFactory(RepositoryModule module, Provider<UserPhotoRepositoryImpl> userPhotoRepositoryProvider) {
    this.module = module;
    this.userPhotoRepositoryProvider = userPhotoRepositoryProvider;
  }

  @Override
  public UserPhotoRepository get() {
    // Each call repeats the provider lookup and the module call. A null from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providesUserPhotoRepository(userPhotoRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesUserPhotoRepositoryFactory create(RepositoryModule module, Provider<UserPhotoRepositoryImpl> userPhotoRepositoryProvider) {
    return new RepositoryModule_ProvidesUserPhotoRepositoryFactory(module, userPhotoRepositoryProvider);
  }
}
