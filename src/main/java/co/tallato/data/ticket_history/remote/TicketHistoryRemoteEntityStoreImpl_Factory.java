/*
 * A Dagger Factory for TicketHistoryRemoteEntityStoreImpl. It holds Providers for the Application,
 * the OvertureRestApi and the CoroutineOvertureApi. get() takes one value from each and passes
 * them, in that order, to a new store, so each call yields a separate store object. create() wraps
 * the same three Providers in a new factory.
 */
package co.tallato.data.ticket_history.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketHistoryRemoteEntityStoreImpl_Factory implements Factory<TicketHistoryRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public TicketHistoryRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public TicketHistoryRemoteEntityStoreImpl get() {
    // Dependencies are resolved here, each time a store is built, not when the factory itself is
    // constructed.
    return new TicketHistoryRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static TicketHistoryRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new TicketHistoryRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
