/*
 * Builds a CartItemsRemoteEntityStore on request by passing a CartItemsRemoteEntityStoreImpl from
 * its Provider into RemoteEntityStoreModule.providesCartItemsRemoteEntityStore. Creating the
 * factory does no work; only get touches the provider and module, and it does so on every call.
 */
package co.tallato.di.modules;

import co.tallato.data.cart.remote.CartItemsRemoteEntityStore;
import co.tallato.data.cart.remote.CartItemsRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory implements Factory<CartItemsRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  private final Provider<CartItemsRemoteEntityStoreImpl> cartItemsRemoteEntityStoreProvider;

  /**
   * Stores the arguments as given; a null here surfaces as a NullPointerException inside get, not
   * at construction.
   */
  public RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<CartItemsRemoteEntityStoreImpl> cartItemsRemoteEntityStoreProvider) {
    this.module = module;
    this.cartItemsRemoteEntityStoreProvider = cartItemsRemoteEntityStoreProvider;
  }

  @Override
  public CartItemsRemoteEntityStore get() {
    // The provider is called first and the module second; a null module result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesCartItemsRemoteEntityStore(cartItemsRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<CartItemsRemoteEntityStoreImpl> cartItemsRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesCartItemsRemoteEntityStoreFactory(module, cartItemsRemoteEntityStoreProvider);
  }
}
