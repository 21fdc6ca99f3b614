/*
 * Gives out a CreditPassRemoteEntityStore by fetching a CreditPassRemoteEntityStoreImpl from a
 * Provider and routing it through RemoteEntityStoreModule.providesCreditPassRemoteEntityStore.
 * Both collaborators are final and set once, so the factory can be reused for any number of get
 * calls.
 */
package co.tallato.di.modules;

import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStore;
import co.tallato.data.credit_pass.remote.CreditPassRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesCreditPassRemoteEntityStoreFactory implements Factory<CreditPassRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Asked for a value each time get runs; this class keeps no reference to what it returns.
   */
  private final Provider<CreditPassRemoteEntityStoreImpl> creditPassRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesCreditPassRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<CreditPassRemoteEntityStoreImpl> creditPassRemoteEntityStoreProvider) {
    this.module = module;
    this.creditPassRemoteEntityStoreProvider = creditPassRemoteEntityStoreProvider;
  }

  @Override
  public CreditPassRemoteEntityStore get() {
    // The module's answer is returned unchanged unless it is null, in which case checkNotNull
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesCreditPassRemoteEntityStore(creditPassRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static RemoteEntityStoreModule_ProvidesCreditPassRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<CreditPassRemoteEntityStoreImpl> creditPassRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesCreditPassRemoteEntityStoreFactory(module, creditPassRemoteEntityStoreProvider);
  }
}
