/*
 * Creates ResendReceiptRemoteRemoteEntityStoreImpl objects for Dagger. Providers for the
 * Application, OvertureRestApi and CoroutineOvertureApi are stored at construction and only
 * queried in get(). get() takes one value from each and passes them, in that order, to a new
 * store.
 */
package co.tallato.data.resend_receipt.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendReceiptRemoteRemoteEntityStoreImpl_Factory implements Factory<ResendReceiptRemoteRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public ResendReceiptRemoteRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public ResendReceiptRemoteRemoteEntityStoreImpl get() {
    // Each call yields a separate store; the factory keeps no reference to the stores it has made.
    return new ResendReceiptRemoteRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static ResendReceiptRemoteRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    // Static equivalent of the constructor, taking the same three providers.
    return new ResendReceiptRemoteRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
