/*
 * Supplies a NativeAppSupportRepository. get() obtains a NativeAppSupportRepositoryImpl from the
 * provider held since construction and passes it to the module's
 * providesNativeAppSupportRepository. It returns that value once checkNotNull confirms it is
 * present.
 */
package co.tallato.di.modules;

import co.tallato.data.native_app_support.NativeAppSupportRepositoryImpl;
import co.tallato.domain.repository.NativeAppSupportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesNativeAppSupportRepositoryFactory implements Factory<NativeAppSupportRepository> {
  private final RepositoryModule module;

  private final Provider<NativeAppSupportRepositoryImpl> nativeAppSupportRepositoryProvider;

  public RepositoryModule_ProvidesNativeAppSupportRepositoryFactory(RepositoryModule module, Provider<NativeAppSupportRepositoryImpl> nativeAppSupportRepositoryProvider) {
    this.module = module;
    this.nativeAppSupportRepositoryProvider = nativeAppSupportRepositoryProvider;
  }

  /**
   * Each call goes back to the provider and the module. A null from the module is turned into
   * NullPointerException rather than handed to the caller.
   */
  @Override
  public NativeAppSupportRepository get() {
    return Preconditions.checkNotNull(module.providesNativeAppSupportRepository(nativeAppSupportRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesNativeAppSupportRepositoryFactory create(RepositoryModule module, Provider<NativeAppSupportRepositoryImpl> nativeAppSupportRepositoryProvider) {
    return new RepositoryModule_ProvidesNativeAppSupportRepositoryFactory(module, nativeAppSupportRepositoryProvider);
  }
}
