/*
 * Supplies the StoreFiltersRepository binding by delegating to RepositoryModule. Each get asks
 * filtersRepositoryProvider for a NewFiltersRepositoryImpl and passes it to
 * providesStoreFiltersRepository. Whether that implementation is shared between calls depends on
 * how its provider is scoped, not on this class.
 */
package co.tallato.di.modules;

import co.tallato.data.newStoreFilters.NewFiltersRepositoryImpl;
import co.tallato.domain.repository.StoreFiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesStoreFiltersRepositoryFactory implements Factory<StoreFiltersRepository> {
  private final RepositoryModule module;

  private final Provider<NewFiltersRepositoryImpl> filtersRepositoryProvider;

  public RepositoryModule_ProvidesStoreFiltersRepositoryFactory(RepositoryModule module, Provider<NewFiltersRepositoryImpl> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public StoreFiltersRepository get() {
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message, so the failure surfaces at lookup rather than at the injection site.
    return Preconditions.checkNotNull(module.providesStoreFiltersRepository(filtersRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesStoreFiltersRepositoryFactory create(RepositoryModule module, Provider<NewFiltersRepositoryImpl> filtersRepositoryProvider) {
    return new RepositoryModule_ProvidesStoreFiltersRepositoryFactory(module, filtersRepositoryProvider);
  }
}
