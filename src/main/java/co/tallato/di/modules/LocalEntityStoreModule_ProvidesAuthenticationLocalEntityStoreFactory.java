/*
 * Serves AuthenticationLocalEntityStore to the Dagger component. The factory stores a
 * LocalEntityStoreModule and a Provider of AuthenticationLocalEntityStoreImpl. Each get resolves
 * the Impl, passes it through providesAuthenticationLocalEntityStore and refuses a null result.
 */
package co.tallato.di.modules;

import co.tallato.data.authentication.local.AuthenticationLocalEntityStore;
import co.tallato.data.authentication.local.AuthenticationLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory implements Factory<AuthenticationLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * Holds the source of the Impl rather than an Impl, so nothing is created before the first get
   * and nothing is cached between calls.
   */
  private final Provider<AuthenticationLocalEntityStoreImpl> authenticationLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<AuthenticationLocalEntityStoreImpl> authenticationLocalEntityStoreImplProvider) {
    this.module = module;
    this.authenticationLocalEntityStoreImplProvider = authenticationLocalEntityStoreImplProvider;
  }

  @Override
  public AuthenticationLocalEntityStore get() {
    // The Kotlin provider returns its argument as is, so the value here is the Impl object itself,
    // typed as the interface.
    return Preconditions.checkNotNull(module.providesAuthenticationLocalEntityStore(authenticationLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<AuthenticationLocalEntityStoreImpl> authenticationLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesAuthenticationLocalEntityStoreFactory(module, authenticationLocalEntityStoreImplProvider);
  }
}
