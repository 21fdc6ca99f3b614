/*
 * Yields a GTFSRemoteEntityStore by passing a GTFSRemoteEntityStoreImpl from a Provider to
 * RemoteEntityStoreModule.providesGTFSRemoteEntityStore and returning the non-null result. The two
 * final fields are set once and read on every get call.
 */
package co.tallato.di.modules;

import co.tallato.data.schedules.remote.GTFSRemoteEntityStore;
import co.tallato.data.schedules.remote.GTFSRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory implements Factory<GTFSRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Called once per get; this factory does not keep the instance it receives.
   */
  private final Provider<GTFSRemoteEntityStoreImpl> gtfsRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<GTFSRemoteEntityStoreImpl> gtfsRemoteEntityStoreProvider) {
    this.module = module;
    this.gtfsRemoteEntityStoreProvider = gtfsRemoteEntityStoreProvider;
  }

  @Override
  public GTFSRemoteEntityStore get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(module.providesGTFSRemoteEntityStore(gtfsRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor.
   */
  public static RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<GTFSRemoteEntityStoreImpl> gtfsRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesGTFSRemoteEntityStoreFactory(module, gtfsRemoteEntityStoreProvider);
  }
}
