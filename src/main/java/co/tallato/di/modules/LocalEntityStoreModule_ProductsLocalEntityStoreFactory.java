/*
 * Bridges the ProductsLocalStoreImpl binding to the ProductsLocalEntityStore interface. get
 * fetches the Impl from its Provider, hands it to LocalEntityStoreModule.productsLocalEntityStore
 * and null-checks the result. create is the static entry point.
 */
package co.tallato.di.modules;

import co.tallato.data.product.local.ProductsLocalEntityStore;
import co.tallato.data.product.local.ProductsLocalStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProductsLocalEntityStoreFactory implements Factory<ProductsLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<ProductsLocalStoreImpl> productsLocalStoreImplProvider;

  public LocalEntityStoreModule_ProductsLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<ProductsLocalStoreImpl> productsLocalStoreImplProvider) {
    this.module = module;
    this.productsLocalStoreImplProvider = productsLocalStoreImplProvider;
  }

  @Override
  public ProductsLocalEntityStore get() {
    // Preconditions.checkNotNull returns the value unchanged when present and otherwise throws
    // NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.productsLocalEntityStore(productsLocalStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProductsLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<ProductsLocalStoreImpl> productsLocalStoreImplProvider) {
    return new LocalEntityStoreModule_ProductsLocalEntityStoreFactory(module, productsLocalStoreImplProvider);
  }
}
