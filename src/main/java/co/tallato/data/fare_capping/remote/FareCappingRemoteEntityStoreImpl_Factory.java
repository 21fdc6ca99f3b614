/*
 * Dagger factory that builds FareCappingRemoteEntityStoreImpl from providers of the Application,
 * the Overture REST API and the coroutine Overture API. Each get() reads all three providers and
 * creates a new store. Stores share those objects only if the providers are bound to return the
 * same ones.
 */
package co.tallato.data.fare_capping.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FareCappingRemoteEntityStoreImpl_Factory implements Factory<FareCappingRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  /**
   * Stores the providers only; none of them is called here.
   */
  public FareCappingRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public FareCappingRemoteEntityStoreImpl get() {
    // The arguments follow the store's constructor order: application, REST API, coroutine API.
    return new FareCappingRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  /**
   * Static helper that returns a new factory on each call.
   */
  public static FareCappingRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new FareCappingRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
