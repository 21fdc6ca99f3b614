/*
 * Hands an AgencyRemoteEntityStore to whatever asks this Factory. get pulls an
 * AgencyRemoteEntityStoreImpl from its Provider, passes it to
 * RemoteEntityStoreModule.providesAgencyRemoteEntityStore and returns the non-null result. Each
 * call repeats both steps, since no instance is stored.
 */
package co.tallato.di.modules;

import co.tallato.data.agency.remote.AgencyRemoteEntityStore;
import co.tallato.data.agency.remote.AgencyRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no mutable state; both fields are final and set once by the constructor.
 */
public final class RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory implements Factory<AgencyRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  private final Provider<AgencyRemoteEntityStoreImpl> agencyRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<AgencyRemoteEntityStoreImpl> agencyRemoteEntityStoreProvider) {
    this.module = module;
    this.agencyRemoteEntityStoreProvider = agencyRemoteEntityStoreProvider;
  }

  @Override
  public AgencyRemoteEntityStore get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesAgencyRemoteEntityStore(agencyRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<AgencyRemoteEntityStoreImpl> agencyRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesAgencyRemoteEntityStoreFactory(module, agencyRemoteEntityStoreProvider);
  }
}
