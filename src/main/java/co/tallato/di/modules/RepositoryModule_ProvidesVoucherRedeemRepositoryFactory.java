/*
 * Produces the VoucherRedeemRepository binding: get fetches a VoucherRedeemRepositoryImpl and
 * passes it through RepositoryModule.providesVoucherRedeemRepository, whose return value is what
 * consumers receive. create and the constructor are equivalent ways to build the factory from a
 * module and a provider.
 */
package co.tallato.di.modules;

import co.tallato.data.voucher_redeem.VoucherRedeemRepositoryImpl;
import co.tallato.domain.repository.VoucherRedeemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesVoucherRedeemRepositoryFactory implements Factory<VoucherRedeemRepository> {
  private final RepositoryModule module;

  private final Provider<VoucherRedeemRepositoryImpl> voucherRedeemRepositoryProvider;

  public RepositoryModule_ProvidesVoucherRedeemRepositoryFactory(RepositoryModule module, Provider<VoucherRedeemRepositoryImpl> voucherRedeemRepositoryProvider) {
    this.module = module;
    this.voucherRedeemRepositoryProvider = voucherRedeemRepositoryProvider;
  }

  @Override
  public VoucherRedeemRepository get() {
    // checkNotNull throws NullPointerException if the module returns null, so consumers never
    // receive a null repository from this factory.
    return Preconditions.checkNotNull(module.providesVoucherRedeemRepository(voucherRedeemRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesVoucherRedeemRepositoryFactory create(RepositoryModule module, Provider<VoucherRedeemRepositoryImpl> voucherRedeemRepositoryProvider) {
    return new RepositoryModule_ProvidesVoucherRedeemRepositoryFactory(module, voucherRedeemRepositoryProvider);
  }
}
