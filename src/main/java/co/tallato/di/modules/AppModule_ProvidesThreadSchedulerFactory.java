/*
 * Supplies the Scheduler from AppModule.providesThreadScheduler each time get runs, and rejects a
 * null result with a NullPointerException.
 */
package co.tallato.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvidesThreadSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesThreadSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.providesThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesThreadSchedulerFactory create(AppModule module) {
    return new AppModule_ProvidesThreadSchedulerFactory(module);
  }

  /**
   * Lets callers that hold only an AppModule get the same checked Scheduler without building a
   * factory.
   */
  public static Scheduler proxyProvidesThreadScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
