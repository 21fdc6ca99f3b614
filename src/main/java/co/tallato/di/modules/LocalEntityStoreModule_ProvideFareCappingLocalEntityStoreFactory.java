/*
 * Produces FareCappingLocalEntityStore on demand. The factory keeps the module and a Provider of
 * FareCappingLocalEntityStoreImpl. get resolves the Impl, routes it through
 * LocalEntityStoreModule.provideFareCappingLocalEntityStore and checks the result before returning
 * it.
 */
package co.tallato.di.modules;

import co.tallato.data.fare_capping.local.FareCappingLocalEntityStore;
import co.tallato.data.fare_capping.local.FareCappingLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory implements Factory<FareCappingLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<FareCappingLocalEntityStoreImpl> fareCappingLocalEntityStoreImplProvider;

  /**
   * Neither argument is checked here, so a null module or Provider only shows up as a
   * NullPointerException on the first get.
   */
  public LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<FareCappingLocalEntityStoreImpl> fareCappingLocalEntityStoreImplProvider) {
    this.module = module;
    this.fareCappingLocalEntityStoreImplProvider = fareCappingLocalEntityStoreImplProvider;
  }

  @Override
  public FareCappingLocalEntityStore get() {
    return Preconditions.checkNotNull(module.provideFareCappingLocalEntityStore(fareCappingLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator used in place of the constructor; it does nothing beyond calling it.
   */
  public static LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<FareCappingLocalEntityStoreImpl> fareCappingLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvideFareCappingLocalEntityStoreFactory(module, fareCappingLocalEntityStoreImplProvider);
  }
}
