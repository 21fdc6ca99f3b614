/*
 * Serves DiscountLocalEntityStore by combining two steps on every get: a
 * DiscountLocalEntityStoreImpl from the stored Provider, then
 * LocalEntityStoreModule.providesDiscountLocalEntityStore to expose it as the interface. A null
 * outcome throws NullPointerException.
 */
package co.tallato.di.modules;

import co.tallato.data.discount.local.DiscountLocalEntityStore;
import co.tallato.data.discount.local.DiscountLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesDiscountLocalEntityStoreFactory implements Factory<DiscountLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<DiscountLocalEntityStoreImpl> discountLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesDiscountLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<DiscountLocalEntityStoreImpl> discountLocalEntityStoreImplProvider) {
    this.module = module;
    this.discountLocalEntityStoreImplProvider = discountLocalEntityStoreImplProvider;
  }

  @Override
  public DiscountLocalEntityStore get() {
    // Each call builds or fetches the Impl again through the Provider. Reuse across calls comes
    // only from the Impl's own binding.
    return Preconditions.checkNotNull(module.providesDiscountLocalEntityStore(discountLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesDiscountLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<DiscountLocalEntityStoreImpl> discountLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesDiscountLocalEntityStoreFactory(module, discountLocalEntityStoreImplProvider);
  }
}
