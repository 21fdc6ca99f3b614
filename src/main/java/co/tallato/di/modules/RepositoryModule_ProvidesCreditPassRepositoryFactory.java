/*
 * Supplies a CreditPassRepository by running the module's providesCreditPassRepository on the
 * CreditPassRepositoryImpl that its provider gives. The module and provider are held in final
 * fields and reused for every call.
 */
package co.tallato.di.modules;

import co.tallato.data.credit_pass.CreditPassRepositoryImpl;
import co.tallato.domain.repository.CreditPassRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCreditPassRepositoryFactory implements Factory<CreditPassRepository> {
  private final RepositoryModule module;

  private final Provider<CreditPassRepositoryImpl> creditPassRepositoryProvider;

  public RepositoryModule_ProvidesCreditPassRepositoryFactory(RepositoryModule module, Provider<CreditPassRepositoryImpl> creditPassRepositoryProvider) {
    this.module = module;
    this.creditPassRepositoryProvider = creditPassRepositoryProvider;
  }

  /**
   * No result is stored, so two calls may return different objects unless the provider or module
   * hands back the same one. A null return becomes a NullPointerException.
   */
  @Override
  public CreditPassRepository get() {
    return Preconditions.checkNotNull(module.providesCreditPassRepository(creditPassRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesCreditPassRepositoryFactory create(RepositoryModule module, Provider<CreditPassRepositoryImpl> creditPassRepositoryProvider) {
    return new RepositoryModule_ProvidesCreditPassRepositoryFactory(module, creditPassRepositoryProvider);
  }
}
