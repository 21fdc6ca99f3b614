/*
 * Dagger members injector that sets the repository field of a PassUseDatabase. Each injectMembers
 * call asks the provider for a value. The static injectRepository writes the field directly, so
 * that field must stay accessible from this package.
 */
package co.tallato.sdk;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassUseDatabase_MembersInjector implements MembersInjector<PassUseDatabase> {
  private final Provider<IdentifiersRepository> repositoryProvider;

  public PassUseDatabase_MembersInjector(Provider<IdentifiersRepository> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PassUseDatabase> create(
      Provider<IdentifiersRepository> repositoryProvider) {
    return new PassUseDatabase_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PassUseDatabase instance) {

    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PassUseDatabase instance,
      IdentifiersRepository repository) {
    instance.repository = repository;
  }
}
