/*
 * Supplies a GTFSLocalEntityStore by passing an instance from the injected
 * GTFSLocalEntityStoreImpl provider to the module's providesGTFSLocalEntityStoreImpl method.
 * Nothing is cached here, so each get() repeats that path, and any reuse of instances depends only
 * on the provider and the module.
 */
package co.tallato.di.modules;

import co.tallato.data.schedules.local.GTFSLocalEntityStore;
import co.tallato.data.schedules.local.GTFSLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory implements Factory<GTFSLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<GTFSLocalEntityStoreImpl> gTFSLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory(LocalEntityStoreModule module, Provider<GTFSLocalEntityStoreImpl> gTFSLocalEntityStoreImplProvider) {
    this.module = module;
    this.gTFSLocalEntityStoreImplProvider = gTFSLocalEntityStoreImplProvider;
  }

  @Override
  public GTFSLocalEntityStore get() {
    // The provider's get() runs first, as the argument. If the module method returns null,
    // checkNotNull throws a NullPointerException with this message instead of passing null on.
    return Preconditions.checkNotNull(module.providesGTFSLocalEntityStoreImpl(gTFSLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory create(LocalEntityStoreModule module, Provider<GTFSLocalEntityStoreImpl> gTFSLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesGTFSLocalEntityStoreImplFactory(module, gTFSLocalEntityStoreImplProvider);
  }
}
