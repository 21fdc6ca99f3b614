/*
 * Provides CartItemsLocalEntityStore. get takes the CartItemsLocalEntityStoreImpl from a Provider
 * and lets LocalEntityStoreModule.providesCartItemsLocalEntityStore return it as the interface,
 * guarding against null. The module and Provider are fixed at construction.
 */
package co.tallato.di.modules;

import co.tallato.data.cart.local.CartItemsLocalEntityStore;
import co.tallato.data.cart.local.CartItemsLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory implements Factory<CartItemsLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<CartItemsLocalEntityStoreImpl> cartItemsLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<CartItemsLocalEntityStoreImpl> cartItemsLocalEntityStoreImplProvider) {
    this.module = module;
    this.cartItemsLocalEntityStoreImplProvider = cartItemsLocalEntityStoreImplProvider;
  }

  @Override
  public CartItemsLocalEntityStore get() {
    // Neither the module method nor this factory carries a scope, so each call may yield a
    // different cart store unless the Impl's own binding reuses one instance.
    return Preconditions.checkNotNull(module.providesCartItemsLocalEntityStore(cartItemsLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<CartItemsLocalEntityStoreImpl> cartItemsLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesCartItemsLocalEntityStoreFactory(module, cartItemsLocalEntityStoreImplProvider);
  }
}
