/*
 * Yields a SubscriptionsRemoteEntityStore by passing a SubscriptionsRemoteEntityStoreImpl from a
 * Provider through RemoteEntityStoreModule.providesSubscriptionsRemoteEntityStore. The factory's
 * two final fields are set once. get performs the provider lookup and the module call on every
 * invocation without caching.
 */
package co.tallato.di.modules;

import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStore;
import co.tallato.data.subscriptions.Remote.SubscriptionsRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory implements Factory<SubscriptionsRemoteEntityStore> {
  /**
   * Module instance whose providesSubscriptionsRemoteEntityStore method decides the returned
   * object.
   */
  private final RemoteEntityStoreModule module;

  private final Provider<SubscriptionsRemoteEntityStoreImpl> subscriptionsRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<SubscriptionsRemoteEntityStoreImpl> subscriptionsRemoteEntityStoreProvider) {
    this.module = module;
    this.subscriptionsRemoteEntityStoreProvider = subscriptionsRemoteEntityStoreProvider;
  }

  @Override
  public SubscriptionsRemoteEntityStore get() {
    // The provider runs before the module; if the module returns null, checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesSubscriptionsRemoteEntityStore(subscriptionsRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; a null argument fails only later, in get.
   */
  public static RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<SubscriptionsRemoteEntityStoreImpl> subscriptionsRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesSubscriptionsRemoteEntityStoreFactory(module, subscriptionsRemoteEntityStoreProvider);
  }
}
