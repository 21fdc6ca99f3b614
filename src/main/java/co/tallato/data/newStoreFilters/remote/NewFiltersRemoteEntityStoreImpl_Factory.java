/*
 * Builds NewFiltersRemoteEntityStoreImpl from providers of the application, the platform Rx API
 * and the platform coroutine API, the same three inputs that OvertureRestApiStore takes. The
 * providers stay untouched until get() reads each once and constructs a new store, and create()
 * only wraps the constructor.
 */
package co.tallato.data.newStoreFilters.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewFiltersRemoteEntityStoreImpl_Factory implements Factory<NewFiltersRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public NewFiltersRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public NewFiltersRemoteEntityStoreImpl get() {
    // Each call returns a distinct store even when the three providers hand back shared objects,
    // because only the store itself is newly constructed here.
    return new NewFiltersRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static NewFiltersRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new NewFiltersRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
