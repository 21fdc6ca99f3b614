/*
 * Creates a DeleteAccountRepository for each get(). A DeleteAccountRepositoryImpl is pulled from
 * the provider given at construction and passed through the module's
 * providesDeleteAccountRepository, whose non-null result is returned.
 */
package co.tallato.di.modules;

import co.tallato.data.delete_account.DeleteAccountRepositoryImpl;
import co.tallato.domain.repository.DeleteAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDeleteAccountRepositoryFactory implements Factory<DeleteAccountRepository> {
  private final RepositoryModule module;

  /**
   * Queried only when get() runs, never in the constructor, so building this object does not
   * request any DeleteAccountRepositoryImpl.
   */
  private final Provider<DeleteAccountRepositoryImpl> deleteAccountRepositoryProvider;

  public RepositoryModule_ProvidesDeleteAccountRepositoryFactory(RepositoryModule module, Provider<DeleteAccountRepositoryImpl> deleteAccountRepositoryProvider) {
    this.module = module;
    this.deleteAccountRepositoryProvider = deleteAccountRepositoryProvider;
  }

  @Override
  public DeleteAccountRepository get() {
    return Preconditions.checkNotNull(module.providesDeleteAccountRepository(deleteAccountRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point with the same effect as the constructor, taking the identical two
   * arguments.
   */
  public static RepositoryModule_ProvidesDeleteAccountRepositoryFactory create(RepositoryModule module, Provider<DeleteAccountRepositoryImpl> deleteAccountRepositoryProvider) {
    return new RepositoryModule_ProvidesDeleteAccountRepositoryFactory(module, deleteAccountRepositoryProvider);
  }
}
