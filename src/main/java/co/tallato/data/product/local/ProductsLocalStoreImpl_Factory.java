/*
 * Stateless Dagger factory: ProductsLocalStoreImpl needs no arguments, so each get() simply
 * constructs a new one.
 */
package co.tallato.data.product.local;

import dagger.internal.Factory;

public final class ProductsLocalStoreImpl_Factory implements Factory<ProductsLocalStoreImpl> {
  public ProductsLocalStoreImpl_Factory() {
  }

  @Override
  public ProductsLocalStoreImpl get() {
    return new ProductsLocalStoreImpl();
  }

  public static ProductsLocalStoreImpl_Factory create() {
    return new ProductsLocalStoreImpl_Factory();
  }
}
