/*
 * Hands out a PassesRemoteEntityStore. get obtains a PassesRemoteEntityStoreImpl from the
 * Provider, passes it to RemoteEntityStoreModule.providesPassesRemoteEntityStore and returns the
 * non-null result. The two final fields are set once and reused by each call.
 */
package co.tallato.di.modules;

import co.tallato.data.passes.remote.PassesRemoteEntityStore;
import co.tallato.data.passes.remote.PassesRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesPassesRemoteEntityStoreFactory implements Factory<PassesRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Queried anew on each get; this class keeps no copy of the value.
   */
  private final Provider<PassesRemoteEntityStoreImpl> passesRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesPassesRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<PassesRemoteEntityStoreImpl> passesRemoteEntityStoreProvider) {
    this.module = module;
    this.passesRemoteEntityStoreProvider = passesRemoteEntityStoreProvider;
  }

  @Override
  public PassesRemoteEntityStore get() {
    // Null from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesPassesRemoteEntityStore(passesRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equivalent to the constructor.
   */
  public static RemoteEntityStoreModule_ProvidesPassesRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<PassesRemoteEntityStoreImpl> passesRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesPassesRemoteEntityStoreFactory(module, passesRemoteEntityStoreProvider);
  }
}
