/*
 * Resolves VoucherRedeemLocalEntityStore by passing a VoucherRedeemLocalEntityStoreImpl from the
 * injected provider to the module's providesVoucherRedeemLocalEntityStore method. The factory
 * keeps only those final references, so every get() fetches again and calls the module again.
 * Reuse of a single store depends on the provider and the module.
 */
package co.tallato.di.modules;

import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStore;
import co.tallato.data.voucher_redeem.local.VoucherRedeemLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory implements Factory<VoucherRedeemLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<VoucherRedeemLocalEntityStoreImpl> voucherRedeemLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<VoucherRedeemLocalEntityStoreImpl> voucherRedeemLocalEntityStoreImplProvider) {
    this.module = module;
    this.voucherRedeemLocalEntityStoreImplProvider = voucherRedeemLocalEntityStoreImplProvider;
  }

  @Override
  public VoucherRedeemLocalEntityStore get() {
    // If the module method returns null, a NullPointerException with this message is thrown
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(module.providesVoucherRedeemLocalEntityStore(voucherRedeemLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<VoucherRedeemLocalEntityStoreImpl> voucherRedeemLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesVoucherRedeemLocalEntityStoreFactory(module, voucherRedeemLocalEntityStoreImplProvider);
  }
}
