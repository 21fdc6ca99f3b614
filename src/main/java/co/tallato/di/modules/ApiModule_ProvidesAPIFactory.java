/*
 * Wraps ApiModule.providesAPI as a provider of the SDK API interface, asking the Retrofit provider
 * for its instance each time get runs.
 */
package co.tallato.di.modules;

import co.tallato.sdk.network_impl.API;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesAPIFactory implements Factory<API> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesAPIFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public API get() {
    // This factory keeps no instance: each call invokes providesAPI again, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.providesAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesAPIFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesAPIFactory(module, retrofitProvider);
  }
}
