/*
 * Resolves SubscriptionsLocalEntityStore for injection. Each get() obtains a
 * SubscriptionsLocalEntityStoreImpl from the injected provider and hands it to the module's
 * providesSubscriptionsLocalEntityStore method. No value is stored between calls, so the fetch and
 * the module call happen again every time.
 */
package co.tallato.di.modules;

import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStore;
import co.tallato.data.subscriptions.local.SubscriptionsLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory implements Factory<SubscriptionsLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * Called on every get(). A null provider would show up there as a NullPointerException, since
   * the constructor accepts it unchecked.
   */
  private final Provider<SubscriptionsLocalEntityStoreImpl> subscriptionsLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<SubscriptionsLocalEntityStoreImpl> subscriptionsLocalEntityStoreImplProvider) {
    this.module = module;
    this.subscriptionsLocalEntityStoreImplProvider = subscriptionsLocalEntityStoreImplProvider;
  }

  @Override
  public SubscriptionsLocalEntityStore get() {
    // A null from the module method is rejected with a NullPointerException bearing this message.
    return Preconditions.checkNotNull(module.providesSubscriptionsLocalEntityStore(subscriptionsLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<SubscriptionsLocalEntityStoreImpl> subscriptionsLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesSubscriptionsLocalEntityStoreFactory(module, subscriptionsLocalEntityStoreImplProvider);
  }
}
