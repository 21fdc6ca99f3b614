/*
 * Supplies SessionService to the Dagger graph: the constructor or create() stores the module and
 * the builder provider, and get() resolves a builder and passes both to
 * proxyProvideSessionService. The factory keeps no instance, so every call returns whatever the
 * module method yields for a freshly provided builder.
 */
package co.tallato.sdk.di.modules;

import co.tallato.sdk.session.SessionService;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the session Retrofit service from the provided OkHttp builder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SDKModule_ProvideSessionServiceFactory implements Factory<SessionService> {
  private final SDKModule module;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public SDKModule_ProvideSessionServiceFactory(SDKModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public SessionService get() {
    return proxyProvideSessionService(module, okHttpBuilderProvider.get());
  }

  public static SDKModule_ProvideSessionServiceFactory create(SDKModule module, Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new SDKModule_ProvideSessionServiceFactory(module, okHttpBuilderProvider);
  }

  public static SessionService proxyProvideSessionService(SDKModule instance, OkHttpClient.Builder okHttpBuilder) {
    // A null from provideSessionService becomes a NullPointerException here instead of being
    // handed to the caller of get().
    return Preconditions.checkNotNull(instance.provideSessionService(okHttpBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
