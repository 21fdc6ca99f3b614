/*
 * Lets the component inject DeleteAccountLocalEntityStore. Each get asks the Provider for a
 * DeleteAccountLocalEntityStoreImpl, returns it through
 * LocalEntityStoreModule.providesDeleteAccountLocalEntityStore, and rejects null with a
 * NullPointerException. The factory itself keeps only the two references passed to create.
 */
package co.tallato.di.modules;

import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStore;
import co.tallato.data.delete_account.local.DeleteAccountLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory implements Factory<DeleteAccountLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * The only dependency this factory needs; any further dependencies of the Impl are resolved
   * behind this Provider.
   */
  private final Provider<DeleteAccountLocalEntityStoreImpl> deleteAccountLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<DeleteAccountLocalEntityStoreImpl> deleteAccountLocalEntityStoreImplProvider) {
    this.module = module;
    this.deleteAccountLocalEntityStoreImplProvider = deleteAccountLocalEntityStoreImplProvider;
  }

  @Override
  public DeleteAccountLocalEntityStore get() {
    // Because the module method returns its argument unchanged, the object returned here is the
    // one the Impl provider produced on this call.
    return Preconditions.checkNotNull(module.providesDeleteAccountLocalEntityStore(deleteAccountLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<DeleteAccountLocalEntityStoreImpl> deleteAccountLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesDeleteAccountLocalEntityStoreFactory(module, deleteAccountLocalEntityStoreImplProvider);
  }
}
