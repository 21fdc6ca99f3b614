/*
 * Dagger factory for CartItemsRemoteEntityStoreImpl. The store needs no dependencies, so get()
 * builds a fresh instance on every call.
 */
package co.tallato.data.cart.remote;

import dagger.internal.Factory;

public final class CartItemsRemoteEntityStoreImpl_Factory implements Factory<CartItemsRemoteEntityStoreImpl> {
  public CartItemsRemoteEntityStoreImpl_Factory() {
  }

  @Override
  public CartItemsRemoteEntityStoreImpl get() {
    return new CartItemsRemoteEntityStoreImpl();
  }

  /**
   * Returns a new factory on each call; nothing is cached here.
   */
  public static CartItemsRemoteEntityStoreImpl_Factory create() {
    return new CartItemsRemoteEntityStoreImpl_Factory();
  }
}
