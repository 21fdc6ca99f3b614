/*
 * Dagger factory for CreditPassLocalEntityStoreImpl. The store has no dependencies, so get()
 * returns a new instance on every call.
 */
package co.tallato.data.credit_pass.local;

import dagger.internal.Factory;

public final class CreditPassLocalEntityStoreImpl_Factory implements Factory<CreditPassLocalEntityStoreImpl> {
  public CreditPassLocalEntityStoreImpl_Factory() {
  }

  @Override
  public CreditPassLocalEntityStoreImpl get() {
    return new CreditPassLocalEntityStoreImpl();
  }

  /**
   * Each call creates another factory.
   */
  public static CreditPassLocalEntityStoreImpl_Factory create() {
    return new CreditPassLocalEntityStoreImpl_Factory();
  }
}
