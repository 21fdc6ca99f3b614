/*
 * Sets the identifiers and user account repositories on a TallatoSDK instance by assigning its
 * fields directly, so those fields cannot be private. create builds the injector over two
 * providers. injectMembers pulls one value from each provider and hands it to the static inject
 * methods, which can also be called on their own.
 */
package co.tallato.sdk;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the SDK singleton's repositories, taking fresh values from the providers on each injectMembers call.
 */
public final class TallatoSDK_MembersInjector implements MembersInjector<TallatoSDK> {
  private final Provider<IdentifiersRepository> repositoryProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public TallatoSDK_MembersInjector(Provider<IdentifiersRepository> repositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  public static MembersInjector<TallatoSDK> create(Provider<IdentifiersRepository> repositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new TallatoSDK_MembersInjector(repositoryProvider, userAccountRepositoryProvider);
  }

  @Override
  public void injectMembers(TallatoSDK instance) {
    // Identifiers first, then user account; neither assignment reads the other, so the order does
    // not change the result.
    injectRepository(instance, repositoryProvider.get());
    injectUserAccountRepository(instance, userAccountRepositoryProvider.get());
  }

  public static void injectRepository(TallatoSDK instance, IdentifiersRepository repository) {
    instance.repository = repository;
  }

  public static void injectUserAccountRepository(TallatoSDK instance, UserAccountRepository userAccountRepository) {
    instance.userAccountRepository = userAccountRepository;
  }
}
