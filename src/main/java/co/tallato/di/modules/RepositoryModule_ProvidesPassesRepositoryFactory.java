/*
 * Hands out a PassesRepository. Each get() takes a PassesRepositoryImpl from the stored provider,
 * calls the module's providesPassesRepository with it, and returns the non-null result.
 */
package co.tallato.di.modules;

import co.tallato.data.passes.PassesRepositoryImpl;
import co.tallato.domain.repository.PassesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPassesRepositoryFactory implements Factory<PassesRepository> {
  private final RepositoryModule module;

  private final Provider<PassesRepositoryImpl> passesRepositoryProvider;

  public RepositoryModule_ProvidesPassesRepositoryFactory(RepositoryModule module, Provider<PassesRepositoryImpl> passesRepositoryProvider) {
    this.module = module;
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public PassesRepository get() {
    return Preconditions.checkNotNull(module.providesPassesRepository(passesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path equal to the constructor. Neither argument is null-checked, so problems
   * appear only once get() runs.
   */
  public static RepositoryModule_ProvidesPassesRepositoryFactory create(RepositoryModule module, Provider<PassesRepositoryImpl> passesRepositoryProvider) {
    return new RepositoryModule_ProvidesPassesRepositoryFactory(module, passesRepositoryProvider);
  }
}
