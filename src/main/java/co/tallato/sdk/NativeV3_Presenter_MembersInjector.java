/*
 * Sets the two repository fields of a NativeV3.Presenter for Dagger. The constructor and create
 * only keep the providers, and nothing is fetched until injectMembers runs. injectMembers then
 * takes one instance from each provider and hands it to the static setters, which write straight
 * into the presenter's fields, so those fields must stay reachable from this package.
 */
package co.tallato.sdk;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.userAccount.UserAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ticket display presenter's repositories.
 */
public final class NativeV3_Presenter_MembersInjector implements MembersInjector<NativeV3.Presenter> {
  private final Provider<IdentifiersRepository> repositoryProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  public NativeV3_Presenter_MembersInjector(Provider<IdentifiersRepository> repositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  public static MembersInjector<NativeV3.Presenter> create(Provider<IdentifiersRepository> repositoryProvider, Provider<UserAccountRepository> userAccountRepositoryProvider) {
    return new NativeV3_Presenter_MembersInjector(repositoryProvider, userAccountRepositoryProvider);
  }

  @Override
  public void injectMembers(NativeV3.Presenter instance) {
    // Each call asks the providers again, so whether presenters share one repository or get their
    // own is decided by the providers, not here.
    injectRepository(instance, repositoryProvider.get());
    injectUserAccountRepository(instance, userAccountRepositoryProvider.get());
  }

  public static void injectRepository(NativeV3.Presenter instance, IdentifiersRepository repository) {
    instance.repository = repository;
  }

  public static void injectUserAccountRepository(NativeV3.Presenter instance, UserAccountRepository userAccountRepository) {
    instance.userAccountRepository = userAccountRepository;
  }
}
