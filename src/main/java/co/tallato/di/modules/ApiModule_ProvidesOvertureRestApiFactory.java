/*
 * Builds OvertureRestApi for the graph from ApiModule.providesOvertureRestApi and the Retrofit
 * that retrofitProvider returns.
 */
package co.tallato.di.modules;

import co.tallato.data.net.OvertureRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesOvertureRestApiFactory implements Factory<OvertureRestApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesOvertureRestApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OvertureRestApi get() {
    // Makes a fresh call into the module on every get; a null result would make checkNotNull throw
    // NullPointerException instead of returning.
    return Preconditions.checkNotNull(module.providesOvertureRestApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesOvertureRestApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesOvertureRestApiFactory(module, retrofitProvider);
  }
}
