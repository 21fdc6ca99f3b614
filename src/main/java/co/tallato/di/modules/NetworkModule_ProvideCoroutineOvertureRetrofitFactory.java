/*
 * Builds a Retrofit instance by giving the module's provideCoroutineOvertureRetrofit method an
 * OkHttpClient and a Gson from the injected providers. The factory stores just the module and both
 * providers, so each get() fetches both dependencies and calls the module again.
 */
package co.tallato.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCoroutineOvertureRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideCoroutineOvertureRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, client then Gson. A null Retrofit is rejected with a
    // NullPointerException bearing this message.
    return Preconditions.checkNotNull(module.provideCoroutineOvertureRetrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideCoroutineOvertureRetrofitFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideCoroutineOvertureRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }
}
