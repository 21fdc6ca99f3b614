/*
 * Implements Dagger's Factory for PaymentsLocalEntityStore. Each get pulls a
 * PaymentsLocalEntityStoreImpl from the stored Provider and returns it through
 * LocalEntityStoreModule.paymentsLocalEntityStore. Both references are set once in the constructor
 * and never change.
 */
package co.tallato.di.modules;

import co.tallato.data.payments.local.PaymentsLocalEntityStore;
import co.tallato.data.payments.local.PaymentsLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_PaymentsLocalEntityStoreFactory implements Factory<PaymentsLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * This Provider is consulted on every get, so whether successive calls see the same Impl depends
   * on the binding behind it, not on this factory.
   */
  private final Provider<PaymentsLocalEntityStoreImpl> paymentsLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_PaymentsLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<PaymentsLocalEntityStoreImpl> paymentsLocalEntityStoreImplProvider) {
    this.module = module;
    this.paymentsLocalEntityStoreImplProvider = paymentsLocalEntityStoreImplProvider;
  }

  @Override
  public PaymentsLocalEntityStore get() {
    return Preconditions.checkNotNull(module.paymentsLocalEntityStore(paymentsLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_PaymentsLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<PaymentsLocalEntityStoreImpl> paymentsLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_PaymentsLocalEntityStoreFactory(module, paymentsLocalEntityStoreImplProvider);
  }
}
