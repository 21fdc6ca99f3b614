/*
 * Dagger factory that builds NativeAppSupportRemoteEntityStoreImpl from providers of the
 * Application, the Rx API and the coroutine API. get() resolves all three providers on each call
 * and constructs a new store, so no instance is kept here. create() only wraps the constructor.
 */
package co.tallato.data.native_app_support.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeAppSupportRemoteEntityStoreImpl_Factory implements Factory<NativeAppSupportRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public NativeAppSupportRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public NativeAppSupportRemoteEntityStoreImpl get() {
    // The arguments follow the store constructor's order: application, Rx API, coroutine API.
    return new NativeAppSupportRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static NativeAppSupportRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new NativeAppSupportRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
