/*
 * Produces a ProductsRemoteEntityStore by passing a ProductsRemoteStoreImpl, taken from a
 * Provider, to RemoteEntityStoreModule.productsRemoteEntityStore. The factory keeps only these two
 * final references and does all its work inside get.
 */
package co.tallato.di.modules;

import co.tallato.data.product.remote.ProductsRemoteEntityStore;
import co.tallato.data.product.remote.ProductsRemoteStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory implements Factory<ProductsRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Supplies the argument for the module call; it is fetched anew on every get rather than held by
   * this factory.
   */
  private final Provider<ProductsRemoteStoreImpl> productsRemoteStoreProvider;

  public RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<ProductsRemoteStoreImpl> productsRemoteStoreProvider) {
    this.module = module;
    this.productsRemoteStoreProvider = productsRemoteStoreProvider;
  }

  @Override
  public ProductsRemoteEntityStore get() {
    // The provider is called before the module method; a null return from the module is turned
    // into a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.productsRemoteEntityStore(productsRemoteStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<ProductsRemoteStoreImpl> productsRemoteStoreProvider) {
    return new RemoteEntityStoreModule_ProductsRemoteEntityStoreFactory(module, productsRemoteStoreProvider);
  }
}
