/*
 * Supplies OkHttpClient.Builder to Dagger through SDKModule.provideOKHttpBuilder. That method
 * takes no dependencies, so the factory holds only the module. get delegates to the static proxy,
 * whose checkNotNull throws a NullPointerException if the module returns null.
 */
package co.tallato.sdk.di.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module on every get(): a new OkHttpClient.Builder each time unless wrapped in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvideOKHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final SDKModule module;

  public SDKModule_ProvideOKHttpBuilderFactory(SDKModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return proxyProvideOKHttpBuilder(module);
  }

  public static SDKModule_ProvideOKHttpBuilderFactory create(SDKModule module) {
    return new SDKModule_ProvideOKHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder proxyProvideOKHttpBuilder(SDKModule instance) {
    return Preconditions.checkNotNull(instance.provideOKHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
