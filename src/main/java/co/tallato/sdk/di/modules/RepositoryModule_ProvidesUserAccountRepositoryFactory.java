/*
 * Supplies UserAccountRepository to Dagger by asking the provider for a UserAccountRepositoryImpl
 * and passing it through RepositoryModule.providesUserAccountRepository. get and the static proxy
 * share that path, so the module method runs once per get. create and the constructor only keep
 * the module and the provider.
 */
package co.tallato.sdk.di.modules;

import co.tallato.sdk.data.userAccount.UserAccountRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the UserAccountRepositoryImpl the provider returns as the UserAccountRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesUserAccountRepositoryFactory implements Factory<UserAccountRepository> {
  private final RepositoryModule module;

  private final Provider<UserAccountRepositoryImpl> userAccountRepositoryProvider;

  public RepositoryModule_ProvidesUserAccountRepositoryFactory(RepositoryModule module, Provider<UserAccountRepositoryImpl> userAccountRepositoryProvider) {
    this.module = module;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  @Override
  public UserAccountRepository get() {
    // The implementation is requested before the module method is called.
    return proxyProvidesUserAccountRepository(module, userAccountRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesUserAccountRepositoryFactory create(RepositoryModule module, Provider<UserAccountRepositoryImpl> userAccountRepositoryProvider) {
    return new RepositoryModule_ProvidesUserAccountRepositoryFactory(module, userAccountRepositoryProvider);
  }

  public static UserAccountRepository proxyProvidesUserAccountRepository(RepositoryModule instance, UserAccountRepositoryImpl userAccountRepository) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so get never hands out null.
    return Preconditions.checkNotNull(instance.providesUserAccountRepository(userAccountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
