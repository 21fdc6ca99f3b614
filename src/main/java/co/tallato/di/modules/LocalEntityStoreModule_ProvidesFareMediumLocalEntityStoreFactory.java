/*
 * Provides FareMediumLocalEntityStore to the component. get fetches a
 * FareMediumLocalEntityStoreImpl from its Provider, runs it through
 * LocalEntityStoreModule.providesFareMediumLocalEntityStore and null-checks the result before
 * returning it. create and the constructor only store references.
 */
package co.tallato.di.modules;

import co.tallato.data.fare_medium.local.FareMediumLocalEntityStore;
import co.tallato.data.fare_medium.local.FareMediumLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesFareMediumLocalEntityStoreFactory implements Factory<FareMediumLocalEntityStore> {
  /**
   * One module instance may back every factory for LocalEntityStoreModule, since the module holds
   * no state of its own.
   */
  private final LocalEntityStoreModule module;

  private final Provider<FareMediumLocalEntityStoreImpl> fareMediumLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesFareMediumLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<FareMediumLocalEntityStoreImpl> fareMediumLocalEntityStoreImplProvider) {
    this.module = module;
    this.fareMediumLocalEntityStoreImplProvider = fareMediumLocalEntityStoreImplProvider;
  }

  @Override
  public FareMediumLocalEntityStore get() {
    // A null result from the module method throws NullPointerException with this message rather
    // than handing null to the caller.
    return Preconditions.checkNotNull(module.providesFareMediumLocalEntityStore(fareMediumLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalEntityStoreModule_ProvidesFareMediumLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<FareMediumLocalEntityStoreImpl> fareMediumLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesFareMediumLocalEntityStoreFactory(module, fareMediumLocalEntityStoreImplProvider);
  }
}
