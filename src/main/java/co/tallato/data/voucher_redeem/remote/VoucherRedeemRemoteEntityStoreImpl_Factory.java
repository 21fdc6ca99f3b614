/*
 * A Dagger Factory for VoucherRedeemRemoteEntityStoreImpl. It keeps Providers for the Application,
 * the OvertureRestApi and the CoroutineOvertureApi. get() draws one value from each and passes
 * them, in that order, to a new store, so every call yields a separate store. create() wraps the
 * same Providers in a new factory.
 */
package co.tallato.data.voucher_redeem.remote;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherRedeemRemoteEntityStoreImpl_Factory implements Factory<VoucherRedeemRemoteEntityStoreImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<OvertureRestApi> overtureRestApiProvider;

  private final Provider<CoroutineOvertureApi> coroutineOvertureApiProvider;

  public VoucherRedeemRemoteEntityStoreImpl_Factory(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    this.applicationProvider = applicationProvider;
    this.overtureRestApiProvider = overtureRestApiProvider;
    this.coroutineOvertureApiProvider = coroutineOvertureApiProvider;
  }

  @Override
  public VoucherRedeemRemoteEntityStoreImpl get() {
    // The Providers are queried here, once per store built, not when the factory is constructed.
    return new VoucherRedeemRemoteEntityStoreImpl(applicationProvider.get(), overtureRestApiProvider.get(), coroutineOvertureApiProvider.get());
  }

  public static VoucherRedeemRemoteEntityStoreImpl_Factory create(Provider<Application> applicationProvider, Provider<OvertureRestApi> overtureRestApiProvider, Provider<CoroutineOvertureApi> coroutineOvertureApiProvider) {
    return new VoucherRedeemRemoteEntityStoreImpl_Factory(applicationProvider, overtureRestApiProvider, coroutineOvertureApiProvider);
  }
}
