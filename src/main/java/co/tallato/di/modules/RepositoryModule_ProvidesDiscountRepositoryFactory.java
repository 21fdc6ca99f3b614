/*
 * Maps a DiscountRepositoryImpl to the DiscountRepository it returns. get() takes the impl from
 * the stored provider, calls the module's providesDiscountRepository with it, and returns the
 * value after checking that it is not null.
 */
package co.tallato.di.modules;

import co.tallato.data.discount.DiscountRepositoryImpl;
import co.tallato.domain.repository.DiscountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesDiscountRepositoryFactory implements Factory<DiscountRepository> {
  private final RepositoryModule module;

  private final Provider<DiscountRepositoryImpl> discountRepositoryProvider;

  public RepositoryModule_ProvidesDiscountRepositoryFactory(RepositoryModule module, Provider<DiscountRepositoryImpl> discountRepositoryProvider) {
    this.module = module;
    this.discountRepositoryProvider = discountRepositoryProvider;
  }

  /**
   * A null from the module is never returned. In that case checkNotNull throws
   * NullPointerException with the message below.
   */
  @Override
  public DiscountRepository get() {
    return Preconditions.checkNotNull(module.providesDiscountRepository(discountRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesDiscountRepositoryFactory create(RepositoryModule module, Provider<DiscountRepositoryImpl> discountRepositoryProvider) {
    return new RepositoryModule_ProvidesDiscountRepositoryFactory(module, discountRepositoryProvider);
  }
}
