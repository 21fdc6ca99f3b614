/*
 * Yields a PaymentsRemoteEntityStore for injection. get obtains a PaymentsRemoteEntityStoreImpl
 * from the stored Provider, hands it to RemoteEntityStoreModule.paymentsRemoteEntityStore and
 * returns what the module gives back, rejecting null. Nothing is cached here, so each get call
 * runs both steps again.
 */
package co.tallato.di.modules;

import co.tallato.data.payments.remote.PaymentsRemoteEntityStore;
import co.tallato.data.payments.remote.PaymentsRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_PaymentsRemoteEntityStoreFactory implements Factory<PaymentsRemoteEntityStore> {
  /**
   * Module whose paymentsRemoteEntityStore method chooses the returned object; fixed at
   * construction.
   */
  private final RemoteEntityStoreModule module;

  private final Provider<PaymentsRemoteEntityStoreImpl> paymentsRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_PaymentsRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<PaymentsRemoteEntityStoreImpl> paymentsRemoteEntityStoreProvider) {
    this.module = module;
    this.paymentsRemoteEntityStoreProvider = paymentsRemoteEntityStoreProvider;
  }

  @Override
  public PaymentsRemoteEntityStore get() {
    return Preconditions.checkNotNull(module.paymentsRemoteEntityStore(paymentsRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; neither argument is checked, so a null module or provider fails only
   * when get runs.
   */
  public static RemoteEntityStoreModule_PaymentsRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<PaymentsRemoteEntityStoreImpl> paymentsRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_PaymentsRemoteEntityStoreFactory(module, paymentsRemoteEntityStoreProvider);
  }
}
