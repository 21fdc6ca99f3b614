/*
 * Supplies the SecurityQuestionLocalEntityStore binding. get() takes a
 * SecurityQuestionLocalEntityStoreImpl from the injected provider and passes it to the module's
 * providesSecurityLocalEntityStore method, then returns that method's result. Both collaborators
 * are fixed at construction and nothing is cached, so each call repeats the work.
 */
package co.tallato.di.modules;

import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStore;
import co.tallato.data.securityquestions.local.SecurityQuestionLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory implements Factory<SecurityQuestionLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<SecurityQuestionLocalEntityStoreImpl> securityQuestionLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<SecurityQuestionLocalEntityStoreImpl> securityQuestionLocalEntityStoreImplProvider) {
    this.module = module;
    this.securityQuestionLocalEntityStoreImplProvider = securityQuestionLocalEntityStoreImplProvider;
  }

  @Override
  public SecurityQuestionLocalEntityStore get() {
    // A null return from providesSecurityLocalEntityStore stops here with a NullPointerException
    // carrying this message, so callers never receive null.
    return Preconditions.checkNotNull(module.providesSecurityLocalEntityStore(securityQuestionLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that just forwards both arguments to the constructor.
   */
  public static LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<SecurityQuestionLocalEntityStoreImpl> securityQuestionLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesSecurityLocalEntityStoreFactory(module, securityQuestionLocalEntityStoreImplProvider);
  }
}
