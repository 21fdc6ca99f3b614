/*
 * Builds a SetUserPhoto for Dagger from a photo repository provider and an ErrorHandler provider.
 */
package co.tallato.domain.interactor.userphoto;

import co.tallato.domain.model.common.ErrorHandler;
import co.tallato.domain.repository.UserPhotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetUserPhoto_Factory implements Factory<SetUserPhoto> {
  private final Provider<UserPhotoRepository> userPhotoRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SetUserPhoto_Factory(Provider<UserPhotoRepository> userPhotoRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.userPhotoRepositoryProvider = userPhotoRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Calls both providers on each request and returns a new SetUserPhoto; nothing is cached in the
   * factory.
   */
  @Override
  public SetUserPhoto get() {
    return new SetUserPhoto(userPhotoRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static way to build the factory with the same two providers as the constructor.
   */
  public static SetUserPhoto_Factory create(Provider<UserPhotoRepository> userPhotoRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new SetUserPhoto_Factory(userPhotoRepositoryProvider, errorHandlerProvider);
  }
}
