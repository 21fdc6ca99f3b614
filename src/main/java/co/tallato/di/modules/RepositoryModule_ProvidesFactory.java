/*
 * Supplies a SubscriptionsRepository. Each get() takes a SubscriptionsRepositoryImpl from the held
 * provider and passes it to the module method named provides, returning its result only when it is
 * non-null.
 */
package co.tallato.di.modules;

import co.tallato.data.subscriptions.SubscriptionsRepositoryImpl;
import co.tallato.domain.repository.SubscriptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFactory implements Factory<SubscriptionsRepository> {
  private final RepositoryModule module;

  private final Provider<SubscriptionsRepositoryImpl> subscriptionsRepositoryProvider;

  public RepositoryModule_ProvidesFactory(RepositoryModule module, Provider<SubscriptionsRepositoryImpl> subscriptionsRepositoryProvider) {
    this.module = module;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // The provider runs first to build the argument. A null result from provides throws
    // NullPointerException carrying the message here, and nothing is cached for later calls.
    return Preconditions.checkNotNull(module.provides(subscriptionsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesFactory create(RepositoryModule module, Provider<SubscriptionsRepositoryImpl> subscriptionsRepositoryProvider) {
    return new RepositoryModule_ProvidesFactory(module, subscriptionsRepositoryProvider);
  }
}
