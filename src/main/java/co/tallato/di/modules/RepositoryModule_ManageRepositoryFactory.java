/*
 * Builds ManageRepository values by asking a ManageRepositoryImpl provider for an instance and
 * passing it through the module's manageRepository method. It fails with NullPointerException if
 * that method returns null.
 */
package co.tallato.di.modules;

import co.tallato.data.manage.ManageRepositoryImpl;
import co.tallato.domain.repository.ManageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ManageRepositoryFactory implements Factory<ManageRepository> {
  private final RepositoryModule module;

  private final Provider<ManageRepositoryImpl> manageRepositoryProvider;

  public RepositoryModule_ManageRepositoryFactory(RepositoryModule module, Provider<ManageRepositoryImpl> manageRepositoryProvider) {
    this.module = module;
    this.manageRepositoryProvider = manageRepositoryProvider;
  }

  @Override
  public ManageRepository get() {
    return Preconditions.checkNotNull(module.manageRepository(manageRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as calling the constructor. The module and provider are kept as given and used on
   * every later get().
   */
  public static RepositoryModule_ManageRepositoryFactory create(RepositoryModule module, Provider<ManageRepositoryImpl> manageRepositoryProvider) {
    return new RepositoryModule_ManageRepositoryFactory(module, manageRepositoryProvider);
  }
}
