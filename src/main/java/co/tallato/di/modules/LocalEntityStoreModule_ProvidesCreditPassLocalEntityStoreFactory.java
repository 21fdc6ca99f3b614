/*
 * Supplies CreditPassLocalEntityStore on request. get pulls a CreditPassLocalEntityStoreImpl from
 * the stored Provider and passes it through
 * LocalEntityStoreModule.providesCreditPassLocalEntityStore. The result is returned only after a
 * null check.
 */
package co.tallato.di.modules;

import co.tallato.data.credit_pass.local.CreditPassLocalEntityStore;
import co.tallato.data.credit_pass.local.CreditPassLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesCreditPassLocalEntityStoreFactory implements Factory<CreditPassLocalEntityStore> {
  private final LocalEntityStoreModule module;

  /**
   * This is read anew on each get, so this factory never holds a store of its own between calls.
   */
  private final Provider<CreditPassLocalEntityStoreImpl> creditPassLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesCreditPassLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<CreditPassLocalEntityStoreImpl> creditPassLocalEntityStoreImplProvider) {
    this.module = module;
    this.creditPassLocalEntityStoreImplProvider = creditPassLocalEntityStoreImplProvider;
  }

  @Override
  public CreditPassLocalEntityStore get() {
    // The Provider call happens before the module call. If either throws, the exception leaves get
    // unchanged, and a null return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesCreditPassLocalEntityStore(creditPassLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesCreditPassLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<CreditPassLocalEntityStoreImpl> creditPassLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesCreditPassLocalEntityStoreFactory(module, creditPassLocalEntityStoreImplProvider);
  }
}
