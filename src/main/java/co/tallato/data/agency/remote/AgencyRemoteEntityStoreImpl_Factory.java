/*
 * Dagger factory for AgencyRemoteEntityStoreImpl that keeps one provider for each of the store's
 * five constructor arguments: the two REST APIs, the application and the two coroutine APIs. Each
 * get() asks every provider for an instance and builds a new store, so the factory holds no store
 * of its own. create() only wraps a set of providers in a factory.
 */
package co.tallato.data.agency.remote;

import android.app.Application;

import co.tallato.data.net.AccountRestApi;
import co.tallato.data.net.CoroutineAccountApi;
import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgencyRemoteEntityStoreImpl_Factory implements Factory<AgencyRemoteEntityStoreImpl> {
  private final Provider<AccountRestApi> accountRestApiProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineAccountApi> coroutineAccountApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public AgencyRemoteEntityStoreImpl_Factory(Provider<AccountRestApi> accountRestApiProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<Application> applicationProvider, Provider<CoroutineAccountApi> coroutineAccountApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.accountRestApiProvider = accountRestApiProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.applicationProvider = applicationProvider;
    this.coroutineAccountApiProvider = coroutineAccountApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public AgencyRemoteEntityStoreImpl get() {
    // The providers are read in constructor order: account REST, Overture REST, application,
    // coroutine account, coroutine Overture. The store then hands these values to its superclass
    // in a different order.
    return new AgencyRemoteEntityStoreImpl(accountRestApiProvider.get(), overtureRestApiProvider.get(), applicationProvider.get(), coroutineAccountApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  /**
   * Same as calling the constructor; it keeps the providers and fetches nothing until get().
   */
  public static AgencyRemoteEntityStoreImpl_Factory create(Provider<AccountRestApi> accountRestApiProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<Application> applicationProvider, Provider<CoroutineAccountApi> coroutineAccountApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new AgencyRemoteEntityStoreImpl_Factory(accountRestApiProvider, overtureRestApiProvider, applicationProvider, coroutineAccountApiProvider, coroutineOvertureApiProvider);
  }
}
