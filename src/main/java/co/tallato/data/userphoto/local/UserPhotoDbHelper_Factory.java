/*
 * Dagger factory that supplies UserPhotoDbHelper instances; the constructor and create() only
 * store the Application provider, and get() does the work.
 */
package co.tallato.data.userphoto.local;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/***
 * Creates DB helper class for photo entity.
 */
public final class UserPhotoDbHelper_Factory implements Factory<UserPhotoDbHelper> {
  private final Provider<Application> applicationProvider;

  public UserPhotoDbHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static UserPhotoDbHelper_Factory create(Provider<Application> applicationProvider) {
    return new UserPhotoDbHelper_Factory(applicationProvider);
  }

  @Override
  public UserPhotoDbHelper get() {
    // Each call asks the provider afresh and returns a new helper, so nothing is cached here.
    return new UserPhotoDbHelper(applicationProvider.get());
  }
}
