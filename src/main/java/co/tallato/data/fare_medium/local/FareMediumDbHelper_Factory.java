/*
 * Builds FareMediumDbHelper for Dagger by passing the provided Application to the helper's
 * constructor on each get(); create is a static shortcut for the constructor.
 */
package co.tallato.data.fare_medium.local;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FareMediumDbHelper_Factory implements Factory<FareMediumDbHelper> {
  private final Provider<Application> applicationProvider;

  public FareMediumDbHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FareMediumDbHelper get() {
    // Every call makes a new helper, each with the same database name and version.
    return new FareMediumDbHelper(applicationProvider.get());
  }

  public static FareMediumDbHelper_Factory create(Provider<Application> applicationProvider) {
    return new FareMediumDbHelper_Factory(applicationProvider);
  }
}
