/*
 * Supplies a TransferPassRemoteEntityStore on demand. It gets a TransferPassRemoteEntityStoreImpl
 * from its provider and hands it to the module's providesTransferPassRemoteEntityStore method,
 * then returns that method's result. Both collaborators are fixed at construction, and nothing
 * else is kept between calls.
 */
package co.tallato.di.modules;

import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStore;
import co.tallato.data.ticket_storage.remote.TransferPassRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory implements Factory<TransferPassRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  private final Provider<TransferPassRemoteEntityStoreImpl> transferPassRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<TransferPassRemoteEntityStoreImpl> transferPassRemoteEntityStoreProvider) {
    this.module = module;
    this.transferPassRemoteEntityStoreProvider = transferPassRemoteEntityStoreProvider;
  }

  /**
   * Each call asks the provider again and calls the module again, so reuse of one instance depends
   * on that provider. A null result from the module throws NullPointerException with the given
   * message instead of being returned.
   */
  @Override
  public TransferPassRemoteEntityStore get() {
    return Preconditions.checkNotNull(module.providesTransferPassRemoteEntityStore(transferPassRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<TransferPassRemoteEntityStoreImpl> transferPassRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesTransferPassRemoteEntityStoreFactory(module, transferPassRemoteEntityStoreProvider);
  }
}
