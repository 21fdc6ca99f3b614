/*
 * Yields a PaymentsRepository for each get() call. The PaymentsRepositoryImpl from the stored
 * provider goes into the module's paymentsRepository method, and the result is returned after a
 * non-null check.
 */
package co.tallato.di.modules;

import co.tallato.data.payments.PaymentsRepositoryImpl;
import co.tallato.domain.repository.PaymentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_PaymentsRepositoryFactory implements Factory<PaymentsRepository> {
  private final RepositoryModule module;

  private final Provider<PaymentsRepositoryImpl> paymentsRepositoryProvider;

  public RepositoryModule_PaymentsRepositoryFactory(RepositoryModule module, Provider<PaymentsRepositoryImpl> paymentsRepositoryProvider) {
    this.module = module;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
  }

  /**
   * Nothing is cached between calls, so the provider and the module method both run every time. A
   * null from the module throws NullPointerException.
   */
  @Override
  public PaymentsRepository get() {
    return Preconditions.checkNotNull(module.paymentsRepository(paymentsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_PaymentsRepositoryFactory create(RepositoryModule module, Provider<PaymentsRepositoryImpl> paymentsRepositoryProvider) {
    return new RepositoryModule_PaymentsRepositoryFactory(module, paymentsRepositoryProvider);
  }
}
