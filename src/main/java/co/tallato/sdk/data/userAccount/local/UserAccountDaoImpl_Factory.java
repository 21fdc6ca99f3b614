/*
 * Builds a new UserAccountDaoImpl on each get() call. It pulls a UserAccountDbHelper, a Context
 * and an IdentifiersRepository from the three providers it was given, in that constructor order.
 * It keeps no instance of its own, so any reuse of the DAO depends on how the caller wraps this
 * factory.
 */
package co.tallato.sdk.data.userAccount.local;

import android.content.Context;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccountDaoImpl_Factory implements Factory<UserAccountDaoImpl> {
  private final Provider<UserAccountDbHelper> dbHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IdentifiersRepository> identifiersRepositoryProvider;

  public UserAccountDaoImpl_Factory(
      Provider<UserAccountDbHelper> dbHelperProvider,
      Provider<Context> contextProvider,
      Provider<IdentifiersRepository> identifiersRepositoryProvider) {
    this.dbHelperProvider = dbHelperProvider;
    this.contextProvider = contextProvider;
    this.identifiersRepositoryProvider = identifiersRepositoryProvider;
  }

  @Override
  public UserAccountDaoImpl get() {
    // Each provider is queried afresh here, so an uncached provider yields a new dependency for
    // every DAO built.
    return new UserAccountDaoImpl(
        dbHelperProvider.get(), contextProvider.get(), identifiersRepositoryProvider.get());
  }

  public static UserAccountDaoImpl_Factory create(
      Provider<UserAccountDbHelper> dbHelperProvider,
      Provider<Context> contextProvider,
      Provider<IdentifiersRepository> identifiersRepositoryProvider) {
    return new UserAccountDaoImpl_Factory(
        dbHelperProvider, contextProvider, identifiersRepositoryProvider);
  }
}
