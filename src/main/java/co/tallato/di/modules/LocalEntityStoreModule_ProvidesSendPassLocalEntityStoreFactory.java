/*
 * Produces a SendPassLocalEntityStore by fetching a SendPassLocalEntityStoreImpl from its provider
 * and running it through the module's providesSendPassLocalEntityStore method. The factory holds
 * only those two final references, so whether callers share one store is settled by the provider
 * and the module.
 */
package co.tallato.di.modules;

import co.tallato.data.send_ticket.local.SendPassLocalEntityStore;
import co.tallato.data.send_ticket.local.SendPassLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory implements Factory<SendPassLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<SendPassLocalEntityStoreImpl> sendPassLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<SendPassLocalEntityStoreImpl> sendPassLocalEntityStoreImplProvider) {
    this.module = module;
    this.sendPassLocalEntityStoreImplProvider = sendPassLocalEntityStoreImplProvider;
  }

  @Override
  public SendPassLocalEntityStore get() {
    // checkNotNull lets a non-null result through untouched and throws a NullPointerException with
    // this message on null.
    return Preconditions.checkNotNull(module.providesSendPassLocalEntityStore(sendPassLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor.
   */
  public static LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<SendPassLocalEntityStoreImpl> sendPassLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesSendPassLocalEntityStoreFactory(module, sendPassLocalEntityStoreImplProvider);
  }
}
