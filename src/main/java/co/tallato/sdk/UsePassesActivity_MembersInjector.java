/*
 * Sets UsePassesActivity's userAccountRepository field by direct assignment. create wraps the
 * provider, and injectMembers passes one repository from it to the static setter, which can also
 * be called alone.
 */
package co.tallato.sdk;

import co.tallato.sdk.data.userAccount.UserAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills UsePassesActivity's user account repository.
 */
public final class UsePassesActivity_MembersInjector implements MembersInjector<UsePassesActivity> {
  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public UsePassesActivity_MembersInjector(Provider<UserAccountRepository> userAccountRepositoryProvider) {
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  public static MembersInjector<UsePassesActivity> create(Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new UsePassesActivity_MembersInjector(userAccountRepositoryProvider);
  }

  @Override
  public void injectMembers(UsePassesActivity instance) {
    // Each call asks the provider again, so whether two activities share one repository depends on
    // how the provider is scoped.
    injectUserAccountRepository(instance, userAccountRepositoryProvider.get());
  }

  public static void injectUserAccountRepository(UsePassesActivity instance, UserAccountRepository userAccountRepository) {
    instance.userAccountRepository = userAccountRepository;
  }
}
