/*
 * Builds FareMediumLocalEntityStoreImpl for Dagger from two providers, one for the Application and
 * one for the FareMediumDbHelper. The providers are stored when the factory is made and asked for
 * values on every get(); create is a static equivalent of the constructor.
 */
package co.tallato.data.fare_medium.local;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FareMediumLocalEntityStoreImpl_Factory implements Factory<FareMediumLocalEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<FareMediumDbHelper> fareMediumDbHelperProvider;

  public FareMediumLocalEntityStoreImpl_Factory(Provider<Application> applicationProvider,
      Provider<FareMediumDbHelper> fareMediumDbHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.fareMediumDbHelperProvider = fareMediumDbHelperProvider;
  }

  @Override
  public FareMediumLocalEntityStoreImpl get() {
    // Each call makes a new store; whether two stores share a database helper depends on the
    // helper provider, since FareMediumDbHelper_Factory itself makes a new helper every time.
    return new FareMediumLocalEntityStoreImpl(applicationProvider.get(), fareMediumDbHelperProvider.get());
  }

  public static FareMediumLocalEntityStoreImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<FareMediumDbHelper> fareMediumDbHelperProvider) {
    return new FareMediumLocalEntityStoreImpl_Factory(applicationProvider, fareMediumDbHelperProvider);
  }
}
