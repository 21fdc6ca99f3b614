/*
 * Builds a GetUserPhoto for Dagger from a photo repository provider and an ErrorHandler provider.
 */
package co.tallato.domain.interactor.userphoto;

import co.tallato.domain.model.common.ErrorHandler;
import co.tallato.domain.repository.UserPhotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserPhoto_Factory implements Factory<GetUserPhoto> {
  private final Provider<UserPhotoRepository> userPhotoRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public GetUserPhoto_Factory(Provider<UserPhotoRepository> userPhotoRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.userPhotoRepositoryProvider = userPhotoRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Calls both providers on each request and returns a new GetUserPhoto; nothing is cached in the
   * factory.
   */
  @Override
  public GetUserPhoto get() {
    return new GetUserPhoto(userPhotoRepositoryProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static way to build the factory with the same two providers as the constructor.
   */
  public static GetUserPhoto_Factory create(Provider<UserPhotoRepository> userPhotoRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new GetUserPhoto_Factory(userPhotoRepositoryProvider, errorHandlerProvider);
  }
}
