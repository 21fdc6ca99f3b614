/*
 * Produces a CartItemsRepository on each get(). It asks the CartItemsRepositoryImpl provider for
 * an instance, passes it to the module's providesCartItemsRepository method, and returns that
 * method's result if it is not null.
 */
package co.tallato.di.modules;

import co.tallato.data.cart.CartItemsRepositoryImpl;
import co.tallato.domain.repository.CartItemsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCartItemsRepositoryFactory implements Factory<CartItemsRepository> {
  private final RepositoryModule module;

  private final Provider<CartItemsRepositoryImpl> cartItemsRepositoryProvider;

  public RepositoryModule_ProvidesCartItemsRepositoryFactory(RepositoryModule module, Provider<CartItemsRepositoryImpl> cartItemsRepositoryProvider) {
    this.module = module;
    this.cartItemsRepositoryProvider = cartItemsRepositoryProvider;
  }

  /**
   * Throws NullPointerException with the fixed message when the module returns null. Any exception
   * from the provider or the module propagates unchanged, since nothing here catches it.
   */
  @Override
  public CartItemsRepository get() {
    return Preconditions.checkNotNull(module.providesCartItemsRepository(cartItemsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesCartItemsRepositoryFactory create(RepositoryModule module, Provider<CartItemsRepositoryImpl> cartItemsRepositoryProvider) {
    return new RepositoryModule_ProvidesCartItemsRepositoryFactory(module, cartItemsRepositoryProvider);
  }
}
