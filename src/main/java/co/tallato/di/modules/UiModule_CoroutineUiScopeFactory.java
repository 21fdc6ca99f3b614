/*
 * Wraps UiModule.coroutineUiScope for injection. Nothing is cached, so each get invokes the module
 * method and returns its Main-dispatcher scope.
 */
package co.tallato.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class UiModule_CoroutineUiScopeFactory implements Factory<CoroutineScope> {
  private final UiModule module;

  public UiModule_CoroutineUiScopeFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return Preconditions.checkNotNull(module.coroutineUiScope(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets code holding a UiModule obtain the scope without building a factory. The null check is
   * the same as in get.
   */
  public static CoroutineScope proxyCoroutineUiScope(UiModule instance) {
    return Preconditions.checkNotNull(instance.coroutineUiScope(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
