/*
 * Builds an OkHttpClient by fetching a Cache and an Application from their providers and handing
 * both to the module's providesOkHttpClient method. Each get() fetches both inputs and calls the
 * module again, because this factory caches neither the inputs nor the result.
 */
package co.tallato.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Application> contextProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<Application> contextProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Cache is fetched before the Application. A null client from the module method raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesOkHttpClient(cacheProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module, Provider<Cache> cacheProvider, Provider<Application> contextProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, cacheProvider, contextProvider);
  }
}
