/*
 * Dagger factory for NativeAppSupportLocalEntityStoreImpl, which has no dependencies. Each get()
 * call returns a new instance, and create() returns a new factory.
 */
package co.tallato.data.native_app_support.local;

import dagger.internal.Factory;

public final class NativeAppSupportLocalEntityStoreImpl_Factory implements Factory<NativeAppSupportLocalEntityStoreImpl> {
  public NativeAppSupportLocalEntityStoreImpl_Factory() {
  }

  @Override
  public NativeAppSupportLocalEntityStoreImpl get() {
    return new NativeAppSupportLocalEntityStoreImpl();
  }

  public static NativeAppSupportLocalEntityStoreImpl_Factory create() {
    return new NativeAppSupportLocalEntityStoreImpl_Factory();
  }
}
