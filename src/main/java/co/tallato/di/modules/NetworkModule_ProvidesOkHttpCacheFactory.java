/*
 * Provides an OkHttp Cache by passing the Application from the injected provider to the module's
 * providesOkHttpCache method. Every get() repeats the call, as the factory stores no result.
 */
package co.tallato.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesOkHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvidesOkHttpCacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // A null Cache from the module method is rejected with a NullPointerException bearing this
    // message.
    return Preconditions.checkNotNull(module.providesOkHttpCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesOkHttpCacheFactory create(NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvidesOkHttpCacheFactory(module, applicationProvider);
  }
}
