/*
 * Creates PassViewFactory instances for injection: get reads the Application from
 * applicationProvider and passes it to UiModule.providePassViewFactory. That method constructs a
 * new PassViewFactory around the Application on every call.
 */
package co.tallato.di.modules;

import android.app.Application;

import co.tallato.use_tickets.passview.PassViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvidePassViewFactoryFactory implements Factory<PassViewFactory> {
  private final UiModule module;

  private final Provider<Application> applicationProvider;

  public UiModule_ProvidePassViewFactoryFactory(UiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PassViewFactory get() {
    // A null return would throw NullPointerException, but the module method shown is a constructor
    // call and cannot yield null.
    return Preconditions.checkNotNull(module.providePassViewFactory(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UiModule_ProvidePassViewFactoryFactory create(UiModule module, Provider<Application> applicationProvider) {
    return new UiModule_ProvidePassViewFactoryFactory(module, applicationProvider);
  }
}
