/*
 * Supplies ErrorHandler from AppModule.provideErrorHandler, which needs nothing but the module
 * itself.
 */
package co.tallato.di.modules;

import co.tallato.domain.model.common.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final AppModule module;

  public AppModule_ProvideErrorHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    // AppModule.provideErrorHandler constructs a new BmErrorHandler per call, so each get returns
    // a separate handler.
    return Preconditions.checkNotNull(module.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideErrorHandlerFactory create(AppModule module) {
    return new AppModule_ProvideErrorHandlerFactory(module);
  }
}
