/*
 * Provides a DiscountRemoteEntityStore by taking a DiscountRemoteEntityStoreImpl from a Provider
 * and passing it to RemoteEntityStoreModule.providesDiscountsRemoteEntityStore. The factory only
 * stores these two references, and get repeats the lookup and the module call each time it is
 * invoked.
 */
package co.tallato.di.modules;

import co.tallato.data.discount.remote.DiscountRemoteEntityStore;
import co.tallato.data.discount.remote.DiscountRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesDiscountsRemoteEntityStoreFactory implements Factory<DiscountRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Source of the implementation argument; whether successive get calls share one instance depends
   * on how this provider was built.
   */
  private final Provider<DiscountRemoteEntityStoreImpl> discountRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesDiscountsRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<DiscountRemoteEntityStoreImpl> discountRemoteEntityStoreProvider) {
    this.module = module;
    this.discountRemoteEntityStoreProvider = discountRemoteEntityStoreProvider;
  }

  @Override
  public DiscountRemoteEntityStore get() {
    // Null from the module is rejected with a NullPointerException bearing this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.providesDiscountsRemoteEntityStore(discountRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesDiscountsRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<DiscountRemoteEntityStoreImpl> discountRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesDiscountsRemoteEntityStoreFactory(module, discountRemoteEntityStoreProvider);
  }
}
