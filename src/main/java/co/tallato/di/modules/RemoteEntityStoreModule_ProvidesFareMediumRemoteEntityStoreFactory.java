/*
 * Serves a FareMediumRemoteEntityStore to injection sites by asking a Provider for a
 * FareMediumRemoteEntityStoreImpl and passing it through
 * RemoteEntityStoreModule.providesFareMediumRemoteEntityStore. The factory keeps no result between
 * calls, so each get repeats the provider lookup and the module call.
 */
package co.tallato.di.modules;

import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesFareMediumRemoteEntityStoreFactory implements Factory<FareMediumRemoteEntityStore> {
  /**
   * Module instance shared by all get calls of this factory.
   */
  private final RemoteEntityStoreModule module;

  private final Provider<FareMediumRemoteEntityStoreImpl> fareMediumRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesFareMediumRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<FareMediumRemoteEntityStoreImpl> fareMediumRemoteEntityStoreProvider) {
    this.module = module;
    this.fareMediumRemoteEntityStoreProvider = fareMediumRemoteEntityStoreProvider;
  }

  @Override
  public FareMediumRemoteEntityStore get() {
    // The provider is resolved before the module runs; a null module result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesFareMediumRemoteEntityStore(fareMediumRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same arguments unchecked.
   */
  public static RemoteEntityStoreModule_ProvidesFareMediumRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<FareMediumRemoteEntityStoreImpl> fareMediumRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesFareMediumRemoteEntityStoreFactory(module, fareMediumRemoteEntityStoreProvider);
  }
}
