/*
 * Resolves TransferPassRepository for the injector: get pulls a TransferPassRepositoryImpl from
 * transferPassRepositoryProvider and lets RepositoryModule.providesTransferPassRepository decide
 * what to expose as the interface. No result is cached in this class.
 */
package co.tallato.di.modules;

import co.tallato.data.ticket_storage.TransferPassRepositoryImpl;
import co.tallato.domain.repository.TransferPassRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesTransferPassRepositoryFactory implements Factory<TransferPassRepository> {
  private final RepositoryModule module;

  private final Provider<TransferPassRepositoryImpl> transferPassRepositoryProvider;

  public RepositoryModule_ProvidesTransferPassRepositoryFactory(RepositoryModule module, Provider<TransferPassRepositoryImpl> transferPassRepositoryProvider) {
    this.module = module;
    this.transferPassRepositoryProvider = transferPassRepositoryProvider;
  }

  @Override
  public TransferPassRepository get() {
    // The implementation is obtained first and passed as the only argument. A null return from the
    // module aborts with NullPointerException.
    return Preconditions.checkNotNull(module.providesTransferPassRepository(transferPassRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesTransferPassRepositoryFactory create(RepositoryModule module, Provider<TransferPassRepositoryImpl> transferPassRepositoryProvider) {
    return new RepositoryModule_ProvidesTransferPassRepositoryFactory(module, transferPassRepositoryProvider);
  }
}
