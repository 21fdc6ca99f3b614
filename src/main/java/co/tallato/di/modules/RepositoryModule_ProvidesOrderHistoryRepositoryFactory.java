/*
 * Supplies an OrderHistoryRepository on every get() call. It passes an OrderHistoryRepositoryImpl
 * from its provider into the module's providesOrderHistoryRepository and returns the result after
 * a non-null check.
 */
package co.tallato.di.modules;

import co.tallato.data.purchase_history.OrderHistoryRepositoryImpl;
import co.tallato.domain.repository.OrderHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesOrderHistoryRepositoryFactory implements Factory<OrderHistoryRepository> {
  private final RepositoryModule module;

  private final Provider<OrderHistoryRepositoryImpl> orderHistoryRepositoryProvider;

  public RepositoryModule_ProvidesOrderHistoryRepositoryFactory(RepositoryModule module, Provider<OrderHistoryRepositoryImpl> orderHistoryRepositoryProvider) {
    this.module = module;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
  }

  /**
   * Nothing is held between calls, so whether the same object comes back depends on the provider
   * and the module. A null from the module throws NullPointerException.
   */
  @Override
  public OrderHistoryRepository get() {
    return Preconditions.checkNotNull(module.providesOrderHistoryRepository(orderHistoryRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesOrderHistoryRepositoryFactory create(RepositoryModule module, Provider<OrderHistoryRepositoryImpl> orderHistoryRepositoryProvider) {
    return new RepositoryModule_ProvidesOrderHistoryRepositoryFactory(module, orderHistoryRepositoryProvider);
  }
}
