/*
 * Turns an AgencyLocalEntityStoreImpl into the AgencyLocalEntityStore the component hands out. get
 * asks the stored Provider for the Impl, and LocalEntityStoreModule.providesAgencyLocalEntityStore
 * then returns it under the interface type.
 */
package co.tallato.di.modules;

import co.tallato.data.agency.local.AgencyLocalEntityStore;
import co.tallato.data.agency.local.AgencyLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory implements Factory<AgencyLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<AgencyLocalEntityStoreImpl> agencyLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<AgencyLocalEntityStoreImpl> agencyLocalEntityStoreImplProvider) {
    this.module = module;
    this.agencyLocalEntityStoreImplProvider = agencyLocalEntityStoreImplProvider;
  }

  @Override
  public AgencyLocalEntityStore get() {
    // Arguments are evaluated before the call, so the Impl and its dependencies are built before
    // the module method runs. A null result throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.providesAgencyLocalEntityStore(agencyLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<AgencyLocalEntityStoreImpl> agencyLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesAgencyLocalEntityStoreFactory(module, agencyLocalEntityStoreImplProvider);
  }
}
