/*
 * Dagger factory that builds FareMediumRemoteEntityStoreImpl from four providers: Application,
 * Overture REST API, coroutine Overture API and SharedPreferences. Each get() reads every provider
 * and creates a new store. Stores share those objects only if the providers are bound to return
 * the same ones.
 */
package co.tallato.data.fare_medium.remote;

import android.app.Application;
import android.content.SharedPreferences;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FareMediumRemoteEntityStoreImpl_Factory implements Factory<FareMediumRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the four providers as given; none of them is called here.
   */
  public FareMediumRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FareMediumRemoteEntityStoreImpl get() {
    // The arguments go in the order application, REST API, coroutine API, shared preferences. The
    // shared preferences are the one input beyond the three that the credit pass, discount and
    // fare capping stores take.
    return new FareMediumRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static helper that returns a new factory on each call.
   */
  public static FareMediumRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FareMediumRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider, sharedPreferencesProvider);
  }
}
