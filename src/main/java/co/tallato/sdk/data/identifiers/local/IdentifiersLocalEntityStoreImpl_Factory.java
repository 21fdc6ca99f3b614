/*
 * Lets Dagger build IdentifiersLocalEntityStoreImpl from providers of its DAO and application
 * Context. Both providers are only kept until get, which asks the DAO provider first and then the
 * Context provider. When the DAO provider is unscoped, each store gets its own DAO.
 */
package co.tallato.sdk.data.identifiers.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new IdentifiersLocalEntityStoreImpl over the provided DAO.
 */
public final class IdentifiersLocalEntityStoreImpl_Factory implements Factory<IdentifiersLocalEntityStoreImpl> {
  private final Provider<IdentifiersDaoImpl> daoProvider;

  private final Provider<Context> appContextProvider;

  public IdentifiersLocalEntityStoreImpl_Factory(Provider<IdentifiersDaoImpl> daoProvider, Provider<Context> appContextProvider) {
    this.daoProvider = daoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public IdentifiersLocalEntityStoreImpl get() {
    return new IdentifiersLocalEntityStoreImpl(daoProvider.get(), appContextProvider.get());
  }

  public static IdentifiersLocalEntityStoreImpl_Factory create(Provider<IdentifiersDaoImpl> daoProvider, Provider<Context> appContextProvider) {
    return new IdentifiersLocalEntityStoreImpl_Factory(daoProvider, appContextProvider);
  }
}
