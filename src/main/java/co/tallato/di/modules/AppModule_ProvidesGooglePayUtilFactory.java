/*
 * Hands Dagger the GooglePayUtil returned by AppModule.providesGooglePayUtil. It calls that method
 * again on each get and throws NullPointerException with a fixed message if the method returns
 * null; create wraps a module in a new factory.
 */
package co.tallato.di.modules;

import co.tallato.shopping_cart.GooglePayUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesGooglePayUtilFactory implements Factory<GooglePayUtil> {
  private final AppModule module;

  public AppModule_ProvidesGooglePayUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GooglePayUtil get() {
    return Preconditions.checkNotNull(module.providesGooglePayUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesGooglePayUtilFactory create(AppModule module) {
    return new AppModule_ProvidesGooglePayUtilFactory(module);
  }
}
