/*
 * Hands out AuthenticationRepository instances using two pieces fixed at construction. One is an
 * AuthenticationRepositoryImpl provider; the other is the module whose
 * providesAuthenticationRepository method maps the impl to the interface type. Every get() repeats
 * both steps and returns the non-null result.
 */
package co.tallato.di.modules;

import co.tallato.data.authentication.AuthenticationRepositoryImpl;
import co.tallato.domain.repository.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
  private final RepositoryModule module;

  private final Provider<AuthenticationRepositoryImpl> authenticationRepositoryProvider;

  public RepositoryModule_ProvidesAuthenticationRepositoryFactory(RepositoryModule module, Provider<AuthenticationRepositoryImpl> authenticationRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public AuthenticationRepository get() {
    return Preconditions.checkNotNull(module.providesAuthenticationRepository(authenticationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor. The arguments are stored as they are, so callers must
   * pass a non-null module and provider for get() to work.
   */
  public static RepositoryModule_ProvidesAuthenticationRepositoryFactory create(RepositoryModule module, Provider<AuthenticationRepositoryImpl> authenticationRepositoryProvider) {
    return new RepositoryModule_ProvidesAuthenticationRepositoryFactory(module, authenticationRepositoryProvider);
  }
}
