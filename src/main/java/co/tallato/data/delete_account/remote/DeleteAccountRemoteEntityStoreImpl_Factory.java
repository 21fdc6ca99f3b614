/*
 * Dagger factory that builds DeleteAccountRemoteEntityStoreImpl from five providers: account REST
 * API, Overture REST API, Application, coroutine account API and coroutine Overture API. Each
 * get() reads every provider afresh and creates a new store. Whether stores share those objects
 * depends on how the providers are bound.
 */
package co.tallato.data.delete_account.remote;

import android.app.Application;

import co.tallato.data.net.AccountRestApi;
import co.tallato.data.net.CoroutineAccountApi;
import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountRemoteEntityStoreImpl_Factory implements Factory<DeleteAccountRemoteEntityStoreImpl> {
  private final Provider<AccountRestApi> accountRestApiProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineAccountApi> coroutineAccountApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  /**
   * Stores the five providers as given; no provider is called here.
   */
  public DeleteAccountRemoteEntityStoreImpl_Factory(Provider<AccountRestApi> accountRestApiProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<Application> applicationProvider, Provider<CoroutineAccountApi> coroutineAccountApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.accountRestApiProvider = accountRestApiProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.applicationProvider = applicationProvider;
    this.coroutineAccountApiProvider = coroutineAccountApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public DeleteAccountRemoteEntityStoreImpl get() {
    // The arguments follow the store's constructor order, which puts the account REST API before
    // the Application; the store itself reorders them for its base class. All five types differ,
    // so any swap fails to compile.
    return new DeleteAccountRemoteEntityStoreImpl(accountRestApiProvider.get(), overtureRestApiProvider.get(), applicationProvider.get(), coroutineAccountApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  /**
   * Static helper that returns a new factory over the same five providers.
   */
  public static DeleteAccountRemoteEntityStoreImpl_Factory create(Provider<AccountRestApi> accountRestApiProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<Application> applicationProvider, Provider<CoroutineAccountApi> coroutineAccountApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new DeleteAccountRemoteEntityStoreImpl_Factory(accountRestApiProvider, overtureRestApiProvider, applicationProvider, coroutineAccountApiProvider, coroutineOvertureApiProvider);
  }
}
