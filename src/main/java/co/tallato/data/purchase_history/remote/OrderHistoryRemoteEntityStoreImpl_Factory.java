/*
 * Provides OrderHistoryRemoteEntityStoreImpl to Dagger. The factory keeps providers for the
 * Application, OvertureRestApi and CoroutineOvertureApi. Each get() reads all three once and
 * builds a new store from them, which passes them on to its OvertureRestApiStore base.
 */
package co.tallato.data.purchase_history.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryRemoteEntityStoreImpl_Factory implements Factory<OrderHistoryRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public OrderHistoryRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public OrderHistoryRemoteEntityStoreImpl get() {
    // No store is cached, so repeated calls return distinct stores, though they may share API
    // clients if the providers return the same ones.
    return new OrderHistoryRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static OrderHistoryRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    // Delegates to the constructor unchanged.
    return new OrderHistoryRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
