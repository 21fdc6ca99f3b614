/*
 * Supplies the Scheduler from AppModule.providesPostExecutionScheduler. The module is called again
 * on every get, and a null result is rejected with a NullPointerException.
 */
package co.tallato.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvidesPostExecutionSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesPostExecutionSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.providesPostExecutionScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesPostExecutionSchedulerFactory create(AppModule module) {
    return new AppModule_ProvidesPostExecutionSchedulerFactory(module);
  }

  /**
   * Static route to the same module method and the same null check, for callers that hold an
   * AppModule but no factory instance.
   */
  public static Scheduler proxyProvidesPostExecutionScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesPostExecutionScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
