/*
 * Builds ProductRepositoryImpl instances for dependency injection. The network manager, the remote
 * products store and the local products store each come through a Provider held in a final field.
 * get() pulls one value from every provider and passes them to the repository in that order.
 */
package co.tallato.data.product;

import co.tallato.data.net.manager.NetworkManager;
import co.tallato.data.product.local.ProductsLocalEntityStore;
import co.tallato.data.product.remote.ProductsRemoteEntityStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepositoryImpl_Factory implements Factory<ProductRepositoryImpl> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ProductsRemoteEntityStore> productsRemoteEntityStoreProvider;

  private final Provider<ProductsLocalEntityStore> productsLocalEntityStoreProvider;

  public ProductRepositoryImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<ProductsRemoteEntityStore> productsRemoteEntityStoreProvider, Provider<ProductsLocalEntityStore> productsLocalEntityStoreProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.productsRemoteEntityStoreProvider = productsRemoteEntityStoreProvider;
    this.productsLocalEntityStoreProvider = productsLocalEntityStoreProvider;
  }

  @Override
  public ProductRepositoryImpl get() {
    // Providers are asked again on every call, so a repository made later may receive different
    // store instances if the providers are unscoped.
    return new ProductRepositoryImpl(networkManagerProvider.get(), productsRemoteEntityStoreProvider.get(), productsLocalEntityStoreProvider.get());
  }

  public static ProductRepositoryImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<ProductsRemoteEntityStore> productsRemoteEntityStoreProvider, Provider<ProductsLocalEntityStore> productsLocalEntityStoreProvider) {
    // Only forwards its three providers to the constructor.
    return new ProductRepositoryImpl_Factory(networkManagerProvider, productsRemoteEntityStoreProvider, productsLocalEntityStoreProvider);
  }
}
