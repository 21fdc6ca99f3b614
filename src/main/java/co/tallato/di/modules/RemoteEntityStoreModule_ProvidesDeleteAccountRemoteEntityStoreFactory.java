/*
 * Supplies a DeleteAccountRemoteEntityStore to the injection graph. get asks its Provider for a
 * DeleteAccountRemoteEntityStoreImpl, hands it to
 * RemoteEntityStoreModule.providesDeleteAccountRemoteEntityStore and returns the result, which
 * must not be null. No value is cached, so every call runs the provider and the module again.
 */
package co.tallato.di.modules;

import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStore;
import co.tallato.data.delete_account.remote.DeleteAccountRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory implements Factory<DeleteAccountRemoteEntityStore> {
  /**
   * Owner of providesDeleteAccountRemoteEntityStore, the method that decides the returned store.
   */
  private final RemoteEntityStoreModule module;

  private final Provider<DeleteAccountRemoteEntityStoreImpl> deleteAccountRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<DeleteAccountRemoteEntityStoreImpl> deleteAccountRemoteEntityStoreProvider) {
    this.module = module;
    this.deleteAccountRemoteEntityStoreProvider = deleteAccountRemoteEntityStoreProvider;
  }

  @Override
  public DeleteAccountRemoteEntityStore get() {
    // A null from the module turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesDeleteAccountRemoteEntityStore(deleteAccountRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor; neither argument is checked at this point.
   */
  public static RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<DeleteAccountRemoteEntityStoreImpl> deleteAccountRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesDeleteAccountRemoteEntityStoreFactory(module, deleteAccountRemoteEntityStoreProvider);
  }
}
