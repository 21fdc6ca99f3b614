/*
 * Dagger factory for SendPassRemoteEntityStoreImpl. It keeps providers for the Application, the
 * REST API and the coroutine API, and builds a new store on every get from whatever the providers
 * return then.
 */
package co.tallato.data.send_ticket.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendPassRemoteEntityStoreImpl_Factory implements Factory<SendPassRemoteEntityStoreImpl> {
  /**
   * These are providers, not instances, so the dependencies are resolved on each get rather than
   * when the factory is made.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public SendPassRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  /**
   * Overrides Factory.get; Factory extends Provider, so callers can treat this factory as a
   * Provider of the store.
   */
  @Override
  public SendPassRemoteEntityStoreImpl get() {
    return new SendPassRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static SendPassRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new SendPassRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
