/*
 * Lets Dagger build IdentifiersRepositoryImpl from a provider of its local store. create and the
 * constructor only keep the provider, so nothing is built until get. Whether two repositories
 * share one store depends on how that provider is scoped.
 */
package co.tallato.sdk.data.identifiers;

import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new IdentifiersRepositoryImpl over the store the provider returns.
 */
public final class IdentifiersRepositoryImpl_Factory implements Factory<IdentifiersRepositoryImpl> {
  private final Provider<IdentifiersLocalEntityStoreImpl> localEntityStoreProvider;

  public IdentifiersRepositoryImpl_Factory(Provider<IdentifiersLocalEntityStoreImpl> localEntityStoreProvider) {
    this.localEntityStoreProvider = localEntityStoreProvider;
  }

  @Override
  public IdentifiersRepositoryImpl get() {
    return new IdentifiersRepositoryImpl(localEntityStoreProvider.get());
  }

  public static IdentifiersRepositoryImpl_Factory create(Provider<IdentifiersLocalEntityStoreImpl> localEntityStoreProvider) {
    return new IdentifiersRepositoryImpl_Factory(localEntityStoreProvider);
  }
}
