/*
 * Dagger factory that builds DiscountRemoteEntityStoreImpl from providers of the Application, the
 * Overture REST API and the coroutine Overture API. Each get() reads all three providers and makes
 * a new store. Any sharing of those objects comes from how the providers are bound.
 */
package co.tallato.data.discount.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountRemoteEntityStoreImpl_Factory implements Factory<DiscountRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  /**
   * Stores the providers only; none of them is called here.
   */
  public DiscountRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public DiscountRemoteEntityStoreImpl get() {
    // The arguments follow the store's constructor order: application, REST API, coroutine API.
    return new DiscountRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  /**
   * Static helper that returns a new factory on each call.
   */
  public static DiscountRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new DiscountRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
