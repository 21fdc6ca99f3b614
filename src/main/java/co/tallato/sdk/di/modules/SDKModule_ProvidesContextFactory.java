/*
 * Dagger factory for Context that depends on no other binding; get() goes through the static
 * proxy, which asks the stored SDKModule for its context on each call.
 */
package co.tallato.sdk.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the context the module was built with.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvidesContextFactory implements Factory<Context> {
  private final SDKModule module;

  public SDKModule_ProvidesContextFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvidesContext(module);
  }

  public static SDKModule_ProvidesContextFactory create(SDKModule module) {
    return new SDKModule_ProvidesContextFactory(module);
  }

  public static Context proxyProvidesContext(SDKModule instance) {
    // Throws NullPointerException with this message if providesContext() returns null.
    return Preconditions.checkNotNull(instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
