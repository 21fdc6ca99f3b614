/*
 * Dagger factory with no dependencies and no state: every get() returns a new
 * PaymentsLocalEntityStoreImpl, and create() returns a new factory.
 */
package co.tallato.data.payments.local;

import dagger.internal.Factory;

public final class PaymentsLocalEntityStoreImpl_Factory implements Factory<PaymentsLocalEntityStoreImpl> {
  public PaymentsLocalEntityStoreImpl_Factory() {
  }

  @Override
  public PaymentsLocalEntityStoreImpl get() {
    return new PaymentsLocalEntityStoreImpl();
  }

  public static PaymentsLocalEntityStoreImpl_Factory create() {
    return new PaymentsLocalEntityStoreImpl_Factory();
  }
}
