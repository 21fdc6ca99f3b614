/*
 * Dagger factory for SubscriptionsRemoteEntityStoreImpl. It holds three providers and, on each
 * get, calls them in constructor order (Application, REST API, coroutine API) and constructs a new
 * store, so two gets yield two distinct stores.
 */
package co.tallato.data.subscriptions.Remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing dagger.internal.Factory, which extends javax.inject.Provider, lets this factory be
 * passed wherever a Provider of the store is needed.
 */
public final class SubscriptionsRemoteEntityStoreImpl_Factory implements Factory<SubscriptionsRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public SubscriptionsRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public SubscriptionsRemoteEntityStoreImpl get() {
    return new SubscriptionsRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  /**
   * Same as the constructor.
   */
  public static SubscriptionsRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new SubscriptionsRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
