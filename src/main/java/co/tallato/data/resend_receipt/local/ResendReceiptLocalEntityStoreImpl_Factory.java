/*
 * Holds nothing and needs nothing: each get() returns a newly constructed
 * ResendReceiptLocalEntityStoreImpl, and create() likewise returns a new factory.
 */
package co.tallato.data.resend_receipt.local;

import dagger.internal.Factory;

public final class ResendReceiptLocalEntityStoreImpl_Factory implements Factory<ResendReceiptLocalEntityStoreImpl> {
  public ResendReceiptLocalEntityStoreImpl_Factory() {
  }

  @Override
  public ResendReceiptLocalEntityStoreImpl get() {
    return new ResendReceiptLocalEntityStoreImpl();
  }

  public static ResendReceiptLocalEntityStoreImpl_Factory create() {
    return new ResendReceiptLocalEntityStoreImpl_Factory();
  }
}
