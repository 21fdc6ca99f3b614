/*
 * Lets Dagger build UserAccountLocalEntityStoreImpl from providers of its DAO and application
 * Context. Both providers are only kept until get, which asks the DAO provider first and then the
 * Context provider. When the DAO provider is unscoped, each store gets its own DAO.
 */
package co.tallato.sdk.data.userAccount.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new UserAccountLocalEntityStoreImpl over the provided DAO.
 */
public final class UserAccountLocalEntityStoreImpl_Factory implements Factory<UserAccountLocalEntityStoreImpl> {
  private final Provider<UserAccountDaoImpl> daoProvider;

  private final Provider<Context> appContextProvider;

  public UserAccountLocalEntityStoreImpl_Factory(Provider<UserAccountDaoImpl> daoProvider, Provider<Context> appContextProvider) {
    this.daoProvider = daoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserAccountLocalEntityStoreImpl get() {
    return new UserAccountLocalEntityStoreImpl(daoProvider.get(), appContextProvider.get());
  }

  public static UserAccountLocalEntityStoreImpl_Factory create(Provider<UserAccountDaoImpl> daoProvider, Provider<Context> appContextProvider) {
    return new UserAccountLocalEntityStoreImpl_Factory(daoProvider, appContextProvider);
  }
}
