/*
 * Provides an OrderHistoryRemoteEntityStore by fetching an OrderHistoryRemoteEntityStoreImpl from
 * a Provider and routing it through RemoteEntityStoreModule.providesOrderHistoryRemoteEntityStore.
 * The factory does no work until get. Every get repeats the lookup and the module call, because
 * nothing is stored between calls.
 */
package co.tallato.di.modules;

import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStore;
import co.tallato.data.purchase_history.remote.OrderHistoryRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory implements Factory<OrderHistoryRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Source of the OrderHistoryRemoteEntityStoreImpl argument, read once per get.
   */
  private final Provider<OrderHistoryRemoteEntityStoreImpl> orderHistoryRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<OrderHistoryRemoteEntityStoreImpl> orderHistoryRemoteEntityStoreProvider) {
    this.module = module;
    this.orderHistoryRemoteEntityStoreProvider = orderHistoryRemoteEntityStoreProvider;
  }

  @Override
  public OrderHistoryRemoteEntityStore get() {
    // The module's return value is passed back as is, unless it is null, in which case
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesOrderHistoryRemoteEntityStore(orderHistoryRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as new with these two arguments.
   */
  public static RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<OrderHistoryRemoteEntityStoreImpl> orderHistoryRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesOrderHistoryRemoteEntityStoreFactory(module, orderHistoryRemoteEntityStoreProvider);
  }
}
