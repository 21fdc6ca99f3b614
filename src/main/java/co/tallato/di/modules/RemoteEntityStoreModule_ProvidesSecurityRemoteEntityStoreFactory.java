/*
 * Produces a SecurityQuestionRemoteEntityStore for injection by feeding a
 * SecurityQuestionRemoteEntityStoreImpl, obtained from a Provider, into
 * RemoteEntityStoreModule.providesSecurityRemoteEntityStore. The module and provider are fixed at
 * construction. Each get call runs both again, because the factory stores no result.
 */
package co.tallato.di.modules;

import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStore;
import co.tallato.data.securityquestions.remote.SecurityQuestionRemoteEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory implements Factory<SecurityQuestionRemoteEntityStore> {
  /**
   * Holds providesSecurityRemoteEntityStore, whose return value get passes on.
   */
  private final RemoteEntityStoreModule module;

  /**
   * Asked once per get call for the implementation argument.
   */
  private final Provider<SecurityQuestionRemoteEntityStoreImpl> securityQuestionRemoteEntityStoreProvider;

  public RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory(RemoteEntityStoreModule module, Provider<SecurityQuestionRemoteEntityStoreImpl> securityQuestionRemoteEntityStoreProvider) {
    this.module = module;
    this.securityQuestionRemoteEntityStoreProvider = securityQuestionRemoteEntityStoreProvider;
  }

  @Override
  public SecurityQuestionRemoteEntityStore get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning null.
    return Preconditions.checkNotNull(module.providesSecurityRemoteEntityStore(securityQuestionRemoteEntityStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory create(RemoteEntityStoreModule module, Provider<SecurityQuestionRemoteEntityStoreImpl> securityQuestionRemoteEntityStoreProvider) {
    return new RemoteEntityStoreModule_ProvidesSecurityRemoteEntityStoreFactory(module, securityQuestionRemoteEntityStoreProvider);
  }
}
