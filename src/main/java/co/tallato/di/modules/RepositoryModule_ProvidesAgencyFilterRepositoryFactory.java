/*
 * Returns an AgencyRepository. get() fetches an AgencyRepositoryImpl from the provider held in
 * agencyFilterRepositoryProvider and passes it to the module's providesAgencyFilterRepository,
 * whose value must be non-null.
 */
package co.tallato.di.modules;

import co.tallato.data.agency.AgencyRepositoryImpl;
import co.tallato.domain.repository.AgencyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesAgencyFilterRepositoryFactory implements Factory<AgencyRepository> {
  private final RepositoryModule module;

  private final Provider<AgencyRepositoryImpl> agencyFilterRepositoryProvider;

  public RepositoryModule_ProvidesAgencyFilterRepositoryFactory(RepositoryModule module, Provider<AgencyRepositoryImpl> agencyFilterRepositoryProvider) {
    this.module = module;
    this.agencyFilterRepositoryProvider = agencyFilterRepositoryProvider;
  }

  /**
   * The provider is called before the module method, since it supplies the argument. If the module
   * gives back null, Preconditions throws NullPointerException with the message below instead of
   * returning it.
   */
  @Override
  public AgencyRepository get() {
    return Preconditions.checkNotNull(module.providesAgencyFilterRepository(agencyFilterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesAgencyFilterRepositoryFactory create(RepositoryModule module, Provider<AgencyRepositoryImpl> agencyFilterRepositoryProvider) {
    return new RepositoryModule_ProvidesAgencyFilterRepositoryFactory(module, agencyFilterRepositoryProvider);
  }
}
