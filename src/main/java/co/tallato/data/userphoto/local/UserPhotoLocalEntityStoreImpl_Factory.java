/*
 * Dagger factory for UserPhotoLocalEntityStoreImpl that holds providers for the Application and
 * the DB helper, and on each get() resolves both and passes them to a new store.
 */
package co.tallato.data.userphoto.local;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/***
 * Creates user photo entity store implementation.
 */
public final class UserPhotoLocalEntityStoreImpl_Factory
    implements Factory<UserPhotoLocalEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserPhotoDbHelper> dbHelperProvider;

  public UserPhotoLocalEntityStoreImpl_Factory(
      Provider<Application> applicationProvider, Provider<UserPhotoDbHelper> dbHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static UserPhotoLocalEntityStoreImpl_Factory create(
      Provider<Application> applicationProvider, Provider<UserPhotoDbHelper> dbHelperProvider) {
    return new UserPhotoLocalEntityStoreImpl_Factory(applicationProvider, dbHelperProvider);
  }

  @Override
  public UserPhotoLocalEntityStoreImpl get() {
    // The Application is resolved before the helper; each call yields a new store, and whether the
    // helper is shared between stores depends on what dbHelperProvider returns.
    return new UserPhotoLocalEntityStoreImpl(applicationProvider.get(), dbHelperProvider.get());
  }
}
