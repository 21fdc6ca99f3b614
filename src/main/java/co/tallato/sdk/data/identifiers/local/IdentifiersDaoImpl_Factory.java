/*
 * Lets Dagger build IdentifiersDaoImpl from providers of its database helper and Context. The
 * providers are only kept until get, which asks the helper provider first and then the Context
 * provider. When the helper provider is unscoped, each new DAO also gets a new helper.
 */
package co.tallato.sdk.data.identifiers.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new IdentifiersDaoImpl, which opens the identifiers database.
 */
public final class IdentifiersDaoImpl_Factory implements Factory<IdentifiersDaoImpl> {
  private final Provider<IdentifiersDbHelper> dbHelperProvider;

  private final Provider<Context> contextProvider;

  public IdentifiersDaoImpl_Factory(Provider<IdentifiersDbHelper> dbHelperProvider, Provider<Context> contextProvider) {
    this.dbHelperProvider = dbHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentifiersDaoImpl get() {
    return new IdentifiersDaoImpl(dbHelperProvider.get(), contextProvider.get());
  }

  public static IdentifiersDaoImpl_Factory create(Provider<IdentifiersDbHelper> dbHelperProvider, Provider<Context> contextProvider) {
    return new IdentifiersDaoImpl_Factory(dbHelperProvider, contextProvider);
  }
}
