/*
 * Resolves OrderHistoryLocalEntityStore by taking an OrderHistoryLocalEntityStoreImpl from its
 * provider and passing it to the module's providesOrderHistoryLocalEntityStore. The factory cannot
 * change after construction and keeps no result. So the scope or reuse of the store depends on the
 * provider and module, not on this class.
 */
package co.tallato.di.modules;

import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStore;
import co.tallato.data.purchase_history.local.OrderHistoryLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory implements Factory<OrderHistoryLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<OrderHistoryLocalEntityStoreImpl> orderHistoryLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<OrderHistoryLocalEntityStoreImpl> orderHistoryLocalEntityStoreImplProvider) {
    this.module = module;
    this.orderHistoryLocalEntityStoreImplProvider = orderHistoryLocalEntityStoreImplProvider;
  }

  @Override
  public OrderHistoryLocalEntityStore get() {
    // If the module method yields null, a NullPointerException with this message is thrown instead
    // of returning. Otherwise its value is returned as is.
    return Preconditions.checkNotNull(module.providesOrderHistoryLocalEntityStore(orderHistoryLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<OrderHistoryLocalEntityStoreImpl> orderHistoryLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesOrderHistoryLocalEntityStoreFactory(module, orderHistoryLocalEntityStoreImplProvider);
  }
}
