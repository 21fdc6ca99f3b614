/*
 * Returns a FareCappingRemoteEntityStore produced by
 * RemoteEntityStoreModule.providesFareCappingRemoteEntityStore from a
 * FareCappingRemoteEntityStoreImpl that the stored Provider supplies. All work happens in get,
 * once per call; construction and create only keep the two references.
 */
package co.tallato.di.modules;

import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStore;
import co.tallato.data.fare_capping.remote.FareCappingRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory implements Factory<FareCappingRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Provider of the FareCappingRemoteEntityStoreImpl argument, queried anew in every get.
   */
  private final Provider<FareCappingRemoteEntityStoreImpl> entityStoreProvider;

  public RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<FareCappingRemoteEntityStoreImpl> entityStoreProvider) {
    this.module = module;
    this.entityStoreProvider = entityStoreProvider;
  }

  @Override
  public FareCappingRemoteEntityStore get() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesFareCappingRemoteEntityStore(entityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<FareCappingRemoteEntityStoreImpl> entityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesFareCappingRemoteEntityStoreFactory(module, entityStoreProvider);
  }
}
