/*
 * Creates PaymentsRemoteEntityStoreImpl objects on demand for Dagger. It holds providers for the
 * Application, the OvertureRestApi and the CoroutineOvertureApi. It calls each one only when get()
 * runs, so building the factory itself resolves nothing.
 */
package co.tallato.data.payments.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentsRemoteEntityStoreImpl_Factory implements Factory<PaymentsRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public PaymentsRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public PaymentsRemoteEntityStoreImpl get() {
    // Argument order must match the store's constructor: application, REST API, then coroutine
    // API. A new store comes back each time.
    return new PaymentsRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static PaymentsRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    // create() and the public constructor give identical factories from the same three providers.
    return new PaymentsRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
