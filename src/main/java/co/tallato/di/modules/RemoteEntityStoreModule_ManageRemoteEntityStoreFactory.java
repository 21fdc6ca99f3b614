/*
 * Supplies a ManageRemoteEntityStore by taking a ManageRemoteEntityStoreImpl from a Provider and
 * passing it through RemoteEntityStoreModule.manageRemoteEntityStore. Construction only stores
 * both collaborators. All the work happens in get, which repeats the lookup and the module call
 * each time.
 */
package co.tallato.di.modules;

import co.tallato.data.manage.remote.ManageRemoteEntityStore;
import co.tallato.data.manage.remote.ManageRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ManageRemoteEntityStoreFactory implements Factory<ManageRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Queried once per get call; whether it hands back a fresh or shared instance depends on how the
   * provider was built.
   */
  private final Provider<ManageRemoteEntityStoreImpl> manageRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ManageRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<ManageRemoteEntityStoreImpl> manageRemoteEntityStoreProvider) {
    this.module = module;
    this.manageRemoteEntityStoreProvider = manageRemoteEntityStoreProvider;
  }

  @Override
  public ManageRemoteEntityStore get() {
    // A null result from the module makes checkNotNull throw a NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(module.manageRemoteEntityStore(manageRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; neither argument is checked here.
   */
  public static RemoteEntityStoreModule_ManageRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<ManageRemoteEntityStoreImpl> manageRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ManageRemoteEntityStoreFactory(module, manageRemoteEntityStoreProvider);
  }
}
