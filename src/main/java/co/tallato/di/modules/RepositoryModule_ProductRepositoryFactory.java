/*
 * Converts the ProductRepositoryImpl obtained from a provider into the ProductRepository it
 * returns. It delegates to the module's productRepository method on every get() and rejects a null
 * result.
 */
package co.tallato.di.modules;

import co.tallato.data.product.ProductRepositoryImpl;
import co.tallato.domain.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProductRepositoryFactory implements Factory<ProductRepository> {
  private final RepositoryModule module;

  /**
   * Read only inside get() and stored without a null check. A null provider therefore surfaces as
   * a NullPointerException on the first get() rather than here.
   */
  private final Provider<ProductRepositoryImpl> productRepositoryProvider;

  public RepositoryModule_ProductRepositoryFactory(RepositoryModule module, Provider<ProductRepositoryImpl> productRepositoryProvider) {
    this.module = module;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ProductRepository get() {
    return Preconditions.checkNotNull(module.productRepository(productRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProductRepositoryFactory create(RepositoryModule module, Provider<ProductRepositoryImpl> productRepositoryProvider) {
    return new RepositoryModule_ProductRepositoryFactory(module, productRepositoryProvider);
  }
}
