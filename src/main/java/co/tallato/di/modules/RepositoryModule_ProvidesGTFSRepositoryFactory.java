/*
 * Provides a GTFSRepository by asking the GTFSRepositoryImpl provider for an instance and handing
 * it to the module's providesGTFSRepository. A null return is rejected with NullPointerException.
 */
package co.tallato.di.modules;

import co.tallato.data.schedules.GTFSRepositoryImpl;
import co.tallato.domain.repository.GTFSRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesGTFSRepositoryFactory implements Factory<GTFSRepository> {
  private final RepositoryModule module;

  private final Provider<GTFSRepositoryImpl> gtfsRepositoryProvider;

  public RepositoryModule_ProvidesGTFSRepositoryFactory(RepositoryModule module, Provider<GTFSRepositoryImpl> gtfsRepositoryProvider) {
    this.module = module;
    this.gtfsRepositoryProvider = gtfsRepositoryProvider;
  }

  @Override
  public GTFSRepository get() {
    return Preconditions.checkNotNull(module.providesGTFSRepository(gtfsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. Neither argument is checked, so a null is only noticed
   * inside get().
   */
  public static RepositoryModule_ProvidesGTFSRepositoryFactory create(RepositoryModule module, Provider<GTFSRepositoryImpl> gtfsRepositoryProvider) {
    return new RepositoryModule_ProvidesGTFSRepositoryFactory(module, gtfsRepositoryProvider);
  }
}
