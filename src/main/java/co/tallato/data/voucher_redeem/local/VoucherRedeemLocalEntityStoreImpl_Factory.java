/*
 * A Dagger Factory for VoucherRedeemLocalEntityStoreImpl. get() builds a new store on each call
 * and needs no dependencies; create() returns a new factory.
 */
package co.tallato.data.voucher_redeem.local;

import dagger.internal.Factory;

public final class VoucherRedeemLocalEntityStoreImpl_Factory implements Factory<VoucherRedeemLocalEntityStoreImpl> {
  public VoucherRedeemLocalEntityStoreImpl_Factory() {
  }

  @Override
  public VoucherRedeemLocalEntityStoreImpl get() {
    return new VoucherRedeemLocalEntityStoreImpl();
  }

  public static VoucherRedeemLocalEntityStoreImpl_Factory create() {
    return new VoucherRedeemLocalEntityStoreImpl_Factory();
  }
}
