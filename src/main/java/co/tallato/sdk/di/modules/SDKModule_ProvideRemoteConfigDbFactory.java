/*
 * Supplies RemoteConfigDatabase to Dagger through SDKModule.provideRemoteConfigDb. That method
 * takes no dependencies, so the factory holds only the module. get delegates to the static proxy,
 * whose checkNotNull throws a NullPointerException if the module returns null.
 */
package co.tallato.sdk.di.modules;

import co.tallato.sdk.remote_config.db.RemoteConfigDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module on every get(), which opens a new Room handle unless wrapped in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvideRemoteConfigDbFactory implements Factory<RemoteConfigDatabase> {
  private final SDKModule module;

  public SDKModule_ProvideRemoteConfigDbFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigDatabase get() {
    return proxyProvideRemoteConfigDb(module);
  }

  public static SDKModule_ProvideRemoteConfigDbFactory create(SDKModule module) {
    return new SDKModule_ProvideRemoteConfigDbFactory(module);
  }

  public static RemoteConfigDatabase proxyProvideRemoteConfigDb(SDKModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigDb(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
