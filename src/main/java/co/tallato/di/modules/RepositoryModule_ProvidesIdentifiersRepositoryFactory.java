/*
 * Supplies IdentifiersRepository instances for Dagger: get pulls an IdentifiersRepositoryImpl from
 * its provider, passes it to the module's providesIdentifiersRepository and returns the result.
 * Nothing is cached here, so each get call runs the provider and the module method again.
 */
package co.tallato.di.modules;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesIdentifiersRepositoryFactory implements Factory<IdentifiersRepository> {
  private final RepositoryModule module;

  private final Provider<IdentifiersRepositoryImpl> identifiersRepositoryImplProvider;

  public RepositoryModule_ProvidesIdentifiersRepositoryFactory(RepositoryModule module,
      Provider<IdentifiersRepositoryImpl> identifiersRepositoryImplProvider) {
    this.module = module;
    this.identifiersRepositoryImplProvider = identifiersRepositoryImplProvider;
  }

  @Override
  public IdentifiersRepository get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(module.providesIdentifiersRepository(identifiersRepositoryImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static route to the constructor, taking the same module and provider.
  public static RepositoryModule_ProvidesIdentifiersRepositoryFactory create(RepositoryModule module,
      Provider<IdentifiersRepositoryImpl> identifiersRepositoryImplProvider) {
    return new RepositoryModule_ProvidesIdentifiersRepositoryFactory(module, identifiersRepositoryImplProvider);
  }
}
