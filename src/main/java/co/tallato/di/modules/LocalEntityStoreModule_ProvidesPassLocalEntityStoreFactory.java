/*
 * Provides a PassesLocalEntityStore by routing a PassesLocalEntityStoreImpl from the injected
 * provider through the module's providesPassLocalEntityStore method. Each get() call does the
 * fetch and the module call again, with no state kept between calls.
 */
package co.tallato.di.modules;

import co.tallato.data.passes.local.PassesLocalEntityStore;
import co.tallato.data.passes.local.PassesLocalEntityStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalEntityStoreModule_ProvidesPassLocalEntityStoreFactory implements Factory<PassesLocalEntityStore> {
  private final LocalEntityStoreModule module;

  private final Provider<PassesLocalEntityStoreImpl> passesLocalEntityStoreImplProvider;

  public LocalEntityStoreModule_ProvidesPassLocalEntityStoreFactory(LocalEntityStoreModule module, Provider<PassesLocalEntityStoreImpl> passesLocalEntityStoreImplProvider) {
    this.module = module;
    this.passesLocalEntityStoreImplProvider = passesLocalEntityStoreImplProvider;
  }

  @Override
  public PassesLocalEntityStore get() {
    // The implementation is obtained first. A null from providesPassLocalEntityStore triggers a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.providesPassLocalEntityStore(passesLocalEntityStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor with the same arguments.
   */
  public static LocalEntityStoreModule_ProvidesPassLocalEntityStoreFactory create(LocalEntityStoreModule module, Provider<PassesLocalEntityStoreImpl> passesLocalEntityStoreImplProvider) {
    return new LocalEntityStoreModule_ProvidesPassLocalEntityStoreFactory(module, passesLocalEntityStoreImplProvider);
  }
}
