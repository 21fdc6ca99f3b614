/*
 * Dagger factory that supplies RemoteConfigService. get() takes an OkHttpClient.Builder from its
 * provider and hands it, with the stored SDKModule, to the static proxy, which calls the module's
 * provider method. Nothing is cached here, so each get() asks the provider again and invokes the
 * module method again.
 */
package co.tallato.sdk.di.modules;

import co.tallato.sdk.remote_config.RemoteConfigService;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the remote config Retrofit service from the provided OkHttp builder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvideRemoteConfigServiceFactory implements Factory<RemoteConfigService> {
  private final SDKModule module;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public SDKModule_ProvideRemoteConfigServiceFactory(SDKModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public RemoteConfigService get() {
    return proxyProvideRemoteConfigService(module, okHttpBuilderProvider.get());
  }

  public static SDKModule_ProvideRemoteConfigServiceFactory create(SDKModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new SDKModule_ProvideRemoteConfigServiceFactory(module, okHttpBuilderProvider);
  }

  public static RemoteConfigService proxyProvideRemoteConfigService(SDKModule instance, OkHttpClient.Builder okHttpBuilder) {
    // Dagger's checkNotNull throws NullPointerException with this message when the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideRemoteConfigService(okHttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
