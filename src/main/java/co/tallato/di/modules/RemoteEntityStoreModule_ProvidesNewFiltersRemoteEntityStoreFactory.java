/*
 * Produces a NewFiltersRemoteEntityStore on demand by handing a NewFiltersRemoteEntityStoreImpl
 * from its Provider to RemoteEntityStoreModule.providesNewFiltersRemoteEntityStore. Only get does
 * work; the constructor and create just store the two references.
 */
package co.tallato.di.modules;

import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStore;
import co.tallato.data.newStoreFilters.remote.NewFiltersRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory implements Factory<NewFiltersRemoteEntityStore> {
  /**
   * Holds providesNewFiltersRemoteEntityStore, which decides the returned object.
   */
  private final RemoteEntityStoreModule module;

  /**
   * Queried on every get call for the implementation argument.
   */
  private final Provider<NewFiltersRemoteEntityStoreImpl> filtersRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<NewFiltersRemoteEntityStoreImpl> filtersRemoteEntityStoreProvider) {
    this.module = module;
    this.filtersRemoteEntityStoreProvider = filtersRemoteEntityStoreProvider;
  }

  @Override
  public NewFiltersRemoteEntityStore get() {
    // Null from the module makes checkNotNull throw a NullPointerException with this message, so
    // no null store is handed out.
    return Preconditions.checkNotNull(module.providesNewFiltersRemoteEntityStore(filtersRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<NewFiltersRemoteEntityStoreImpl> filtersRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesNewFiltersRemoteEntityStoreFactory(module, filtersRemoteEntityStoreProvider);
  }
}
