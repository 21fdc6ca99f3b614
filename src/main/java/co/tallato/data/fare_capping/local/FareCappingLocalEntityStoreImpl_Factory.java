/*
 * Dagger factory for FareCappingLocalEntityStoreImpl. The store has no dependencies, so get()
 * builds a new instance on every call.
 */
package co.tallato.data.fare_capping.local;

import dagger.internal.Factory;

public final class FareCappingLocalEntityStoreImpl_Factory implements Factory<FareCappingLocalEntityStoreImpl> {
  public FareCappingLocalEntityStoreImpl_Factory() {
  }

  @Override
  public FareCappingLocalEntityStoreImpl get() {
    return new FareCappingLocalEntityStoreImpl();
  }

  /**
   * Each call returns another factory.
   */
  public static FareCappingLocalEntityStoreImpl_Factory create() {
    return new FareCappingLocalEntityStoreImpl_Factory();
  }
}
