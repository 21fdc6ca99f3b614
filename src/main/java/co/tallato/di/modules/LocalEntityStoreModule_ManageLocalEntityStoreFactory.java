/*
 * Supplies ManageLocalEntityStore to the Dagger component. It asks a Provider for the
 * ManageLocalEntityStoreImpl and passes it through LocalEntityStoreModule.manageLocalEntityStore.
 * The component obtains the factory through create and calls get whenever the store is needed.
 */
package co.tallato.di.modules;

import co.tallato.data.manage.local.ManageLocalEntityStore;
import co.tallato.data.manage.local.ManageLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ManageLocalEntityStoreFactory implements Factory<ManageLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<ManageLocalEntityStoreImpl> manageLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ManageLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<ManageLocalEntityStoreImpl> manageLocalEntityStoreImplProvider) {
    this.module = module;
    this.manageLocalEntityStoreImplProvider = manageLocalEntityStoreImplProvider;
  }

  @Override
  public ManageLocalEntityStore get() {
    // The Impl provider runs first and the module method second. A null result throws
    // NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(module.manageLocalEntityStore(manageLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ManageLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<ManageLocalEntityStoreImpl> manageLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ManageLocalEntityStoreFactory(module, manageLocalEntityStoreImplProvider);
  }
}
