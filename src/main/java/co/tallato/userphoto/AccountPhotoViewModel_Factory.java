/*
 * Creates an AccountPhotoViewModel from a GetUserPhoto and a SetUserPhoto use case. get asks both
 * providers on every call and builds a new view model each time, so the factory itself caches
 * nothing.
 */
package co.tallato.userphoto;

import co.tallato.domain.interactor.userphoto.GetUserPhoto;
import co.tallato.domain.interactor.userphoto.SetUserPhoto;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPhotoViewModel_Factory implements Factory<AccountPhotoViewModel> {
  private final Provider<GetUserPhoto> getUserPhotoProvider;

  private final Provider<SetUserPhoto> setUserPhotoProvider;

  public AccountPhotoViewModel_Factory(Provider<GetUserPhoto> getUserPhotoProvider, Provider<SetUserPhoto> setUserPhotoProvider) {
    this.getUserPhotoProvider = getUserPhotoProvider;
    this.setUserPhotoProvider = setUserPhotoProvider;
  }

  @Override
  public AccountPhotoViewModel get() {
    return newAccountPhotoViewModel(getUserPhotoProvider.get(), setUserPhotoProvider.get());
  }

  /**
   * A plain constructor call with ready arguments, for callers that hold both use cases and skip
   * the providers.
   */
  public static AccountPhotoViewModel newAccountPhotoViewModel(GetUserPhoto getUserPhoto, SetUserPhoto setUserPhoto) {
    return new AccountPhotoViewModel(getUserPhoto, setUserPhoto);
  }
}
