/*
 * Provides TransferPassLocalEntityStore by routing a TransferPassLocalEntityStoreImpl from the
 * injected provider through the module's providesTransferPassLocalEntityStore method. get()
 * repeats this on each call, as the factory stores nothing but the module and the provider.
 */
package co.tallato.di.modules;

import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStore;
import co.tallato.data.ticket_storage.local.TransferPassLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory implements Factory<TransferPassLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * Read on every get(). Its own scoping decides whether the same implementation object reaches
   * the module each time.
   */
  private final Provider<TransferPassLocalEntityStoreImpl> transferPassLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<TransferPassLocalEntityStoreImpl> transferPassLocalEntityStoreImplProvider) {
    this.module = module;
    this.transferPassLocalEntityStoreImplProvider = transferPassLocalEntityStoreImplProvider;
  }

  @Override
  public TransferPassLocalEntityStore get() {
    // Null results from the module method become a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesTransferPassLocalEntityStore(transferPassLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<TransferPassLocalEntityStoreImpl> transferPassLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesTransferPassLocalEntityStoreFactory(module, transferPassLocalEntityStoreImplProvider);
  }
}
