/*
 * Provides VoucherRedeemRemoteEntityStore values. Each get() takes a
 * VoucherRedeemRemoteEntityStoreImpl from the held provider, feeds it to the module's
 * providesVoucherRedeemRemoteEntityStore, and returns what that method gives back once it is known
 * to be non-null.
 */
package co.tallato.di.modules;

import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStore;
import co.tallato.data.voucher_redeem.remote.VoucherRedeemRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory implements Factory<VoucherRedeemRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Asked once per get() call. This class never caches what it returns, so whether the same impl
   * comes back each time is up to this provider.
   */
  private final Provider<VoucherRedeemRemoteEntityStoreImpl> voucherRedeemRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<VoucherRedeemRemoteEntityStoreImpl> voucherRedeemRemoteEntityStoreProvider) {
    this.module = module;
    this.voucherRedeemRemoteEntityStoreProvider = voucherRedeemRemoteEntityStoreProvider;
  }

  @Override
  public VoucherRedeemRemoteEntityStore get() {
    // checkNotNull passes a non-null value straight through. It throws NullPointerException
    // carrying the message below when the module returns null.
    return Preconditions.checkNotNull(module.providesVoucherRedeemRemoteEntityStore(voucherRedeemRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<VoucherRedeemRemoteEntityStoreImpl> voucherRedeemRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesVoucherRedeemRemoteEntityStoreFactory(module, voucherRedeemRemoteEntityStoreProvider);
  }
}
