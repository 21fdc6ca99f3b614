/*
 * Builds a VoucherRedeemViewModel around the use case obtained from its provider.
 */
package co.tallato.voucher_redeem;

import co.tallato.domain.interactor.voucher_redeem.VoucherRedeemUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherRedeemViewModel_Factory implements Factory<VoucherRedeemViewModel> {
  private final Provider<VoucherRedeemUseCase> voucherRedeemUseCaseProvider;

  public VoucherRedeemViewModel_Factory(Provider<VoucherRedeemUseCase> voucherRedeemUseCaseProvider) {
    this.voucherRedeemUseCaseProvider = voucherRedeemUseCaseProvider;
  }

  @Override
  public VoucherRedeemViewModel get() {
    return newVoucherRedeemViewModel(voucherRedeemUseCaseProvider.get());
  }

  /**
   * Lets a caller build the view model from a use case it already has.
   */
  public static VoucherRedeemViewModel newVoucherRedeemViewModel(VoucherRedeemUseCase voucherRedeemUseCase) {
    return new VoucherRedeemViewModel(voucherRedeemUseCase);
  }
}
