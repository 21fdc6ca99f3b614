/*
 * Builds AuthenticationRemoteEntityStoreImpl for Dagger from six dependency providers. The
 * providers are stored when the factory is made, and each get() asks every provider for a value
 * and passes the results to the store's constructor. The factory keeps no instance of its own, so
 * any reuse depends on what the providers return.
 */
package co.tallato.data.authentication.remote;

import android.app.Application;

import co.tallato.data.net.AccountRestApi;
import co.tallato.data.net.CoroutineAccountApi;
import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;
import co.tallato.sdk.data.identifiers.IdentifiersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationRemoteEntityStoreImpl_Factory implements Factory<AuthenticationRemoteEntityStoreImpl> {
  private final Provider<AccountRestApi> accountRestApiProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineAccountApi> coroutineAccountApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  private final Provider<IdentifiersRepository> identifiersRepositoryProvider;

  public AuthenticationRemoteEntityStoreImpl_Factory(
      Provider<AccountRestApi> accountRestApiProvider,
      Provider<OvertureRestApi> overtureRestApiProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineAccountApi> coroutineAccountApiProvider,
      Provider<CoroutineOvertureApi> coroutineOvertureApiProvider,
      Provider<IdentifiersRepository> identifiersRepositoryProvider) {
    this.accountRestApiProvider = accountRestApiProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.applicationProvider = applicationProvider;
    this.coroutineAccountApiProvider = coroutineAccountApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
    this.identifiersRepositoryProvider = identifiersRepositoryProvider;
  }

  @Override
  public AuthenticationRemoteEntityStoreImpl get() {
    // Arguments must stay in the same order as the store constructor's parameters, because several
    // are distinct API types that are easy to swap when the constructor changes. Every call builds
    // a new store.
    return new AuthenticationRemoteEntityStoreImpl(accountRestApiProvider.get(), overtureRestApiProvider.get(), applicationProvider.get(), coroutineAccountApiProvider.get(), coroutineOvertureApiProvider.get(), identifiersRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static AuthenticationRemoteEntityStoreImpl_Factory create(
      Provider<AccountRestApi> accountRestApiProvider,
      Provider<OvertureRestApi> overtureRestApiProvider,
      Provider<Application> applicationProvider,
      Provider<CoroutineAccountApi> coroutineAccountApiProvider,
      Provider<CoroutineOvertureApi> coroutineOvertureApiProvider,
      Provider<IdentifiersRepository> identifiersRepositoryProvider) {
    return new AuthenticationRemoteEntityStoreImpl_Factory(accountRestApiProvider, overtureRestApiProvider, applicationProvider, coroutineAccountApiProvider, coroutineOvertureApiProvider, identifiersRepositoryProvider);
  }
}
