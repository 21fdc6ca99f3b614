/*
 * Supplies a SendPassRemoteEntityStore. get asks its Provider for a SendPassRemoteEntityStoreImpl,
 * hands it to RemoteEntityStoreModule.providesSendPassRemoteEntityStore and returns the result
 * once it is checked for null. Nothing is kept between calls, so each get repeats both steps.
 */
package co.tallato.di.modules;

import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStore;
import co.tallato.data.send_ticket.remote.SendPassRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory implements Factory<SendPassRemoteEntityStore> {
  private final RemoteEntityStoreModule module;

  /**
   * Resolved anew on each get; sharing of instances depends on how this provider was built.
   */
  private final Provider<SendPassRemoteEntityStoreImpl> sendPassRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<SendPassRemoteEntityStoreImpl> sendPassRemoteEntityStoreProvider) {
    this.module = module;
    this.sendPassRemoteEntityStoreProvider = sendPassRemoteEntityStoreProvider;
  }

  @Override
  public SendPassRemoteEntityStore get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesSendPassRemoteEntityStore(sendPassRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor with the same unchecked arguments.
   */
  public static RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<SendPassRemoteEntityStoreImpl> sendPassRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesSendPassRemoteEntityStoreFactory(module, sendPassRemoteEntityStoreProvider);
  }
}
