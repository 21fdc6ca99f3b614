/*
 * Provides a ResendReceiptRepository each time get() is called. It runs the module's
 * providesResendReceiptRepository on the ResendReceiptRepositoryImpl its provider returns and
 * refuses a null result.
 */
package co.tallato.di.modules;

import co.tallato.data.resend_receipt.ResendReceiptRepositoryImpl;
import co.tallato.domain.repository.ResendReceiptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesResendReceiptRepositoryFactory implements Factory<ResendReceiptRepository> {
  private final RepositoryModule module;

  private final Provider<ResendReceiptRepositoryImpl> resendReceiptRepositoryProvider;

  public RepositoryModule_ProvidesResendReceiptRepositoryFactory(RepositoryModule module, Provider<ResendReceiptRepositoryImpl> resendReceiptRepositoryProvider) {
    this.module = module;
    this.resendReceiptRepositoryProvider = resendReceiptRepositoryProvider;
  }

  /**
   * A null from the module causes checkNotNull to throw NullPointerException with the message
   * below. Exceptions thrown by the provider or the module pass straight to the caller.
   */
  @Override
  public ResendReceiptRepository get() {
    return Preconditions.checkNotNull(module.providesResendReceiptRepository(resendReceiptRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesResendReceiptRepositoryFactory create(RepositoryModule module, Provider<ResendReceiptRepositoryImpl> resendReceiptRepositoryProvider) {
    return new RepositoryModule_ProvidesResendReceiptRepositoryFactory(module, resendReceiptRepositoryProvider);
  }
}
