/*
 * Exposes UiModule.coroutineIoScope to the injector without caching, so every get returns whatever
 * a fresh call to that method builds.
 */
package co.tallato.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class UiModule_CoroutineIoScopeFactory implements Factory<CoroutineScope> {
  private final UiModule module;

  public UiModule_CoroutineIoScopeFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return Preconditions.checkNotNull(module.coroutineIoScope(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static route to the same provision for a caller that already holds a module instance, with
   * the same null check.
   */
  public static CoroutineScope proxyCoroutineIoScope(UiModule instance) {
    return Preconditions.checkNotNull(instance.coroutineIoScope(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
