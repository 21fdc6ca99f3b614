/*
 * Supplies UserAccountRepository instances for Dagger: get pulls a UserAccountRepositoryImpl from
 * its provider, passes it to the module's providesUserAccountRepository and returns the result.
 * Nothing is cached here, so each get call runs the provider and the module method again.
 */
package co.tallato.di.modules;

import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesUserAccountRepositoryFactory implements Factory<UserAccountRepository> {
  private final RepositoryModule module;

  private final Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;

  public RepositoryModule_ProvidesUserAccountRepositoryFactory(RepositoryModule module,
      Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider) {
    this.module = module;
    this.userAccountRepositoryImplProvider = userAccountRepositoryImplProvider;
  }

  @Override
  public UserAccountRepository get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(module.providesUserAccountRepository(userAccountRepositoryImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static route to the constructor, taking the same module and provider.
  public static RepositoryModule_ProvidesUserAccountRepositoryFactory create(
      RepositoryModule module,
      Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider) {
    return new RepositoryModule_ProvidesUserAccountRepositoryFactory(module, userAccountRepositoryImplProvider);
  }
}
