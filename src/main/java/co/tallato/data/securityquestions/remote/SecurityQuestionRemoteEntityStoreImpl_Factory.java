/*
 * Dagger factory for SecurityQuestionRemoteEntityStoreImpl. It holds providers for the
 * Application, the REST API and the coroutine API. Each get resolves all three and constructs a
 * new store, so the factory itself carries no store state.
 */
package co.tallato.data.securityquestions.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityQuestionRemoteEntityStoreImpl_Factory implements Factory<SecurityQuestionRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  /**
   * Only stores the providers; none is called here.
   */
  public SecurityQuestionRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  /**
   * dagger.internal.Factory extends javax.inject.Provider, so this factory can stand wherever a
   * Provider of the store is expected.
   */
  @Override
  public SecurityQuestionRemoteEntityStoreImpl get() {
    return new SecurityQuestionRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  /**
   * Same as the constructor.
   */
  public static SecurityQuestionRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new SecurityQuestionRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
