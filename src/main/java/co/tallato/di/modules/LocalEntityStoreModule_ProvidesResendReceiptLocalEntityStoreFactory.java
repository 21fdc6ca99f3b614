/*
 * Hands out ResendReceiptLocalEntityStore instances by asking the module's
 * providesResendReceiptLocalEntityStore method to expose a ResendReceiptLocalEntityStoreImpl
 * fetched from its provider. The factory only stores these two collaborators, so every get()
 * repeats the fetch and the module call.
 */
package co.tallato.di.modules;

import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStore;
import co.tallato.data.resend_receipt.local.ResendReceiptLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory implements Factory<ResendReceiptLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * Must be non-null by the time get() runs, because get() calls it without a check.
   */
  private final Provider<ResendReceiptLocalEntityStoreImpl> resendReceiptLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<ResendReceiptLocalEntityStoreImpl> resendReceiptLocalEntityStoreImplProvider) {
    this.module = module;
    this.resendReceiptLocalEntityStoreImplProvider = resendReceiptLocalEntityStoreImplProvider;
  }

  @Override
  public ResendReceiptLocalEntityStore get() {
    // Any null result from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesResendReceiptLocalEntityStore(resendReceiptLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<ResendReceiptLocalEntityStoreImpl> resendReceiptLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesResendReceiptLocalEntityStoreFactory(module, resendReceiptLocalEntityStoreImplProvider);
  }
}
