/*
 * Supplies IdentifiersRepository to Dagger by asking the provider for an IdentifiersRepositoryImpl
 * and passing it through RepositoryModule.providesIdentifiersRepository. get and the static proxy
 * share that path, so the module method runs once per get. create and the constructor only keep
 * the module and the provider.
 */
package co.tallato.sdk.di.modules;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the IdentifiersRepositoryImpl the provider returns as the IdentifiersRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesIdentifiersRepositoryFactory implements Factory<IdentifiersRepository> {
  private final RepositoryModule module;

  private final Provider<IdentifiersRepositoryImpl> identifiersRepositoryProvider;

  public RepositoryModule_ProvidesIdentifiersRepositoryFactory(RepositoryModule module, Provider<IdentifiersRepositoryImpl> identifiersRepositoryProvider) {
    this.module = module;
    this.identifiersRepositoryProvider = identifiersRepositoryProvider;
  }

  @Override
  public IdentifiersRepository get() {
    // The implementation is requested before the module method is called.
    return proxyProvidesIdentifiersRepository(module, identifiersRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesIdentifiersRepositoryFactory create(RepositoryModule module, Provider<IdentifiersRepositoryImpl> identifiersRepositoryProvider) {
    return new RepositoryModule_ProvidesIdentifiersRepositoryFactory(module, identifiersRepositoryProvider);
  }

  public static IdentifiersRepository proxyProvidesIdentifiersRepository(RepositoryModule instance, IdentifiersRepositoryImpl identifiersRepository) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so get never hands out null.
    return Preconditions.checkNotNull(instance.providesIdentifiersRepository(identifiersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
