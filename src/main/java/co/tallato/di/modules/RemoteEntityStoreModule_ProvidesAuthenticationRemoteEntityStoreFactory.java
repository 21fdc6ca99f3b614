/*
 * Resolves an AuthenticationRemoteEntityStore for dependency injection. On get it fetches an
 * AuthenticationRemoteEntityStoreImpl from the Provider, feeds it to
 * RemoteEntityStoreModule.providesAuthenticationRemoteEntityStore and returns that value after a
 * null check. The module and provider are fixed at construction and shared by every call.
 */
package co.tallato.di.modules;

import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStore;
import co.tallato.data.authentication.remote.AuthenticationRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory implements Factory<AuthenticationRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Read on each get; any reuse of one implementation across calls comes from this provider, not
   * from the factory.
   */
  private final Provider<AuthenticationRemoteEntityStoreImpl> authenticationRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<AuthenticationRemoteEntityStoreImpl> authenticationRemoteEntityStoreProvider) {
    this.module = module;
    this.authenticationRemoteEntityStoreProvider = authenticationRemoteEntityStoreProvider;
  }

  @Override
  public AuthenticationRemoteEntityStore get() {
    // If the module method returns null, a NullPointerException with this message is thrown
    // instead of passing null on.
    return Preconditions.checkNotNull(module.providesAuthenticationRemoteEntityStore(authenticationRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor with the same two arguments, which are not validated here.
   */
  public static RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<AuthenticationRemoteEntityStoreImpl> authenticationRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesAuthenticationRemoteEntityStoreFactory(module, authenticationRemoteEntityStoreProvider);
  }
}
