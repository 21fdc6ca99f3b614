/*
 * Supplies PassesLocalEntityStoreImpl, which has no constructor arguments, so the factory holds no
 * providers and get() returns a new instance on every call.
 */
package co.tallato.data.passes.local;

import dagger.internal.Factory;

public final class PassesLocalEntityStoreImpl_Factory implements Factory<PassesLocalEntityStoreImpl> {
  public PassesLocalEntityStoreImpl_Factory() {
  }

  @Override
  public PassesLocalEntityStoreImpl get() {
    return new PassesLocalEntityStoreImpl();
  }

  public static PassesLocalEntityStoreImpl_Factory create() {
    return new PassesLocalEntityStoreImpl_Factory();
  }
}
