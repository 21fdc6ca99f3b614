/*
 * Supplies NewFiltersLocalEntityStore by taking a NewFiltersLocalEntityStoreImpl from its Provider
 * and passing it through LocalEntityStoreModule.providersNewFiltersLocalEntityStore, the method
 * this class is named after. Construction only stores references, and no store is built until get
 * runs.
 */
package co.tallato.di.modules;

import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStore;
import co.tallato.data.newStoreFilters.local.NewFiltersLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory implements Factory<NewFiltersLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<NewFiltersLocalEntityStoreImpl> newFiltersLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<NewFiltersLocalEntityStoreImpl> newFiltersLocalEntityStoreImplProvider) {
    this.module = module;
    this.newFiltersLocalEntityStoreImplProvider = newFiltersLocalEntityStoreImplProvider;
  }

  @Override
  public NewFiltersLocalEntityStore get() {
    // Nothing is cached here, so each call repeats the Provider lookup, the module call and the
    // null check.
    return Preconditions.checkNotNull(module.providersNewFiltersLocalEntityStore(newFiltersLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<NewFiltersLocalEntityStoreImpl> newFiltersLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidersNewFiltersLocalEntityStoreFactory(module, newFiltersLocalEntityStoreImplProvider);
  }
}
