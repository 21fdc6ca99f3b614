/*
 * Yields a FareMediumRepository per get() call. It feeds the FareMediumRepositoryImpl from the
 * stored provider into the module's providesFareMediumRepository and returns the non-null outcome.
 */
package co.tallato.di.modules;

import co.tallato.data.fare_medium.FareMediumRepositoryImpl;
import co.tallato.domain.repository.FareMediumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesFareMediumRepositoryFactory implements Factory<FareMediumRepository> {
  private final RepositoryModule module;

  private final Provider<FareMediumRepositoryImpl> fareMediumRepositoryProvider;

  public RepositoryModule_ProvidesFareMediumRepositoryFactory(RepositoryModule module, Provider<FareMediumRepositoryImpl> fareMediumRepositoryProvider) {
    this.module = module;
    this.fareMediumRepositoryProvider = fareMediumRepositoryProvider;
  }

  /**
   * Both the provider and the module method run on every call, in that order. There is no stored
   * result, and a null from the module raises NullPointerException.
   */
  @Override
  public FareMediumRepository get() {
    return Preconditions.checkNotNull(module.providesFareMediumRepository(fareMediumRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesFareMediumRepositoryFactory create(RepositoryModule module, Provider<FareMediumRepositoryImpl> fareMediumRepositoryProvider) {
    return new RepositoryModule_ProvidesFareMediumRepositoryFactory(module, fareMediumRepositoryProvider);
  }
}
