/*
 * Yields the NativeAppSupportLocalEntityStore binding. get() pulls a
 * NativeAppSupportLocalEntityStoreImpl from its provider and passes it through the module's
 * providesNativeAppSupportLocalEntityStore method. The module and provider are fixed at
 * construction, either directly or through create, and the factory keeps no state between calls.
 */
package co.tallato.di.modules;

import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStore;
import co.tallato.data.native_app_support.local.NativeAppSupportLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory implements Factory<NativeAppSupportLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * Queried on every get(). Whether it hands back the same object each time is decided by whoever
   * supplies this provider.
   */
  private final Provider<NativeAppSupportLocalEntityStoreImpl> nativeAppSupportLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<NativeAppSupportLocalEntityStoreImpl> nativeAppSupportLocalEntityStoreImplProvider) {
    this.module = module;
    this.nativeAppSupportLocalEntityStoreImplProvider = nativeAppSupportLocalEntityStoreImplProvider;
  }

  @Override
  public NativeAppSupportLocalEntityStore get() {
    // A null return from the module method ends in a NullPointerException, never a null binding.
    return Preconditions.checkNotNull(module.providesNativeAppSupportLocalEntityStore(nativeAppSupportLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<NativeAppSupportLocalEntityStoreImpl> nativeAppSupportLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesNativeAppSupportLocalEntityStoreFactory(module, nativeAppSupportLocalEntityStoreImplProvider);
  }
}
