/*
 * Returns a FareCappingRepository by passing the FareCappingRepositoryImpl from its provider to
 * the module's providesFareCappingRepository on every get(). The result is then checked to be
 * non-null.
 */
package co.tallato.di.modules;

import co.tallato.data.fare_capping.FareCappingRepositoryImpl;
import co.tallato.domain.repository.FareCappingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFareCappingRepositoryFactory implements Factory<FareCappingRepository> {
  private final RepositoryModule module;

  /**
   * Holds the provider of FareCappingRepositoryImpl, the only source of the module method's
   * argument.
   */
  private final Provider<FareCappingRepositoryImpl> fareMediumRepositoryProvider;

  public RepositoryModule_ProvidesFareCappingRepositoryFactory(RepositoryModule module, Provider<FareCappingRepositoryImpl> fareMediumRepositoryProvider) {
    this.module = module;
    this.fareMediumRepositoryProvider = fareMediumRepositoryProvider;
  }

  @Override
  public FareCappingRepository get() {
    // Throws NullPointerException with the fixed message if the module returns null. Otherwise the
    // module's value is returned as is.
    return Preconditions.checkNotNull(module.providesFareCappingRepository(fareMediumRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesFareCappingRepositoryFactory create(RepositoryModule module, Provider<FareCappingRepositoryImpl> fareMediumRepositoryProvider) {
    return new RepositoryModule_ProvidesFareCappingRepositoryFactory(module, fareMediumRepositoryProvider);
  }
}
