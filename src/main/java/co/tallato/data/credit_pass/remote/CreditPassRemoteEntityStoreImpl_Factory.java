/*
 * Dagger factory that builds CreditPassRemoteEntityStoreImpl from providers of the Application,
 * the Overture REST API and the coroutine Overture API. Each get() reads all three providers and
 * builds a new store. Whether stores share those objects depends on how the providers are bound.
 */
package co.tallato.data.credit_pass.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditPassRemoteEntityStoreImpl_Factory implements Factory<CreditPassRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public CreditPassRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public CreditPassRemoteEntityStoreImpl get() {
    // The arguments follow the store's constructor order: application, REST API, coroutine API.
    return new CreditPassRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  /**
   * Static helper that returns a new factory on each call.
   */
  public static CreditPassRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new CreditPassRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
