/*
 * Dagger factory for ProductsRemoteStoreImpl. It keeps three providers, one for the Application
 * and one for each Overture API client. They are resolved only inside get(), once per call, and
 * their results are passed by position to a newly made store.
 */
package co.tallato.data.product.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsRemoteStoreImpl_Factory implements Factory<ProductsRemoteStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public ProductsRemoteStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public ProductsRemoteStoreImpl get() {
    // Nothing is cached: two calls give two stores, each built from whatever the providers hand
    // back at that moment.
    return new ProductsRemoteStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static ProductsRemoteStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    // Same result as calling the constructor directly.
    return new ProductsRemoteStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
