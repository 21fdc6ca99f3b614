/*
 * Dagger factory for GTFSRemoteEntityStoreImpl that holds providers for the Application and the
 * REST API. It resolves both only inside get, so each call builds a fresh store.
 */
package co.tallato.data.schedules.remote;

import android.app.Application;

import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GTFSRemoteEntityStoreImpl_Factory implements Factory<GTFSRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  public GTFSRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
  }

  @Override
  public GTFSRemoteEntityStoreImpl get() {
    // Arguments are evaluated left to right, so the Application provider is called before the REST
    // API provider.
    return new GTFSRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get());
  }

  /**
   * Same result as the constructor.
   */
  public static GTFSRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider) {
    return new GTFSRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider);
  }
}
