/*
 * Supplies AnalyticsPlatformAdapter by passing the Application from applicationProvider to
 * AppModule.providesAnalyticsHandler.
 */
package co.tallato.di.modules;

import android.app.Application;

import co.tallato.analytics.AnalyticsPlatformAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAnalyticsHandlerFactory implements Factory<AnalyticsPlatformAdapter> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesAnalyticsHandlerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsPlatformAdapter get() {
    // The Application is looked up first, then AppModule wraps it in a new
    // AnalyticsPlatformAdapter. This factory by itself keeps no adapter, so each get builds
    // another one.
    return Preconditions.checkNotNull(module.providesAnalyticsHandler(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesAnalyticsHandlerFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidesAnalyticsHandlerFactory(module, applicationProvider);
  }
}
