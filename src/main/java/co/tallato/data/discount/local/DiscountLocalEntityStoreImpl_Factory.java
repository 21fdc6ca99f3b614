/*
 * Dagger factory for DiscountLocalEntityStoreImpl. The store needs nothing, so get() builds a new
 * instance per call.
 */
package co.tallato.data.discount.local;

import dagger.internal.Factory;

public final class DiscountLocalEntityStoreImpl_Factory implements Factory<DiscountLocalEntityStoreImpl> {
  public DiscountLocalEntityStoreImpl_Factory() {
  }

  @Override
  public DiscountLocalEntityStoreImpl get() {
    return new DiscountLocalEntityStoreImpl();
  }

  /**
   * Each call makes another factory.
   */
  public static DiscountLocalEntityStoreImpl_Factory create() {
    return new DiscountLocalEntityStoreImpl_Factory();
  }
}
