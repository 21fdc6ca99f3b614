/*
 * Lets Dagger build UserAccountRepositoryImpl from a provider of its local store. The constructor
 * and create only keep the provider, so no store is made until get. Whether two repositories share
 * one store depends on the provider's scope.
 */
package co.tallato.sdk.data.userAccount;

import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new UserAccountRepositoryImpl over the store the provider returns.
 */
public final class UserAccountRepositoryImpl_Factory implements Factory<UserAccountRepositoryImpl> {
  private final Provider<UserAccountLocalEntityStoreImpl> localEntityStoreProvider;

  public UserAccountRepositoryImpl_Factory(Provider<UserAccountLocalEntityStoreImpl> localEntityStoreProvider) {
    this.localEntityStoreProvider = localEntityStoreProvider;
  }

  @Override
  public UserAccountRepositoryImpl get() {
    return new UserAccountRepositoryImpl(localEntityStoreProvider.get());
  }

  public static UserAccountRepositoryImpl_Factory create(Provider<UserAccountLocalEntityStoreImpl> localEntityStoreProvider) {
    return new UserAccountRepositoryImpl_Factory(localEntityStoreProvider);
  }
}
